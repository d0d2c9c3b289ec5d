package app.games.callbacks;

import static org.junit.Assert.*;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient.LeaderboardScores;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.SnapshotsClient.*;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.internal.zzak;
import com.google.android.gms.games.leaderboard.*;
import com.google.android.gms.games.snapshot.*;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GamesCallbacksTest {
    static final Map<String, ?> A = Map.of("id", "a"), B = Map.of("id", "b");
    static final int[] OK = {0, 3};
    final zzak client = new zzak();
    TaskCompletionSource<Object> t;

    TaskCompletionSource<Object> t() { return t = new TaskCompletionSource<>(); }
    MultiResultCallback m(int kind) { return new MultiResultCallback(kind, t()); }
    PlayerCallback p(int kind) { return new PlayerCallback(client, t(), kind); }
    @SafeVarargs static DataHolder h(int code, Map<String, ?>... rows) { return new DataHolder(code, rows); }
    Object res() { assertTrue(t.getTask().isSuccessful()); return t.getTask().getResult(); }
    Object data() { return ((AnnotatedData<?>) res()).get(); }
    boolean idle() { Task<Object> k = t.getTask(); return !k.isSuccessful() && k.getException() == null; }

    void failed(int code) { assertEquals(code, ((ApiException) t.getTask().getException()).getStatusCode()); }

    void failed(DataHolder d) {
        failed(d.getStatusCode());
        assertTrue(d.isClosed());
    }

    void viaClient(DataHolder d) {
        failed(d);
        assertTrue(ShadowLog.getLogsForTag("PlayGames").stream().anyMatch(l -> l.msg.startsWith("zzak.e")));
        ShadowLog.clear();
    }

    @Test public void handedOnBuffers() {
        for (int s : OK) {
            DataHolder[] d = {h(s, A, B), h(s, A), h(s, A), h(s, A)};
            m(0).Q1(d[0]);
            assertEquals(2, ((LeaderboardBuffer) data()).getCount());
            m(1).T(d[1]);
            assertEquals(1, ((SnapshotMetadataBuffer) data()).getCount());
            m(7).a1(d[2]);
            assertTrue(data() instanceof AchievementBuffer);
            m(10).v0(d[3]);
            assertTrue(data() instanceof EventBuffer);
            for (DataHolder x : d) assertFalse(x.isClosed());
        }
        DataHolder d;
        m(0).Q1(d = h(7));
        failed(d);
        m(1).T(d = h(7));
        failed(d);
        m(7).a1(d = h(7));
        failed(d);
        m(10).v0(d = h(7));
        failed(d);
    }

    @Test public void firstRowCopies() {
        for (int s : OK) {
            DataHolder[] d = {h(s, A, B), h(s, A, B), h(s, A, B)};
            m(2).B1(d[0]);
            assertEquals(A, ((PlayerStatsEntity) data()).row);
            m(12).Q1(d[1]);
            assertEquals(A, ((Leaderboard) data()).row);
            m(3).v1(d[2]);
            assertEquals(A, ((PlayerEntity) data()).row);
            for (DataHolder x : d) assertTrue(x.isClosed());
        }
        m(2).B1(h(0));
        assertNull(data());
        m(12).Q1(h(3));
        assertNull(data());
        m(3).v1(h(0));
        assertNull(data());
        DataHolder d;
        m(2).B1(d = h(7, A));
        failed(d);
        m(12).Q1(d = h(7, A));
        failed(d);
        m(3).v1(d = h(7, A));
        failed(d);
    }

    @Test public void snapshotMetadataOnlyOnZero() {
        DataHolder d = h(0, A, B);
        m(8).f2(d);
        assertEquals(A, ((SnapshotMetadataEntity) res()).row);
        assertTrue(d.isClosed());
        m(8).f2(h(0));
        assertNull(res());
        m(8).f2(d = h(3, A));
        failed(d);
    }

    @Test public void scoreSubmission() {
        for (int s : new int[] {0, 5}) {
            DataHolder d = h(s, A, B);
            m(4).q2(d);
            assertEquals(List.of(A, B), ((ScoreSubmissionData) res()).rows);
            assertTrue(d.isClosed());
        }
        DataHolder d;
        m(4).q2(d = h(3, A));
        failed(d);
    }

    @Test public void statusKinds() {
        m(9).w1(0, "x");
        assertEquals("x", res());
        m(9).w1(3, "x");
        failed(3);
        m(11).j0(new Status(0, null), "x");
        assertEquals("x", res());
        m(11).j0(new Status(8, "m"), "x");
        failed(8);
        m(5).zzb(0);
        assertEquals(false, res());
        m(5).zzb(3003);
        assertEquals(true, res());
        m(5).zzb(3);
        failed(3);
        for (int s : new int[] {0, 3003}) {
            m(6).zzb(s);
            assertNull(res());
        }
        m(6).zzb(3);
        failed(3);
    }

    @Test public void kindsAnswerOnlyTheirCall() {
        for (int k = 0; k < 14; k++) {
            MultiResultCallback c = m(k);
            if (k != 2) c.B1(h(0));
            if (k != 0 && k != 12) c.Q1(h(0));
            if (k != 1) c.T(h(0));
            if (k != 7) c.a1(h(0));
            if (k != 8) c.f2(h(0));
            if (k != 11) c.j0(new Status(0, null), "x");
            if (k != 4) c.q2(h(0));
            if (k != 10) c.v0(h(0));
            if (k != 3) c.v1(h(0));
            if (k != 9) c.w1(0, "x");
            if (k != 5 && k != 6) c.zzb(0);
            assertTrue(idle());
        }
        PlayerCallback c = p(1);
        c.v1(h(0));
        c.F0(h(0));
        assertTrue(idle());
        p(0).p1(h(0, A));
        assertTrue(idle());
    }

    @Test public void players() {
        for (int s : OK) {
            DataHolder d = h(s, A, B);
            p(0).v1(d);
            assertEquals(2, ((PlayerBuffer) data()).getCount());
            assertFalse(d.isClosed());
        }
        DataHolder d = h(0, A);
        p(0).F0(d);
        assertEquals(1, ((PlayerBuffer) data()).getCount());
        p(0).v1(d = h(10003));
        viaClient(d);
        p(0).v1(d = h(7));
        failed(d);
    }

    @Test public void playerScore() {
        for (int s : OK) {
            DataHolder d = h(s, A, B);
            p(1).p1(d);
            assertEquals(A, ((LeaderboardScoreEntity) data()).row);
            assertTrue(d.isClosed());
        }
        p(1).p1(h(0));
        assertNull(data());
        DataHolder d;
        p(1).p1(d = h(10003, A));
        viaClient(d);
        p(1).p1(d = h(7, A));
        failed(d);
    }

    @Test public void leaderboardScores() {
        for (int s : OK) {
            DataHolder d = h(7, A), d2 = h(s, B);
            new LeaderboardScoresCallback(client, t()).i0(d, d2);
            LeaderboardScores r = (LeaderboardScores) data();
            assertEquals(A, r.leaderboard.row);
            assertEquals(1, r.scores.getCount());
            assertTrue(d.isClosed());
            assertFalse(d2.isClosed());
        }
        new LeaderboardScoresCallback(client, t()).i0(h(0), h(0));
        assertNull(((LeaderboardScores) data()).leaderboard);
        for (int s : new int[] {10003, 7}) {
            DataHolder d = h(0, A), d2 = h(s);
            new LeaderboardScoresCallback(client, t()).i0(d, d2);
            if (s == 10003) viaClient(d2); else failed(d2);
            assertTrue(d.isClosed());
        }
    }

    @Test public void snapshotConflict() {
        Contents l = new Contents(), r = new Contents(), x = new Contents();
        DataHolder d = h(0, A, B);
        new SnapshotCallback(t()).D2(d, "id", l, r, x);
        SnapshotConflict c = ((DataOrConflict<?>) res()).conflict;
        assertEquals(A, c.snapshot.c.row);
        assertSame(l, c.snapshot.contents.contents);
        assertEquals(B, c.conflictingSnapshot.c.row);
        assertSame(r, c.conflictingSnapshot.contents.contents);
        assertEquals("id", c.conflictId);
        assertSame(x, c.resolutionContents.contents);
        assertTrue(d.isClosed());
        new SnapshotCallback(t()).D2(d = h(0, A), "id", l, r, x);
        assertNull(res());
        assertTrue(d.isClosed());
        new SnapshotCallback(t()).D2(h(0, A, B), null, l, r, x);
        assertNull(res());
        new SnapshotCallback(t()).D2(h(0, A, B), "id", l, r, null);
        assertNull(res());
    }

    @Test public void snapshotOpen() {
        Contents x = new Contents();
        DataHolder d = h(0, A);
        new SnapshotCallback(t()).I1(d, x);
        SnapshotEntity e = (SnapshotEntity) ((DataOrConflict<?>) res()).data;
        assertEquals(A, e.c.row);
        assertSame(x, e.contents.contents);
        assertTrue(d.isClosed());
        new SnapshotCallback(t()).I1(h(0), x);
        assertNull(((DataOrConflict<?>) res()).data);
        new SnapshotCallback(t()).I1(d = h(4002, A), x);
        assertEquals(A, ((SnapshotContentUnavailableApiException) t.getTask().getException()).metadata.row);
        failed(d);
        new SnapshotCallback(t()).I1(d = h(4002), x);
        assertFalse(t.getTask().getException() instanceof SnapshotContentUnavailableApiException);
        failed(d);
        new SnapshotCallback(t()).I1(d = h(3, A), x);
        failed(d);
    }

    @Test public void baseNeedsHolder() {
        GamesResultHolder g = new GamesResultHolder();
        assertSame(g, new BaseResultCallback(g) {}.resultHolder);
        try {
            new BaseResultCallback(null) {};
            fail();
        } catch (NullPointerException e) {
            assertEquals("Holder must not be null", e.getMessage());
        }
    }
}
