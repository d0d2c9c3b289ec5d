/*
 * Exercises the a_2 constructors one at a time. Each test builds an a_2 around a different
 * collaborator and checks the result through fakes, Robolectric shadows and captured log lines.
 * Shared helpers keep the tests short: FakeLoader gives fixed positions, recordingListener turns a
 * listener interface into a proxy that records method names, mobileAdsLog reads messages logged
 * under the MobileAds tag, and assertDigestsOf compares running digests with fresh ones. Two tests
 * overwrite static fields, so resetStatics restores them after every test and the order the tests
 * run in does not matter.
 */
package com.facebook.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbol;
import com.google.android.gms.internal.ads.zzbqf;
import com.google.android.gms.internal.ads.zzbww;
import com.google.android.gms.internal.ads.zzcaz;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzdtj;
import com.google.android.gms.internal.ads.zzdwi;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfbr;
import com.google.android.gms.internal.ads.zzfkx;
import com.google.android.gms.internal.ads.zzflc;
import com.google.android.gms.internal.measurement.z_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import audio.AudioAttributesConfig;
import audio.AudioRenderer;
import events.EventListener;
import extractor.ExtractorInput;
import listeners.ListenerHolder;
import loading.MediaLoader;
import queue.QueuedItem;
import util.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class A2RolesTest {
    /** A loader's position once it has nothing left to load. */
    private static final long FINISHED = Long.MIN_VALUE;

    /**
     * Runs after each test. audioAttributesBySdk overwrites DeviceInfo.SDK_INT and futureCallbacks
     * switches zzbbr.l5.a on, and both would otherwise leak into whichever test runs next.
     */
    @After
    public void resetStatics() {
        DeviceInfo.SDK_INT = Build.VERSION.SDK_INT;
        zzbbr.l5.a = Boolean.FALSE;
    }

    /** A loader with set positions that makes progress on its first load only. */
    private static class FakeLoader implements MediaLoader {
        /**
         * The fields are package-visible and mutable so a test can move positions between calls,
         * as the second half of compositeLoader does.
         */
        long nextLoadPositionUs;
        long bufferedPositionUs;
        long reevaluatedAt;
        /**
         * Counts every continueLoading call, including the ones that return false, so tests can
         * assert exactly how often each child was asked.
         */
        int loads;
        boolean loading;

        FakeLoader(long nextLoadPositionUs, long bufferedPositionUs) {
            this.nextLoadPositionUs = nextLoadPositionUs;
            this.bufferedPositionUs = bufferedPositionUs;
        }

        @Override
        public long getBufferedPositionUs() {
            return bufferedPositionUs;
        }

        @Override
        public long getNextLoadPositionUs() {
            return nextLoadPositionUs;
        }

        @Override
        public boolean continueLoading(long positionUs) {
            // The post-increment compares the old count, so only the very first call returns true:
            // loads goes from 0 to 1 returning true, then from 1 to 2 returning false.
            return loads++ == 0;
        }

        @Override
        public boolean isLoading() {
            return loading;
        }

        @Override
        public void reevaluateBuffer(long positionUs) {
            reevaluatedAt = positionUs;
        }
    }

    /**
     * Keeps the messages in the order ShadowLog captured them, so callers can index by position or
     * search with contains.
     */
    private static List<String> mobileAdsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobileAds")) messages.add(item.msg);
        return messages;
    }

    /** A listener that records the name of each call, and throws RemoteException if told to. */
    private static <T> T recordingListener(Class<T> type, List<String> calls, boolean throwRemote) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // The name is recorded before the optional throw, so a throwing listener still shows
            // up in calls.
            calls.add(method.getName());
            if (throwRemote) throw new RemoteException();
            // Every call returns null, so the proxy only fits listener methods with void or object
            // return types.
            return null;
        }));
    }

    /**
     * digest() both returns the hash and resets each MessageDigest, which lets digestOfRanges
     * reuse the same two instances for a second range.
     */
    private static void assertDigestsOf(byte[] bytes, MessageDigest... digests) throws Exception {
        for (MessageDigest digest : digests) {
            // A new instance of the same algorithm hashes the expected bytes on its own. A match
            // therefore shows that exactly those bytes were fed to the running digest, with
            // nothing extra.
            assertArrayEquals(MessageDigest.getInstance(digest.getAlgorithm()).digest(bytes), digest.digest());
        }
    }

    @Test
    public void compositeLoader() {
        FakeLoader first = new FakeLoader(100, 500);
        FakeLoader finished = new FakeLoader(400, FINISHED);
        FakeLoader third = new FakeLoader(200, 300);
        // At position 250, first (next 100) and third (next 200) are each expected to be called
        // twice: one call makes progress and one does not. finished (next 400) is never called.
        a_2 loader = new a_2(new MediaLoader[] {first, finished, third}, 0);
        assertTrue(loader.continueLoading(250));
        assertEquals(2, first.loads);
        assertEquals(0, finished.loads);
        assertEquals(2, third.loads);
        // The next load position is expected to be the smallest child value, 100. The buffered
        // position is expected to be the smaller of 500 and 300, with the finished child's
        // Long.MIN_VALUE left out.
        assertEquals(100, loader.getNextLoadPositionUs());
        assertEquals(300, loader.getBufferedPositionUs());
        assertFalse(loader.isLoading());
        // isLoading is expected to turn true as soon as any single child reports loading.
        finished.loading = true;
        assertTrue(loader.isLoading());
        loader.reevaluateBuffer(9);
        // Only third's recorded position is checked to confirm that reevaluateBuffer was
        // forwarded.
        assertEquals(9, third.reevaluatedAt);

        // Once every child is finished, continueLoading is expected to return false without
        // calling any child again, and both positions are expected to report FINISHED.
        first.nextLoadPositionUs = FINISHED;
        finished.nextLoadPositionUs = FINISHED;
        third.nextLoadPositionUs = FINISHED;
        first.bufferedPositionUs = FINISHED;
        third.bufferedPositionUs = FINISHED;
        assertFalse(loader.continueLoading(250));
        assertEquals(2, first.loads);
        assertEquals(FINISHED, loader.getNextLoadPositionUs());
        assertEquals(FINISHED, loader.getBufferedPositionUs());
    }

    @Test
    public void id3PeekOfTwoTags() throws IOException {
        ByteArrayOutputStream tags = new ByteArrayOutputStream();
        tags.write("ID3\4\0\0\0\0\1\151TIT2\0\0\1\110\0\0".getBytes("ISO-8859-1"));
        tags.write(new byte[200]);
        tags.write("TXXX\0\0\0\1\0\0xCOMM\0\0\0\62\0\0ab".getBytes("ISO-8859-1"));
        tags.write("ID3\3\0\0\0\0\0\5TIT2\0XY".getBytes("ISO-8859-1"));
        ExtractorInput input = new ExtractorInput(tags.toByteArray());
        // The predicate rejects TXXX frames. Only the TIT2 frame is expected back, carrying the
        // 200 zero bytes written after its header.
        Metadata metadata = new a_2(6).g(input, id -> !id.equals("TXXX"));
        assertEquals(1, metadata.entries.size());
        assertEquals("TIT2", metadata.entries.get(0).id);
        assertEquals(200, metadata.entries.get(0).data.length);
        // Expects the input to be left so that the next peeked bytes are XY, the last two bytes
        // written.
        byte[] next = new byte[2];
        input.peekFully(next, 0, 2);
        assertEquals("XY", new String(next));
    }

    @Test
    public void digestOfRanges() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        buffer.position(2);
        // The buffer sits at position 2 when wrapped and is moved to 9 afterwards. zza() returning
        // 8 shows the size is fixed at 10 minus 2 when the object is built and ignores later
        // position changes.
        a_2 source = new a_2(buffer);
        buffer.position(9);
        assertEquals(8, source.zza());
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // Offsets are relative to the wrapped start at index 2. Range (0, 2) covers bytes 2 and 3,
        // and range (4, 3) covers bytes 6, 7 and 8.
        source.b(new MessageDigest[] {sha256, md5}, 0, 2);
        assertDigestsOf(new byte[] {2, 3}, sha256, md5);
        source.b(new MessageDigest[] {sha256, md5}, 4, 3);
        assertDigestsOf(new byte[] {6, 7, 8}, sha256, md5);
    }

    @Test
    public void listenerRemovedByIdentity() {
        EventListener listener = new EventListener() {};
        // equalToAll answers true to every equals call, so removing it by equals would drop every
        // holder; the test expects removal by identity instead.
        EventListener equalToAll = new EventListener() {
            @Override
            public boolean equals(Object other) {
                return true;
            }
        };
        ListenerHolder first = new ListenerHolder(listener);
        ListenerHolder other = new ListenerHolder(equalToAll);
        ListenerHolder second = new ListenerHolder(listener);
        a_2 listeners = new a_2(9);
        @SuppressWarnings("unchecked")
        List<ListenerHolder> holders = (List<ListenerHolder>) listeners.d;
        // Holders go straight into the internal list, so the test controls their order and can
        // include two holders of the same listener.
        holders.addAll(List.of(first, other, second));
        listeners.h(listener);
        // Both holders of listener are expected to be removed and released, while the holder of
        // equalToAll stays and is not released.
        assertEquals(List.of(other), holders);
        assertTrue(first.released);
        assertTrue(second.released);
        assertFalse(other.released);
    }

    @Test
    public void audioAttributesBySdk() {
        AudioAttributesConfig config = new AudioAttributesConfig(AudioAttributes.CONTENT_TYPE_MUSIC, 0,
                AudioAttributes.USAGE_GAME, AudioAttributes.ALLOW_CAPTURE_BY_NONE,
                AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER);
        // Each row gives the SDK level to fake, then the expected capture policy and
        // spatialization behavior. The config asks for capture by none and spatialization never,
        // so a row showing the platform default, ALLOW_CAPTURE_BY_ALL or
        // SPATIALIZATION_BEHAVIOR_AUTO, expects that setting to be skipped at that level.
        int[][] sdkCapturePolicyAndSpatialization = {
                {28, AudioAttributes.ALLOW_CAPTURE_BY_ALL, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO},
                {31, AudioAttributes.ALLOW_CAPTURE_BY_NONE, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO},
                {32, AudioAttributes.ALLOW_CAPTURE_BY_NONE, AudioAttributes.SPATIALIZATION_BEHAVIOR_NEVER}};
        for (int[] expected : sdkCapturePolicyAndSpatialization) {
            DeviceInfo.SDK_INT = expected[0];
            // A new object is built for every row so that each build sees the faked
            // DeviceInfo.SDK_INT.
            AudioAttributes attributes = (AudioAttributes) new a_2(config).d;
            assertEquals(AudioAttributes.USAGE_GAME, attributes.getUsage());
            assertEquals(expected[1], attributes.getAllowedCapturePolicy());
            assertEquals(expected[2], attributes.getSpatializationBehavior());
        }
    }

    @Test
    public void audioSinkError() {
        List<Exception> posted = new ArrayList<>();
        // dispatcher.d collects whatever gets posted, and dispatcher.c starts out unset.
        z_2 dispatcher = new z_2();
        dispatcher.d = posted::add;
        AudioRenderer renderer = new AudioRenderer(dispatcher);
        Exception error = new Exception("sink");
        // This first call runs with no handler set, and the test expects nothing to be posted for
        // it.
        new a_2(renderer).c(error);
        dispatcher.c = new Handler(Looper.getMainLooper());
        // With a main-looper handler set, the error is posted rather than delivered at once, so
        // posted stays empty until the looper is idled.
        new a_2(renderer).c(error);
        assertTrue(posted.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(error), posted);
        // Both calls are expected to log under MediaCodecAudioRenderer, including the one that
        // posted nothing.
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
    }

    @Test
    public void mediationCallbacks() {
        List<String> calls = new ArrayList<>();
        a_2 callback = new a_2(recordingListener(zzbol.class, calls, false), 0);
        callback.onAdClosed();
        callback.onAdFailedToShow(new AdError(3, "m", "d"));
        // onAdClosed is expected to reach the listener as zzf and onAdFailedToShow as k0, with the
        // error code, message and domain written into the MobileAds log.
        assertEquals(List.of("zzf", "k0"), calls);
        assertTrue(mobileAdsLog().contains("Mediated ad failed to show: Error Code = 3. Error Message = m Error Domain = d"));
        // These listeners throw RemoteException. The calls still return normally, and the names
        // zzp and b are still recorded.
        new a_2(recordingListener(zzbol.class, calls, true), 0).onAdOpened();
        new a_2(recordingListener(zzbqf.class, calls, true), 0).onSuccess("s");
        assertEquals(List.of("zzf", "k0", "zzp", "b"), calls);
        // Index 1 is the entry logged after the failed-to-show message, and it is expected to
        // carry the caught RemoteException.
        assertEquals(RemoteException.class, ShadowLog.getLogsForTag("MobileAds").get(1).throwable.getClass());
    }

    @Test
    public void futureCallbacks() {
        QueuedItem item = new QueuedItem();
        // Both the success path and the failure path are expected to take item out of zzbww.l,
        // which is why it is added again before the second call.
        zzbww.l.add(item);
        new a_2(item, 20).zzb(null);
        assertFalse(zzbww.l.contains(item));
        zzbww.l.add(item);
        new a_2(item, 20).zza(new Exception());
        assertFalse(zzbww.l.contains(item));

        zzcaz result = new zzcaz();
        new a_2(result, 21).zzb(null);
        // result.b is expected to become 1 after success and -1 after failure.
        assertEquals(1, result.b.get());
        new a_2(result, 21).zza(new Exception());
        assertEquals(-1, result.b.get());

        zzdtj status = new zzdtj();
        // Robolectric's SystemClock does not advance on its own, so the elapsed time in the log
        // comes out as exactly 250.
        status.d = SystemClock.elapsedRealtime() - 250;
        // A direct executor runs posted work inline, so every log line exists before the assertion
        // below.
        status.i = Runnable::run;
        status.e = result;
        new a_2(status, 26).zzb("ok");
        assertTrue(status.c);
        new a_2(status, 26).zza(new Exception());
        // reported is the prefix shared by the success and failure lines. Success appends a space
        // and true; failure appends Internal Error. and false.
        String reported = "zzdtj.d com.google.android.gms.ads.MobileAds 250 ";
        assertEquals(List.of(reported + " true", "zzdtg.run ok", reported + "Internal Error. false", "zzcaz.zzd"),
                mobileAdsLog());

        zzdwi request = new zzdwi();
        request.e = new zzebe();
        zzfbr response = new zzfbr();
        response.b.b.e = 7;
        response.b.b.f = 9;
        a_2 requestCallback = new a_2(request, 27);
        requestCallback.zzb(response);
        requestCallback.zza(new Exception("HTTP error 404"));
        // While zzbbr.l5.a is still false, neither the response nor the error is expected to
        // change request.e.a or request.e.c.
        assertEquals(0, request.e.a + request.e.c);
        zzbbr.l5.a = Boolean.TRUE;
        // With the flag on, the response's values 7 and 9 are expected to be copied into
        // request.e.a and request.e.c.
        requestCallback.zzb(response);
        assertEquals(7, request.e.a);
        assertEquals(9, request.e.c);
        // An exception carrying an HTTP error code is expected to set request.e.a to that code,
        // 404. A plain timeout message or a TimeoutException leaves it at 404.
        requestCallback.zza(new Exception("HTTP error 404"));
        assertEquals(404, request.e.a);
        requestCallback.zza(new Exception("timeout"));
        requestCallback.zza(new TimeoutException());
        assertEquals(404, request.e.a);
    }

    @Test
    public void connectionFileAndTiming() {
        // isConnected is expected to pass straight through from the zabe instance.
        assertTrue(new a_2(new zabe() {
            @Override
            public boolean isConnected() {
                return true;
            }
        }, 0).isConnected());
        // A GeneralSecurityException from the zzfkx callback is expected to become a false result
        // rather than an exception.
        assertFalse(new a_2((zzfkx) file -> {
            throw new GeneralSecurityException();
        }, 0).i(new File("x")));
        assertTrue(new a_2((zzfkx) file -> file.getName().equals("x"), 0).i(new File("x")));

        a_2 timing = new a_2(new zzflc(), 0);
        // start lies 1500 ms in the past, so the logged elapsed time is at least 1500. The
        // patterns accept 1500 to 1599 to allow for time spent before logging.
        long start = System.currentTimeMillis() - 1500;
        timing.zza(5, start);
        timing.zzb(6, start, "x");
        assertTrue(mobileAdsLog().get(0).matches("zzflc.d 5 15\\d\\d"));
        assertTrue(mobileAdsLog().get(1).matches("zzflc.e 6 15\\d\\d x"));
    }

    @Test
    public void dispatchAndConfiguration() {
        List<String> calls = new ArrayList<>();
        zzcwi listener = recordingListener(zzcwi.class, calls, false);
        zzdol presenter = new zzdol();
        // One recording listener fills every slot, so all calls land in the same list in the order
        // they happen.
        presenter.c = new zzdbs(listener, listener);
        presenter.m = listener;
        a_2 dispatch = new a_2(presenter, 0);
        dispatch.a();
        dispatch.zzb();
        dispatch.zzc();
        // The three dispatch calls together are expected to produce exactly these five listener
        // calls, in this order.
        assertEquals(List.of("zzc", "zzc", "zza", "zza", "zza"), calls);

        Configuration[] received = new Configuration[1];
        Configuration configuration = new Configuration();
        // The anonymous AdView records the Configuration it receives, and assertSame checks that
        // the same instance was passed on.
        new a_2(new AdView(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onConfigurationChanged(Configuration changed) {
                received[0] = changed;
            }
        }, 0).onConfigurationChanged(configuration);
        assertSame(configuration, received[0]);
    }
}
