package com.facebook.ads;

import static android.media.AudioAttributes.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.os.*;
import audio.*;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.measurement.z_2;
import events.EventListener;
import extractor.ExtractorInput;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.*;
import java.util.*;
import listeners.ListenerHolder;
import loading.MediaLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import queue.QueuedItem;
import util.DeviceInfo;

@RunWith(RobolectricTestRunner.class)
public class A2RolesTest {
    static final long END = Long.MIN_VALUE;

    static class L implements MediaLoader {
        long n, b, re;
        int loads;
        boolean busy;
        L(long n, long b) { this.n = n; this.b = b; }
        public long getBufferedPositionUs() { return b; }
        public long getNextLoadPositionUs() { return n; }
        public boolean continueLoading(long j) { return loads++ == 0; }
        public boolean isLoading() { return busy; }
        public void reevaluateBuffer(long j) { re = j; }
    }

    static List<String> logs() {
        List<String> r = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("MobileAds")) r.add(i.msg);
        return r;
    }

    static <T> T fake(Class<T> c, List<String> calls, boolean fail) {
        return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, a) -> {
            calls.add(m.getName());
            if (fail) throw new RemoteException();
            return null;
        }));
    }

    @Test
    public void compositeLoader() {
        L x = new L(100, 500), y = new L(400, END), w = new L(200, 300);
        a_2 a = new a_2(new MediaLoader[] {x, y, w}, 0);
        assertTrue(a.continueLoading(250));
        assertEquals(2, x.loads);
        assertEquals(0, y.loads);
        assertEquals(2, w.loads);
        assertEquals(100, a.getNextLoadPositionUs());
        assertEquals(300, a.getBufferedPositionUs());
        assertFalse(a.isLoading());
        y.busy = true;
        assertTrue(a.isLoading());
        a.reevaluateBuffer(9);
        assertEquals(9, w.re);
        x.n = y.n = w.n = x.b = w.b = END;
        assertFalse(a.continueLoading(250));
        assertEquals(2, x.loads);
        assertEquals(END, a.getNextLoadPositionUs());
        assertEquals(END, a.getBufferedPositionUs());
    }

    @Test
    public void id3PeekOfTwoTags() throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write("ID3\4\0\0\0\0\1\151TIT2\0\0\1\110\0\0".getBytes("ISO-8859-1"));
        o.write(new byte[200]);
        o.write("TXXX\0\0\0\1\0\0xCOMM\0\0\0\62\0\0ab".getBytes("ISO-8859-1"));
        o.write("ID3\3\0\0\0\0\0\5TIT2\0XY".getBytes("ISO-8859-1"));
        ExtractorInput in = new ExtractorInput(o.toByteArray());
        Metadata m = new a_2(6).g(in, id -> !id.equals("TXXX"));
        assertEquals(1, m.entries.size());
        assertEquals("TIT2", m.entries.get(0).id);
        assertEquals(200, m.entries.get(0).data.length);
        byte[] b = new byte[2];
        in.peekFully(b, 0, 2);
        assertEquals("XY", new String(b));
    }

    @Test
    public void digestOfRange() throws Exception {
        ByteBuffer buf = ByteBuffer.wrap(new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9});
        buf.position(2);
        a_2 a = new a_2(buf);
        buf.position(9);
        assertEquals(8, a.zza());
        MessageDigest m1 = MessageDigest.getInstance("SHA-256"), m2 = MessageDigest.getInstance("MD5");
        a.b(new MessageDigest[] {m1, m2}, 3, 4);
        byte[] want = {5, 6, 7, 8};
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(want), m1.digest());
        assertArrayEquals(MessageDigest.getInstance("MD5").digest(want), m2.digest());
    }

    @Test
    public void listenerRemovedByIdentity() {
        EventListener l1 = new EventListener() {}, l2 = new EventListener() {
            public boolean equals(Object o) { return true; }
        };
        ListenerHolder h1 = new ListenerHolder(l1), h2 = new ListenerHolder(l2), h3 = new ListenerHolder(l1);
        a_2 a = new a_2(9);
        List<ListenerHolder> d = (List<ListenerHolder>) a.d;
        d.addAll(List.of(h1, h2, h3));
        a.h(l1);
        assertEquals(List.of(h2), d);
        assertTrue(h1.released && h3.released);
        assertFalse(h2.released);
    }

    @Test
    public void audioAttributesBySdk() {
        AudioAttributesConfig c = new AudioAttributesConfig(CONTENT_TYPE_MUSIC, 0, USAGE_GAME, ALLOW_CAPTURE_BY_NONE, SPATIALIZATION_BEHAVIOR_NEVER);
        int[][] cases = {{28, ALLOW_CAPTURE_BY_ALL, SPATIALIZATION_BEHAVIOR_AUTO}, {31, ALLOW_CAPTURE_BY_NONE, SPATIALIZATION_BEHAVIOR_AUTO},
            {32, ALLOW_CAPTURE_BY_NONE, SPATIALIZATION_BEHAVIOR_NEVER}};
        for (int[] k : cases) {
            DeviceInfo.SDK_INT = k[0];
            AudioAttributes at = (AudioAttributes) new a_2(c).d;
            assertEquals(USAGE_GAME, at.getUsage());
            assertEquals(k[1], at.getAllowedCapturePolicy());
            assertEquals(k[2], at.getSpatializationBehavior());
        }
        DeviceInfo.SDK_INT = Build.VERSION.SDK_INT;
    }

    @Test
    public void audioSinkError() {
        List<Exception> got = new ArrayList<>();
        z_2 z = new z_2();
        z.d = got::add;
        AudioRenderer r = new AudioRenderer(z);
        Exception e = new Exception("sink");
        new a_2(r).c(e);
        z.c = new Handler(Looper.getMainLooper());
        new a_2(r).c(e);
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(e), got);
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
    }

    @Test
    public void mediationCallbacks() {
        List<String> calls = new ArrayList<>();
        a_2 a = new a_2(fake(zzbol.class, calls, false), 0);
        a.onAdClosed();
        a.onAdFailedToShow(new AdError(3, "m", "d"));
        assertEquals(List.of("zzf", "k0"), calls);
        assertTrue(logs().contains("Mediated ad failed to show: Error Code = 3. Error Message = m Error Domain = d"));
        new a_2(fake(zzbol.class, calls, true), 0).onAdOpened();
        new a_2(fake(zzbqf.class, calls, true), 0).onSuccess("s");
        assertEquals(List.of("zzf", "k0", "zzp", "b"), calls);
        assertEquals(RemoteException.class, ShadowLog.getLogsForTag("MobileAds").get(1).throwable.getClass());
    }

    @Test
    public void futureCallbacks() {
        QueuedItem q = new QueuedItem();
        zzbww.l.add(q);
        new a_2(q, 20).zzb(null);
        assertFalse(zzbww.l.contains(q));
        zzbww.l.add(q);
        new a_2(q, 20).zza(new Exception());
        assertFalse(zzbww.l.contains(q));

        zzcaz z = new zzcaz();
        new a_2(z, 21).zzb(null);
        assertEquals(1, z.b.get());
        new a_2(z, 21).zza(new Exception());
        assertEquals(-1, z.b.get());

        zzdtj s = new zzdtj();
        s.d = SystemClock.elapsedRealtime() - 250;
        s.i = Runnable::run;
        s.e = z;
        new a_2(s, 26).zzb("ok");
        assertTrue(s.c);
        new a_2(s, 26).zza(new Exception());
        String n = "zzdtj.d com.google.android.gms.ads.MobileAds 250 ";
        assertEquals(List.of(n + " true", "zzdtg.run ok", n + "Internal Error. false", "zzcaz.zzd"), logs());

        zzdwi w = new zzdwi();
        w.e = new zzebe();
        zzfbr r = new zzfbr();
        r.b.b.e = 7;
        r.b.b.f = 9;
        a_2 a = new a_2(w, 27);
        zzbbr.l5.a = false;
        a.zzb(r);
        a.zza(new Exception("HTTP error 404"));
        assertEquals(0, w.e.a + w.e.c);
        zzbbr.l5.a = true;
        a.zzb(r);
        assertEquals(7, w.e.a);
        assertEquals(9, w.e.c);
        a.zza(new Exception("HTTP error 404"));
        assertEquals(404, w.e.a);
        a.zza(new Exception("timeout"));
        assertEquals(404, w.e.a);
    }

    @Test
    public void connectionFileAndTiming() {
        assertTrue(new a_2(new zabe() {
            public boolean isConnected() { return true; }
        }, 0).isConnected());
        assertFalse(new a_2((zzfkx) f -> { throw new GeneralSecurityException(); }, 0).i(new File("x")));
        assertTrue(new a_2((zzfkx) f -> f.getName().equals("x"), 0).i(new File("x")));
        a_2 a = new a_2(new zzflc(), 0);
        long t = System.currentTimeMillis() - 1500;
        a.zza(5, t);
        a.zzb(6, t, "x");
        assertTrue(logs().get(0).matches("zzflc.d 5 15\\d\\d"));
        assertTrue(logs().get(1).matches("zzflc.e 6 15\\d\\d x"));
    }

    @Test
    public void dispatchAndConfiguration() {
        List<String> calls = new ArrayList<>();
        zzcwi l = fake(zzcwi.class, calls, false);
        zzdol o = new zzdol();
        o.c = new zzdbs(l, l);
        o.m = l;
        a_2 a = new a_2(o, 0);
        a.a();
        a.zzb();
        a.zzc();
        assertEquals(List.of("zzc", "zzc", "zza", "zza", "zza"), calls);
        Configuration[] got = new Configuration[1];
        Configuration c = new Configuration();
        new a_2(new AdView(RuntimeEnvironment.getApplication()) {
            protected void onConfigurationChanged(Configuration n) { got[0] = n; }
        }, 0).onConfigurationChanged(c);
        assertSame(c, got[0]);
    }
}
