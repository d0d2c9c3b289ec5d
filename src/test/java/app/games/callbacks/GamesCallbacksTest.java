/*
 * Checks how the Play Games result callbacks turn a DataHolder or a status code into the outcome
 * of a Task. MultiResultCallback chooses its behaviour from an integer kind. PlayerCallback and
 * LeaderboardScoresCallback also take a client, and SnapshotCallback builds snapshots and
 * conflicts. Every helper that builds a callback first stores a new TaskCompletionSource in
 * completer, so the assertion helpers always read the task of the callback built last. The tests
 * check results, staleness, and which status codes fail. They also check whether a holder ends
 * open, when it is handed on inside a buffer, or closed, when its rows are copied out.
 */
package app.games.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.LeaderboardsClient.LeaderboardScores;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.SnapshotsClient.DataOrConflict;
import com.google.android.gms.games.SnapshotsClient.SnapshotConflict;
import com.google.android.gms.games.SnapshotsClient.SnapshotContentUnavailableApiException;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.internal.zzak;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreEntity;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class GamesCallbacksTest {
    /**
     * Two distinct rows, so a test can tell whether only the first row or every row was taken.
     */
    private static final Map<String, ?> ROW_A = Map.of("id", "a");
    private static final Map<String, ?> ROW_B = Map.of("id", "b");
    /** Success and stale data (status 3) both deliver a result. */
    private static final int[] SUCCESS_CODES = {0, 3};

    /**
     * One client, shared by every PlayerCallback and LeaderboardScoresCallback in a test.
     */
    private final zzak client = new zzak();
    /**
     * Replaced by each helper that builds a callback; the assertion helpers always read the latest
     * one.
     */
    private TaskCompletionSource<Object> completer;

    private TaskCompletionSource<Object> newCompleter() {
        completer = new TaskCompletionSource<>();
        return completer;
    }

    private MultiResultCallback multi(int kind) {
        return new MultiResultCallback(kind, newCompleter());
    }

    private PlayerCallback player(int kind) {
        return new PlayerCallback(client, newCompleter(), kind);
    }

    /**
     * An empty row list gives an empty holder with the given status.
     */
    @SafeVarargs
    private static DataHolder holder(int statusCode, Map<String, ?>... rows) {
        return new DataHolder(statusCode, rows);
    }

    /**
     * Fails the test unless the task completed with a result, then returns that result.
     */
    private Object result() {
        assertTrue(completer.getTask().isSuccessful());
        return completer.getTask().getResult();
    }

    /**
     * Unwraps the AnnotatedData that most kinds deliver; staleness is read separately through
     * result().
     */
    private Object annotatedResult() {
        return ((AnnotatedData<?>) result()).get();
    }

    /**
     * With neither a result nor an exception, the callback has not completed the task.
     */
    private boolean pending() {
        Task<Object> task = completer.getTask();
        return !task.isSuccessful() && task.getException() == null;
    }

    /**
     * The exception must be an ApiException carrying this status; any other exception type gives a
     * ClassCastException here.
     */
    private void assertFailed(int statusCode) {
        assertEquals(statusCode, ((ApiException) completer.getTask().getException()).getStatusCode());
    }

    private void assertFailedAndClosed(DataHolder holder) {
        assertFailed(holder.getStatusCode());
        assertTrue(holder.isClosed());
    }

    /** A holder with this status and one row, handed to the callback, fails its task and is closed. */
    private void assertFailsAndCloses(int statusCode, Consumer<DataHolder> callback) {
        DataHolder failed = holder(statusCode, ROW_A);
        callback.accept(failed);
        assertFailedAndClosed(failed);
    }

    /**
     * For statuses routed through the client: the task fails and the holder is closed, and a
     * PlayGames log line starting with "zzak.e" must appear. The log is then cleared, so a later
     * check sees only its own line.
     */
    private void assertFailedThroughClient(DataHolder holder) {
        assertFailedAndClosed(holder);
        assertTrue(ShadowLog.getLogsForTag("PlayGames").stream().anyMatch(item -> item.msg.startsWith("zzak.e")));
        ShadowLog.clear();
    }

    /**
     * For kinds 0, 1, 7 and 10, a holder with status 0 or 3 becomes a buffer wrapped in
     * AnnotatedData and stays open; status 3 marks the result stale. Status 7 fails the task and
     * closes the holder.
     */
    @Test
    public void buffersAreHandedOnOpen() {
        for (int statusCode : SUCCESS_CODES) {
            DataHolder leaderboards = holder(statusCode, ROW_A, ROW_B);
            DataHolder snapshots = holder(statusCode, ROW_A);
            DataHolder achievements = holder(statusCode, ROW_A);
            DataHolder events = holder(statusCode, ROW_A);
            multi(0).Q1(leaderboards);
            // Two rows go in and a count of 2 comes out, so the buffer covers the whole holder.
            assertEquals(2, ((LeaderboardBuffer) annotatedResult()).getCount());
            assertEquals(statusCode == 3, ((AnnotatedData<?>) result()).isStale());
            multi(1).T(snapshots);
            assertEquals(1, ((SnapshotMetadataBuffer) annotatedResult()).getCount());
            multi(7).a1(achievements);
            assertTrue(annotatedResult() instanceof AchievementBuffer);
            multi(10).v0(events);
            assertTrue(annotatedResult() instanceof EventBuffer);
            // The buffers delivered above still use their holders, so none may have been closed.
            for (DataHolder holder : List.of(leaderboards, snapshots, achievements, events)) {
                assertFalse(holder.isClosed());
            }
        }
        assertFailsAndCloses(7, multi(0)::Q1);
        assertFailsAndCloses(7, multi(1)::T);
        assertFailsAndCloses(7, multi(7)::a1);
        assertFailsAndCloses(7, multi(10)::v0);
    }

    /**
     * For kinds 2, 12 and 3, only the first row is copied into an entity and the holder is closed.
     * An empty holder gives a null entity inside AnnotatedData, and status 7 fails.
     */
    @Test
    public void firstRowIsCopiedAndTheHolderClosed() {
        for (int statusCode : SUCCESS_CODES) {
            DataHolder stats = holder(statusCode, ROW_A, ROW_B);
            DataHolder leaderboard = holder(statusCode, ROW_A, ROW_B);
            DataHolder players = holder(statusCode, ROW_A, ROW_B);
            multi(2).B1(stats);
            // Getting ROW_A rather than ROW_B shows that the first row is the one taken.
            assertEquals(ROW_A, ((PlayerStatsEntity) annotatedResult()).row);
            multi(12).Q1(leaderboard);
            assertEquals(ROW_A, ((Leaderboard) annotatedResult()).row);
            multi(3).v1(players);
            assertEquals(ROW_A, ((PlayerEntity) annotatedResult()).row);
            for (DataHolder holder : List.of(stats, leaderboard, players)) {
                assertTrue(holder.isClosed());
            }
        }
        // Empty holders at status 0 or 3 complete with null instead of failing.
        multi(2).B1(holder(0));
        assertNull(annotatedResult());
        multi(12).Q1(holder(3));
        assertNull(annotatedResult());
        multi(3).v1(holder(0));
        assertNull(annotatedResult());
        assertFailsAndCloses(7, multi(2)::B1);
        assertFailsAndCloses(7, multi(12)::Q1);
        assertFailsAndCloses(7, multi(3)::v1);
    }

    /**
     * Kind 8 delivers the entity directly, without AnnotatedData, and succeeds only on status 0.
     * Even status 3 fails here, unlike the kinds that accept stale data.
     */
    @Test
    public void snapshotMetadataOnlyOnSuccess() {
        DataHolder metadata = holder(0, ROW_A, ROW_B);
        multi(8).f2(metadata);
        assertEquals(ROW_A, ((SnapshotMetadataEntity) result()).row);
        assertTrue(metadata.isClosed());
        multi(8).f2(holder(0));
        assertNull(result());
        assertFailsAndCloses(3, multi(8)::f2);
    }

    /**
     * Kind 4 accepts statuses 0 and 5, copies every row in order into the submission data, and
     * closes the holder; status 3 fails.
     */
    @Test
    public void scoreSubmission() {
        for (int statusCode : new int[] {0, 5}) {
            DataHolder scores = holder(statusCode, ROW_A, ROW_B);
            multi(4).q2(scores);
            assertEquals(List.of(ROW_A, ROW_B), ((ScoreSubmissionData) result()).rows);
            assertTrue(scores.isClosed());
        }
        assertFailsAndCloses(3, multi(4)::q2);
    }

    /**
     * These kinds complete from a status alone. Kinds 9 and 11 pass the given value through on
     * status 0. Kind 5 answers false on 0 and true on 3003, and kind 6 answers null on either.
     * Every other status fails the task.
     */
    @Test
    public void statusOnlyKinds() {
        multi(9).w1(0, "x");
        assertEquals("x", result());
        multi(9).w1(3, "x");
        assertFailed(3);
        multi(11).j0(new Status(0, null), "x");
        assertEquals("x", result());
        multi(11).j0(new Status(8, "m"), "x");
        assertFailed(8);
        multi(5).zzb(0);
        assertEquals(false, result());
        multi(5).zzb(3003);
        assertEquals(true, result());
        multi(5).zzb(3);
        assertFailed(3);
        for (int statusCode : new int[] {0, 3003}) {
            multi(6).zzb(statusCode);
            assertNull(result());
        }
        multi(6).zzb(3);
        assertFailed(3);
    }

    /**
     * Each kind answers only its own call. Every other call is made on it with an empty holder at
     * status 0, and the task must stay pending. Kind 13 answers none of the calls, so all of them
     * are made on it.
     */
    @Test
    public void kindsAnswerOnlyTheirCall() {
        for (int kind = 0; kind < 14; kind++) {
            MultiResultCallback callback = multi(kind);
            if (kind != 2) callback.B1(holder(0));
            if (kind != 0 && kind != 12) callback.Q1(holder(0));
            if (kind != 1) callback.T(holder(0));
            if (kind != 7) callback.a1(holder(0));
            if (kind != 8) callback.f2(holder(0));
            if (kind != 11) callback.j0(new Status(0, null), "x");
            if (kind != 4) callback.q2(holder(0));
            if (kind != 10) callback.v0(holder(0));
            if (kind != 3) callback.v1(holder(0));
            if (kind != 9) callback.w1(0, "x");
            if (kind != 5 && kind != 6) callback.zzb(0);
            assertTrue(pending());
        }
        // PlayerCallback kind 1 ignores both player calls, and kind 0 ignores the score call even
        // when a row is present.
        PlayerCallback scoreCallback = player(1);
        scoreCallback.v1(holder(0));
        scoreCallback.F0(holder(0));
        assertTrue(pending());
        player(0).p1(holder(0, ROW_A));
        assertTrue(pending());
    }

    /**
     * PlayerCallback kind 0 delivers the holder as an open PlayerBuffer from either player call.
     * Status 10003 fails through the client and status 7 fails directly; both close the holder.
     */
    @Test
    public void players() {
        for (int statusCode : SUCCESS_CODES) {
            DataHolder players = holder(statusCode, ROW_A, ROW_B);
            player(0).v1(players);
            assertEquals(2, ((PlayerBuffer) annotatedResult()).getCount());
            assertFalse(players.isClosed());
        }
        player(0).F0(holder(0, ROW_A));
        assertEquals(1, ((PlayerBuffer) annotatedResult()).getCount());
        DataHolder reconnect = holder(10003);
        player(0).v1(reconnect);
        assertFailedThroughClient(reconnect);
        assertFailsAndCloses(7, player(0)::v1);
    }

    /**
     * PlayerCallback kind 1 copies the first score row and closes the holder, and an empty holder
     * gives null. Status 10003 fails through the client and status 7 fails directly.
     */
    @Test
    public void playerScore() {
        for (int statusCode : SUCCESS_CODES) {
            DataHolder scores = holder(statusCode, ROW_A, ROW_B);
            player(1).p1(scores);
            assertEquals(ROW_A, ((LeaderboardScoreEntity) annotatedResult()).row);
            assertTrue(scores.isClosed());
        }
        player(1).p1(holder(0));
        assertNull(annotatedResult());
        DataHolder reconnect = holder(10003, ROW_A);
        player(1).p1(reconnect);
        assertFailedThroughClient(reconnect);
        assertFailsAndCloses(7, player(1)::p1);
    }

    @Test
    public void leaderboardScores() {
        for (int statusCode : SUCCESS_CODES) {
            // The leaderboard holder's own status 7 does not fail the task: its first row is still
            // copied and it is closed. Only the scores holder decides success and staleness, and
            // it stays open inside the buffer.
            DataHolder leaderboard = holder(7, ROW_A);
            DataHolder scores = holder(statusCode, ROW_B);
            new LeaderboardScoresCallback(client, newCompleter()).i0(leaderboard, scores);
            LeaderboardScores result = (LeaderboardScores) annotatedResult();
            assertEquals(statusCode == 3, ((AnnotatedData<?>) result()).isStale());
            assertEquals(ROW_A, result.leaderboard.row);
            assertEquals(1, result.scores.getCount());
            assertTrue(leaderboard.isClosed());
            assertFalse(scores.isClosed());
        }
        // An empty leaderboard holder leaves the leaderboard null while the scores still succeed.
        new LeaderboardScoresCallback(client, newCompleter()).i0(holder(0), holder(0));
        assertNull(((LeaderboardScores) annotatedResult()).leaderboard);

        // When the scores holder fails, through the client for 10003 or directly for 7, the
        // leaderboard holder is closed as well.
        DataHolder leaderboard = holder(0, ROW_A);
        DataHolder reconnect = holder(10003);
        new LeaderboardScoresCallback(client, newCompleter()).i0(leaderboard, reconnect);
        assertFailedThroughClient(reconnect);
        assertTrue(leaderboard.isClosed());
        leaderboard = holder(0, ROW_A);
        DataHolder failed = holder(7);
        new LeaderboardScoresCallback(client, newCompleter()).i0(leaderboard, failed);
        assertFailedAndClosed(failed);
        assertTrue(leaderboard.isClosed());
    }

    /**
     * A conflict needs two metadata rows, a conflict id and resolution contents. Row A with the
     * local contents becomes the snapshot, and row B with the remote contents the conflicting
     * snapshot. The metadata holder is closed afterwards.
     */
    @Test
    public void snapshotConflict() {
        Contents local = new Contents();
        Contents remote = new Contents();
        Contents resolution = new Contents();
        DataHolder metadata = holder(0, ROW_A, ROW_B);
        new SnapshotCallback(newCompleter()).D2(metadata, "id", local, remote, resolution);
        SnapshotConflict conflict = ((DataOrConflict<?>) result()).conflict;
        assertEquals(ROW_A, conflict.snapshot.c.row);
        assertSame(local, conflict.snapshot.contents.contents);
        assertEquals(ROW_B, conflict.conflictingSnapshot.c.row);
        assertSame(remote, conflict.conflictingSnapshot.contents.contents);
        assertEquals("id", conflict.conflictId);
        assertSame(resolution, conflict.resolutionContents.contents);
        assertTrue(metadata.isClosed());

        // A single row, a null conflict id or null resolution contents each complete the task with
        // null instead of failing; the holder is still closed.
        DataHolder oneRow = holder(0, ROW_A);
        new SnapshotCallback(newCompleter()).D2(oneRow, "id", local, remote, resolution);
        assertNull(result());
        assertTrue(oneRow.isClosed());
        new SnapshotCallback(newCompleter()).D2(holder(0, ROW_A, ROW_B), null, local, remote, resolution);
        assertNull(result());
        new SnapshotCallback(newCompleter()).D2(holder(0, ROW_A, ROW_B), "id", local, remote, null);
        assertNull(result());
    }

    /**
     * Opening pairs the first metadata row with the contents and closes the holder; an empty
     * holder gives null data.
     */
    @Test
    public void snapshotOpen() {
        Contents contents = new Contents();
        DataHolder metadata = holder(0, ROW_A);
        new SnapshotCallback(newCompleter()).I1(metadata, contents);
        SnapshotEntity snapshot = (SnapshotEntity) ((DataOrConflict<?>) result()).data;
        assertEquals(ROW_A, snapshot.c.row);
        assertSame(contents, snapshot.contents.contents);
        assertTrue(metadata.isClosed());
        new SnapshotCallback(newCompleter()).I1(holder(0), contents);
        assertNull(((DataOrConflict<?>) result()).data);

        // Status 4002 with a row fails with SnapshotContentUnavailableApiException carrying that
        // row's metadata. Without a row, the failure is an ApiException that is not that subclass.
        // Both close the holder, as does status 3.
        DataHolder unavailable = holder(4002, ROW_A);
        new SnapshotCallback(newCompleter()).I1(unavailable, contents);
        assertEquals(ROW_A, ((SnapshotContentUnavailableApiException) completer.getTask().getException()).metadata.row);
        assertFailedAndClosed(unavailable);
        unavailable = holder(4002);
        new SnapshotCallback(newCompleter()).I1(unavailable, contents);
        assertFalse(completer.getTask().getException() instanceof SnapshotContentUnavailableApiException);
        assertFailedAndClosed(unavailable);
        assertFailsAndCloses(3, failedHolder -> new SnapshotCallback(newCompleter()).I1(failedHolder, contents));
    }

    /**
     * BaseResultCallback keeps the holder it is given and rejects null with a NullPointerException
     * whose message is "Holder must not be null".
     */
    @Test
    public void baseNeedsAHolder() {
        GamesResultHolder resultHolder = new GamesResultHolder();
        assertSame(resultHolder, new BaseResultCallback(resultHolder) {}.resultHolder);
        NullPointerException error = assertThrows(NullPointerException.class, () -> new BaseResultCallback(null) {});
        assertEquals("Holder must not be null", error.getMessage());
    }
}
