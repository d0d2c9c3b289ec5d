/*
 * Multiplexes many unrelated roles onto one class: the integer c is fixed at construction and the
 * untyped field d holds the collaborator for that role, which most methods cast to the type they
 * expect. Media roles combine an array of loaders into one composite loader by taking minimum
 * positions, scan ID3 tags at the head of an input, hash a byte range of a shared buffer, and
 * forward audio sink errors to a handler. Ad mediation callbacks relay each event to a remote
 * object and drop or log any RemoteException. The generic callbacks zzb(Object) and zza(Throwable)
 * switch on c, so a c that does not match the payload in d ends in a ClassCastException.
 */
package com.facebook.ads;

import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;

import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzby;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;
import com.google.android.gms.internal.ads.a1_2;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbks;
import com.google.android.gms.internal.ads.zzblp;
import com.google.android.gms.internal.ads.zzbmr;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbqf;
import com.google.android.gms.internal.ads.zzbrg;
import com.google.android.gms.internal.ads.zzbwn;
import com.google.android.gms.internal.ads.zzbww;
import com.google.android.gms.internal.ads.zzcaa;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcaw;
import com.google.android.gms.internal.ads.zzcaz;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcon;
import com.google.android.gms.internal.ads.zzcvf;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdjz;
import com.google.android.gms.internal.ads.zzdkb;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdtg;
import com.google.android.gms.internal.ads.zzdtj;
import com.google.android.gms.internal.ads.zzdwi;
import com.google.android.gms.internal.ads.zzdxe;
import com.google.android.gms.internal.ads.zzdyp;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzfbr;
import com.google.android.gms.internal.ads.zzfck;
import com.google.android.gms.internal.ads.zzfig;
import com.google.android.gms.internal.ads.zzfkx;
import com.google.android.gms.internal.ads.zzflc;
import com.google.android.gms.internal.ads.zzfmf;
import com.google.android.gms.internal.ads.zzfmx;
import com.google.android.gms.internal.ads.zzfya;
import com.google.android.gms.internal.measurement.z_2;

import loading.MediaLoader;

import audio.AudioRenderer;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;

import util.DeviceInfo;
import util.Logger;
import util.ByteArrayReader;

public final class a_2 implements AdViewParentApi, MediaLoader, zaj, OnDelegateCreatedListener, a1_2, zzfmf, zzfmx, zzfya, zzcaw, InitializationCompleteCallback, SignalCallbacks, MediationBannerAdCallback, MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback, MediationAppOpenAdCallback, zzbrg {
    // c selects the role of this instance and thereby what d holds
    public int c;
    /**
     * The payload is not checked when it is stored; its type must match what the methods called
     * for the chosen c cast it to.
     */
    public Object d;

    /**
     * Only c values 6 and 9 create a payload here: a 10-byte reader for ID3 headers and a
     * copy-on-write list of holders. For 2 and for every other value, d is null after this
     * constructor.
     */
    public a_2(int i) {
        this.c = i;
        if (i != 2) {
            if (i != 6) {
                if (i != 9) {
                    return;
                }
                this.d = new CopyOnWriteArrayList();
                return;
            }
            this.d = new ByteArrayReader(10);
            return;
        }
        this.d = null;
    }

    /**
     * Acts only when the flag read through zzba.zzc() is true. It passes one value from the
     * response to the monitor, then stores a second into the monitor's c while holding the
     * monitor's h lock.
     */
    private final void j(Object obj) {
        zzfbr response = (zzfbr) obj;
        if (((Boolean) zzba.zzc().a(zzbbr.l5)).booleanValue()) {
            ((zzdwi) this.d).e.f(response.b.b.e);
            zzebe monitor = ((zzdwi) this.d).e;
            long j = response.b.b.f;
            synchronized (monitor.h) {
                monitor.c = j;
            }
        }
    }

    @Override
    public final void a() {
        zzdbs dispatcher = ((zzdol) this.d).c;
        // Passes r0 a callback that casts each listener it receives to zzcwi and calls zzc on it.
        dispatcher.r0(listener -> ((zzcwi) listener).zzc());
    }

    @Override
    public final void b(MessageDigest[] messageDigestArr, long j, int i) {
        // Hashes the byte range from j to j + i of the shared buffer into each digest. Limit,
        // position and slice change the buffer's shared cursor, so they run under the buffer's
        // lock; the slice has its own cursor and is read after the lock is released. Limit is set
        // first because a position beyond the current limit throws. Example: j = 16 and i = 8 give
        // limit 24, position 16 and an 8-byte slice.
        ByteBuffer buffer = (ByteBuffer) this.d;
        ByteBuffer range;
        synchronized (buffer) {
            ((Buffer) buffer).limit((int) j + i);
            ((Buffer) buffer).position((int) j);
            range = buffer.slice();
        }
        for (MessageDigest messageDigest : messageDigestArr) {
            ((Buffer) range).position(0);
            messageDigest.update(range);
        }
    }

    /**
     * The error is always logged. It is also posted to the renderer's dispatcher, but only when
     * that dispatcher has a handler.
     */
    public final void c(Exception exc) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", exc);
        z_2 dispatcher = ((AudioRenderer) this.d).eventDispatcher;
        Handler handler = (Handler) dispatcher.c;
        if (handler != null) {
            handler.post(new audio.EventRunnable(dispatcher, exc, 0));
        }
    }

    /**
     * Passes over all loaders repeat while any loader reports progress, because one loader's load
     * can move the overall minimum and make another loader eligible. Returns true if any pass made
     * progress. Returns at once when no loader reports a next position (Long.MIN_VALUE).
     */
    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgress = false;
        boolean madeProgressThisPass;
        do {
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                madeProgressThisPass = false;
                for (MediaLoader loader : (MediaLoader[]) this.d) {
                    long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                    // A loader is asked to load only if it is at the earliest next load position,
                    // or it still has work at or before the given position. For example, with
                    // loaders at 100 and 400 and positionUs = 250, only the first loads.
                    if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
                        madeProgressThisPass |= loader.continueLoading(positionUs);
                    }
                }
                madeProgress |= madeProgressThisPass;
            } else {
                return madeProgress;
            }
        } while (madeProgressThisPass);
        return madeProgress;
    }

    /**
     * Reads back-to-back ID3 tags from the current peek position. Only the first tag is decoded
     * into Metadata; later tags are skipped by their body size. Each pass peeks a 10-byte header,
     * and end of input or a header without the marker ends the scan. With no tag, the result is
     * null and the peek position ends where it started.
     */
    public final Metadata g(extractor.ExtractorInput input, id3.FramePredicate framePredicate) throws IOException {
        int totalSize = 0;
        Metadata metadata = null;
        while (true) {
            try {
                input.peekFully(((ByteArrayReader) this.d).data, 0, 10);
            } catch (EOFException unused) {
                break;
            }
            ((ByteArrayReader) this.d).setPosition(0);
            // 4801587 is the "ID3" tag
            if (((ByteArrayReader) this.d).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ByteArrayReader) this.d).skipBytes(3);
            int bodySize = ((ByteArrayReader) this.d).readSynchSafeInt();
            // The size field excludes the 10-byte header, so it is added back: a 100-byte body
            // gives a 110-byte tag.
            int tagSize = bodySize + 10;
            if (metadata == null) {
                // The header bytes already peeked are copied into the tag buffer, and only the
                // body is peeked after them, since the peek position is already past the header.
                byte[] tag = new byte[tagSize];
                System.arraycopy(((ByteArrayReader) this.d).data, 0, tag, 0, 10);
                input.peekFully(tag, 10, bodySize);
                metadata = new id3.Id3Decoder(framePredicate).decode(tagSize, tag);
            } else {
                input.advancePeekPosition(bodySize);
            }
            totalSize += tagSize;
        }
        // The scan moved the peek position through every tag, so it is reset and then advanced by
        // the exact total size.
        input.resetPeekPosition();
        input.advancePeekPosition(totalSize);
        return metadata;
    }

    @Override
    public final long getBufferedPositionUs() {
        // Takes the minimum over loaders that report a position; Long.MIN_VALUE from a loader
        // means it has none and is skipped. If every loader is skipped, or the array is empty, the
        // result is Long.MIN_VALUE. Example: 300, MIN_VALUE and 120 give 120.
        long minPositionUs = Long.MAX_VALUE;
        for (MediaLoader loader : (MediaLoader[]) this.d) {
            long bufferedPositionUs = loader.getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, bufferedPositionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        // Uses the same minimum rule, so continueLoading sees Long.MIN_VALUE only when no loader
        // reports a next position.
        long minPositionUs = Long.MAX_VALUE;
        for (MediaLoader loader : (MediaLoader[]) this.d) {
            long nextLoadPositionUs = loader.getNextLoadPositionUs();
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, nextLoadPositionUs);
            }
        }
        return minPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : minPositionUs;
    }

    /**
     * Matches by identity, so an equal but distinct listener is kept. Removing inside the loop
     * does not disturb it, because the copy-on-write iterator walks a snapshot taken when the loop
     * starts.
     */
    public final void h(final events.EventListener eventListener) {
        for (final listeners.ListenerHolder holder : (CopyOnWriteArrayList<listeners.ListenerHolder>) this.d) {
            if (holder.listener == eventListener) {
                holder.released = true;
                ((CopyOnWriteArrayList) this.d).remove(holder);
            }
        }
    }

    /**
     * A GeneralSecurityException from the check yields false, the same value as a negative answer.
     */
    public final boolean i(File file) {
        try {
            return ((zzfkx) this.d).a(file);
        } catch (GeneralSecurityException unused) {
            return false;
        }
    }

    @Override
    public final boolean isConnected() {
        return ((zabe) this.d).isConnected();
    }

    @Override
    public final boolean isLoading() {
        // Returns true as soon as any loader is loading; an empty array gives false.
        for (MediaLoader loader : (MediaLoader[]) this.d) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onAdClosed() {
        // A RemoteException from the remote callback is dropped, so a lost connection does not
        // reach the caller of this event.
        try {
            ((zzbol) this.d).zzf();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onAdFailedToShow(com.google.android.gms.ads.AdError adError) {
        try {
            // Logs the code, message and domain, then passes on the value from zza() rather than
            // the AdError itself.
            zzcaa.zzj("Mediated ad failed to show: Error Code = " + adError.getCode() + ". Error Message = " + adError.getMessage() + " Error Domain = " + adError.getDomain());
            ((zzbol) this.d).k0(adError.zza());
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onAdLeftApplication() {
        try {
            ((zzbol) this.d).zzn();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onAdOpened() {
        try {
            ((zzbol) this.d).zzp();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.d, configuration);
    }

    @Override
    public final void onFailure(com.google.android.gms.ads.AdError adError) {
        try {
            ((zzbqf) this.d).I(adError.zza());
        } catch (RemoteException e) {
            // Unlike the ad event callbacks, signal and initialization callbacks log the
            // RemoteException instead of dropping it silently.
            zzcaa.zzh("", e);
        }
    }

    @Override
    public final void onInitializationFailed(String str) {
        try {
            ((zzbks) this.d).b(str);
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            ((zzbks) this.d).zzf();
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
    }

    @Override
    public final void onSuccess(String str) {
        try {
            ((zzbqf) this.d).b(str);
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward item is wrapped in zzbwn before it is sent.
        try {
            ((zzbol) this.d).B2(new zzbwn(rewardItem));
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onVideoComplete() {
        try {
            ((zzbol) this.d).zzv();
        } catch (RemoteException unused) {
        }
    }

    /**
     * Mute and unmute forward nothing.
     */
    @Override
    public final void onVideoMute() {
    }

    @Override
    public final void onVideoPause() {
        try {
            ((zzbol) this.d).c();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onVideoPlay() {
        try {
            ((zzbol) this.d).zzx();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onVideoStart() {
        try {
            ((zzbol) this.d).k();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onVideoUnmute() {
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        // Every loader receives the position; none are filtered out.
        for (MediaLoader loader : (MediaLoader[]) this.d) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public final void reportAdClicked() {
        try {
            ((zzbol) this.d).zze();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void reportAdImpression() {
        try {
            ((zzbol) this.d).zzm();
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final long zza() {
        // The slice made in the constructor covers the source buffer from its position to its
        // limit, so its capacity is that byte count.
        return ((ByteBuffer) this.d).capacity();
    }

    @Override
    public final void zzb() {
        zzdbs dispatcher = ((zzdol) this.d).c;
        dispatcher.r0(listener -> ((zzcwi) listener).zza());
    }

    @Override
    public final void zzc() {
        ((zzdol) this.d).m.zza();
    }

    @Override
    public final void zza(int i, long j) {
        ((zzflc) this.d).d(i, System.currentTimeMillis() - j);
    }

    @Override
    public final void onFailure(String str) {
        try {
            ((zzbqf) this.d).m(str);
        } catch (RemoteException e) {
            zzcaa.zzh("", e);
        }
    }

    @Override
    public final void zza(Object obj) {
        // The work runs on the executor zzcan.e, not on the calling thread.
        zzcan.e.execute(new zzbmr((zzblp) obj));
    }

    @Override
    public final void zza(Throwable th) {
        // Failure path chosen by c. Cases 15 and 24 log the throwable under a tag, and 20 removes
        // the queued item from zzbww.l. Case 21 stores -1, 26 records an internal error under the
        // lock, and 27 parses a number from the message when the flag is set. Any other c does
        // nothing.
        int i = this.c;
        if (i != 15) {
            if (i == 20) {
                zzbww.l.remove((queue.QueuedItem) this.d);
            } else if (i != 21) {
                if (i == 24) {
                    zzt.zzo().h("omid native display exp", th);
                } else if (i == 26) {
                    // Holds this instance's lock, the same lock the success path in zzb(Object)
                    // takes. The status is marked, the elapsed time since its d is reported as a
                    // failure, and then a new exception goes to its e.
                    synchronized (this) {
                        ((zzdtj) this.d).c = true;
                        ((zzdtj) this.d).d("com.google.android.gms.ads.MobileAds", (int) (zzt.zzB().elapsedRealtime() - ((zzdtj) this.d).d), "Internal Error.", false);
                        ((zzdtj) this.d).e.zzd(new Exception());
                    }
                } else if (i == 27 && ((Boolean) zzba.zzc().a(zzbbr.l5)).booleanValue()) {
                    // Concatenating with an empty string turns a null message into the text null
                    // instead of throwing. The monitor is updated only on a full match of zzdwi.h,
                    // with group 1 parsed as an int.
                    Matcher matcher = zzdwi.h.matcher("" + th.getMessage());
                    if (matcher.matches()) {
                        ((zzdwi) this.d).e.f(Integer.parseInt(matcher.group(1)));
                    }
                }
            } else {
                ((zzcaz) this.d).b.set(-1);
            }
        } else {
            zzt.zzo().h("DefaultGmsgHandlers.attributionReportingManager", th);
        }
    }

    @Override
    public final void zzb(int i, long j, String str) {
        ((zzflc) this.d).e(i, System.currentTimeMillis() - j, null, null, str);
    }

    @Override
    public final void onAdFailedToShow(String str) {
        try {
            zzcaa.zzj("Mediated ad failed to show: " + str);
            ((zzbol) this.d).n(str);
        } catch (RemoteException unused) {
        }
    }

    /**
     * Success path chosen by c. The type of obj differs per case, and any c not listed falls to
     * the default, which treats d as zzdyp.
     */
    @Override
    public final void zzb(Object obj) {
        int i = 1;
        switch (this.c) {
            case 15:
                // Builds a zzby from the view's context, a value taken from zzn() and the result
                // string, then calls zzb on it.
                new zzby(((zzcfi) this.d).getContext(), ((zzcfi) this.d).zzn().c, (String) obj).zzb();
                return;
            case 20:
                // Success and failure both remove the queued item, so it leaves the list either
                // way.
                zzbww.l.remove((queue.QueuedItem) this.d);
                return;
            case 21:
                ((zzcaz) this.d).b.set(1);
                return;
            case 22:
                String str2 = (String) obj;
                zzcon source = (zzcon) this.d;
                zzfck sink = source.j;
                zzfig formatter = source.i;
                zzfbr response = source.g;
                zzfbe config = source.h;
                ArrayList entries = formatter.b(response, config, false, "", str2, config.c);
                // The entries go to the sink with 1 by default, or with 2 when zzt.zzo().j returns
                // true for the source's c.
                if (zzt.zzo().j(((zzcon) this.d).c)) {
                    i = 2;
                }
                sink.c(i, entries);
                return;
            case 23:
                ((zzcvf) this.d).c.zza();
                return;
            case 24:
                List list = (List) obj;
                try {
                    // The first list element must be a zzcfi. An empty list or an element of the
                    // wrong type is caught and logged under the same tag the failure path uses.
                    zzcfi view = (zzcfi) list.get(0);
                    ((zzdkb) this.d).e.execute(new zzdjz(view));
                    return;
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    zzt.zzo().h("omid native display exp", e);
                    return;
                }
            case 26:
                String str3 = (String) obj;
                // Under the lock shared with the failure path, marks the status, reports success
                // with the milliseconds elapsed since its d, and hands the result string to its
                // executor i.
                synchronized (this) {
                    ((zzdtj) this.d).c = true;
                    int elapsedRealtime = (int) (zzt.zzB().elapsedRealtime() - ((zzdtj) this.d).d);
                    zzdtj status = (zzdtj) this.d;
                    status.d("com.google.android.gms.ads.MobileAds", elapsedRealtime, "", true);
                    ((zzdtj) this.d).i.execute(new zzdtg(this, str3));
                }
                return;
            case 27:
                j(obj);
                return;
            case 28:
                ((zzdxe) this.d).c.c0((zzfbr) obj);
                return;
            default:
                ((zzdyp) this.d).a.c0((zzfbr) obj);
                return;
        }
    }

    /**
     * This constructor and the next have the same effect with the arguments in the other order;
     * the caller must pass a payload that matches the role.
     */
    public a_2(int i, Object obj) {
        this.c = i;
        this.d = obj;
    }

    public a_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    /**
     * Role 12 keeps a slice, so index 0 is the given buffer's current position, and later cursor
     * moves on that buffer do not affect this view.
     */
    public a_2(ByteBuffer byteBuffer) {
        this.c = 12;
        this.d = byteBuffer.slice();
    }

    public a_2(audio.AudioAttributesConfig config, int i) {
        this(config);
    }

    /**
     * Role 3 builds platform AudioAttributes from the config. The capture policy is set only on
     * API 29 (Q) and above, and spatialization behaviour only on S_V2 and above. On older releases
     * those config values are not applied.
     */
    public a_2(audio.AudioAttributesConfig config) {
        this((Object) null, 3);
        AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(config.contentType).setFlags(config.flags).setUsage(config.usage);
        int sdkInt = DeviceInfo.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            audio.AudioAttributesApi29.setAllowedCapturePolicy(usage, config.allowedCapturePolicy);
        }
        if (sdkInt >= Build.VERSION_CODES.S_V2) {
            audio.AudioAttributesApi32.setSpatializationBehavior(usage, config.spatializationBehavior);
        }
        this.d = usage.build();
    }

    /**
     * Role 4, which c(Exception) relies on to reach the renderer's event dispatcher.
     */
    public a_2(AudioRenderer renderer) {
        this(renderer, 4);
    }

    /**
     * Role 7, with the callback source stored as the payload.
     */
    public a_2(callback.CallbackSource source) {
        this(source, 7);
    }
}
