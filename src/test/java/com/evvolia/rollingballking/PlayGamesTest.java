/*
 * Drives the activity's Play Games features through GameHost by sending the text commands the
 * native game would send, then checks the lines echoed back: "game:" calls into the game,
 * "started:" screens launched and "log:" entries. A result command hands the activity a screen's
 * result code, -1 being Activity.RESULT_OK and 0 RESULT_CANCELED. Most tests begin signed in
 * through signedIn, while a few start signed out to check that a command signs in first. Scores,
 * achievements and snapshots are read back from the Games classes to confirm what the activity
 * sent.
 */
package com.evvolia.rollingballking;

import static com.google.android.gms.games.GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * Message 112 reports the sign-in state; its second value is 1 once signed in and 0 after
     * signing out or a cancelled sign-in.
     */
    static final String SIGNED_IN = "game: doneGooPlayMessage([112, 1, ";
    static final String WAITING_ROOM = "started: com.google.android.gms.games.SHOW_WAITING_ROOM";

    /**
     * Command 40 signs in; the very first output line must be the signed-in report, so later tests
     * start from a signed-in player.
     */
    static GameHost signedIn() throws Exception {
        GameHost host = GameHost.started();
        assertTrue(host.run("doJniMessage 40 0 0").get(0).startsWith(SIGNED_IN));
        return host;
    }

    /**
     * Matches by prefix, because the reports go on with values the tests do not pin down.
     */
    static boolean has(List<String> out, String start) {
        for (String line : out)
            if (line.startsWith(start))
                return true;
        return false;
    }

    @Test
    public void signInAndSignOut() throws Exception {
        GameHost host = signedIn();
        assertTrue(host.run("doJniMessage 41 0 0").get(0).startsWith("game: doneGooPlayMessage([112, 0, "));
        assertFalse(host.activity.isSignedIn());
        // With sign-in set to be cancelled, command 70, which otherwise signs in first, must
        // report signed out and leave no wait dialog behind.
        BaseGameActivity.signInCancelled = true;
        assertTrue(has(host.run("doJniMessage 70 0 0"), "game: doneGooPlayMessage([112, 0, "));
        assertNull(rollingballking.waitDialog);
    }

    @Test
    public void quickGameSignsInFirstThenWaitsAndStarts() throws Exception {
        GameHost host = GameHost.started();
        // Started signed out, command 20 signs in, shows the waiting room and names the rival in
        // one step; accepting the room with -1 then reports 121.
        List<String> out = host.run("doJniMessage 20 0 0");
        assertTrue(has(out, SIGNED_IN));
        assertTrue(has(out, WAITING_ROOM));
        assertTrue(out.contains("game: doneGooPlayEnemyName(Stand-in Rival)"));
        assertTrue(has(host.run("result -1"), "game: doneGooPlayMessage([121, "));
    }

    @Test
    public void inviteAFriendAndTheInvitationInbox() throws Exception {
        GameHost host = signedIn();
        // Command 60 opens opponent selection with player_friend picked; -1 leads to the waiting
        // room, 0 cancels that room, and command 61 then opens the invitation inbox, whose
        // acceptance joins the same friend.
        assertTrue(has(host.run("doJniMessage 60 0 0"), "started: com.google.android.gms.games.SHOW_SELECT_OPPONENTS {players=[player_friend]}"));
        List<String> out = host.run("result -1");
        assertTrue(has(out, WAITING_ROOM));
        assertTrue(out.contains("game: doneGooPlayEnemyName(Stand-in Friend)"));
        host.run("result 0");
        assertTrue(has(host.run("doJniMessage 61 0 0"), "started: com.google.android.gms.games.SHOW_INVITATIONS {invitation="));
        out = host.run("result -1");
        assertTrue(has(out, WAITING_ROOM));
        assertTrue(out.contains("game: doneGooPlayEnemyName(Stand-in Friend)"));
    }

    @Test
    public void acceptAReceivedInvitation() throws Exception {
        GameHost host = GameHost.started();
        // A fresh sign-in here also reports message 110, after which command 64 joins a room and
        // shows the friend as the opponent.
        assertTrue(has(host.run("doJniMessage 40 0 0"), "game: doneGooPlayMessage([110, "));
        List<String> out = host.run("doJniMessage 64 0 0");
        assertTrue(has(out, WAITING_ROOM));
        assertTrue(out.contains("game: doneGooPlayEnemyName(Stand-in Friend)"));
    }

    @Test
    public void leaveWaitingRoomExitAndDisconnect() throws Exception {
        GameHost host = signedIn();
        host.run("doJniMessage 20 0 0");
        host.run("doJniMessage 30 0 0");
        // Command 30 leaves the room and clears mRoomId, after which command 21 produces no output
        // at all.
        assertNull(host.activity.mRoomId);
        assertTrue(host.run("doJniMessage 21 0 0").isEmpty());
        // Called on NetworkJNI directly, not through run, so their output is only collected by the
        // next output() call.
        NetworkJNI.doJniMessage(20, 0, 0);
        NetworkJNI.doJniMessage(30, 0, 0); // left before the room is made
        assertTrue(has(host.output(), "log: games: left room"));
        host.run("doJniMessage 60 0 0");
        assertTrue(has(host.run("result -1"), WAITING_ROOM));
        // The first -1 accepts opponent selection and shows the waiting room; the second accepts
        // the waiting room and reports 121.
        assertTrue(has(host.run("result -1"), "game: doneGooPlayMessage([121, "));
        host.run("doJniMessage 20 0 0");
        // Command 31 sends a message before leaving, so both log lines appear and mRoomId is
        // cleared again.
        List<String> out = host.run("doJniMessage 31 0 0");
        assertTrue(has(out, "log: games: message") && has(out, "log: games: left room"));
        assertNull(host.activity.mRoomId);
        // Command 66 answers with message 117, the same report a failed room join gives.
        assertTrue(has(host.run("doJniMessage 66 0 0"), "game: doneGooPlayMessage([117, "));
    }

    @Test
    public void messagesComeBackAsTheOpponents() throws Exception {
        GameHost host = signedIn();
        host.run("doJniMessage 20 0 0");
        assertTrue(host.run("doJniMessage 21 0 0").contains("game: doneGooPlayEnemyNation(zz)"));
        // Each pair is a command and the message it reports: command 24 must answer
        // doneGooPlayMessage([101, ...]), 26 gives 103, 27 gives 104 and 28 gives 105.
        String[][] cases = {{"24", "101"}, {"26", "103"}, {"27", "104"}, {"28", "105"}};
        for (String[] c : cases)
            assertTrue(has(host.run("doJniMessage " + c[0] + " 0 0"), "game: doneGooPlayMessage([" + c[1] + ", "));
        assertTrue(host.run("doStringMessage 25 1,2,3").contains("game: doneEnemyBlockPos(1,2,3)"));
        // Command 22 passes both ints on as int message 67, the negative -4 unchanged; command 23
        // passes its first int as message 68.
        assertTrue(host.run("doJniMessage 22 3 -4").contains("game: doneIntMessage(67, 3, -4, 0)"));
        assertTrue(host.run("doJniMessage 23 5 0").contains("game: doneIntMessage(68, 5, 0, 0)"));
    }

    @Test
    public void roomStatusNotOkIsAnError() throws Exception {
        GameHost host = signedIn();
        // Status 1 is not GamesStatusCodes.STATUS_OK (0), so the join counts as failed and the
        // game gets message 117.
        host.activity.onJoinedRoom(1, null);
        assertTrue(has(host.output(), "game: doneGooPlayMessage([117, "));
    }

    @Test
    public void savedGameIsSavedAndLoadedWhenLonger() throws Exception {
        GameHost host = signedIn();
        File file = File.createTempFile("save", ".txt");
        Files.write(file.toPath(), "stage:12".getBytes());
        host.run("doSaveGame_SaveInfo 0 slot0 " + file);
        Files.write(file.toPath(), "stage:1".getBytes());
        // The stored stage:12 is longer than the file's stage:1, so the load writes it into the
        // file and reports 114 with 1; loading again, with the file already equal, reports 114
        // with 4.
        assertTrue(has(host.run("doSaveGame_LoadInfo 1 slot0 " + file), "game: doneGooPlayMessage([114, 1, "));
        assertEquals("stage:12", new String(Files.readAllBytes(file.toPath())));
        assertTrue(has(host.run("doSaveGame_LoadInfo 1 slot0 " + file), "game: doneGooPlayMessage([114, 4, "));

        Games.Snapshots.open(null, "slot0", false); // a copy still open elsewhere: the save meets a conflict
        Files.write(file.toPath(), "stage:123".getBytes());
        // The conflict must not lose this save: the next load still restores stage:123 over the
        // shorter file.
        host.run("doSaveGame_SaveInfo 0 slot0 " + file);
        Files.write(file.toPath(), "stage:1".getBytes());
        assertTrue(has(host.run("doSaveGame_LoadInfo 1 slot0 " + file), "game: doneGooPlayMessage([114, 1, "));
        assertEquals("stage:123", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void snapshotConflictResolvesToTheNewest() throws Exception {
        final GameHost host = signedIn();
        final Snapshot older = new Snapshot("slot", "old".getBytes(), 1000);
        final Snapshot newer = new Snapshot("slot", "new".getBytes(), 2000);
        final List<Snapshot> chosen = new ArrayList<Snapshot>();
        Thread resolver = new Thread(() -> { // as the save does, off the main thread
            chosen.add(host.activity.processSnapshotOpenResult(new Snapshots.OpenSnapshotResult(STATUS_SNAPSHOT_CONFLICT, older, newer, "slot"), 0));
            chosen.add(host.activity.processSnapshotOpenResult(new Snapshots.OpenSnapshotResult(STATUS_SNAPSHOT_CONFLICT, newer, older, "slot"), 0));
        });
        resolver.start();
        resolver.join();
        // Whichever argument order the conflict arrives in, the snapshot with the later time (2000
        // over 1000) is chosen, so both picks read new.
        assertArrayEquals("new".getBytes(), chosen.get(0).getSnapshotContents().readFully());
        assertArrayEquals("new".getBytes(), chosen.get(1).getSnapshotContents().readFully());
    }

    @Test
    public void leaderboardsAndAchievements() throws Exception {
        GameHost host = GameHost.started();
        // Started signed out, command 70 signs in and then opens the leaderboards.
        List<String> out = host.run("doJniMessage 70 0 0");
        assertTrue(has(out, SIGNED_IN));
        assertTrue(has(out, "started: com.google.android.gms.games.SHOW_LEADERBOARDS"));
        assertTrue(has(host.run("doJniMessage 71 0 0"), "started: com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
        // Commands 73, 74 and 75 submit their first int as the score on the total-star, challenge
        // and multiplay boards.
        host.run("doJniMessage 73 30 0");
        host.run("doJniMessage 74 250 0");
        host.run("doJniMessage 75 7 0");
        assertEquals(30, Games.Leaderboards.getScore("leaderboard_total_star_ranking"));
        assertEquals(250, Games.Leaderboards.getScore("leaderboard_challenge_ranking"));
        assertEquals(7, Games.Leaderboards.getScore("leaderboard_multiplay_ranking"));
        // Command 78 with indices 0 to 9 and value 40 must leave the eight one-shot achievements
        // unlocked and the two stepped ones at 40 steps.
        for (int i = 0; i < 10; i++)
            host.run("doJniMessage 78 " + i + " 40");
        for (String id : new String[] {"first_3_star_clear_classic", "first_3_star_clear_time", "first_3_star_clear_spin",
                "first_3_star_clear_hall", "first_3_star_clear_combine", "achieve_100m_in_challenge", "multiplay_10_wins", "multiplay_100_wins"})
            assertTrue(id, Games.Achievements.isUnlocked("achievement_" + id));
        assertEquals(40, Games.Achievements.getSteps("achievement_collect_100_total_stars"));
        assertEquals(40, Games.Achievements.getSteps("achievement_multiplay_1000_wins"));

        // Sending an achievement directly reports message 120 with the value given, 3 here.
        host.activity.sendAchievement(3, "achievement_first_3_star_clear_hall");
        assertTrue(has(host.output(), "game: doneGooPlayMessage([120, 3, "));
    }

    @Test
    public void intAndBytesRoundTripWithNegatives() {
        // Bytes are big-endian two's complement: -500 is 0xFFFFFE0C, giving -1, -1, -2, 12;
        // Integer.MIN_VALUE checks that the sign bit survives the round trip.
        assertArrayEquals(new byte[] {-1, -1, -2, 12}, rollingballking.IntToBytes(-500));
        assertEquals(-500, rollingballking.ByteToInt(rollingballking.IntToBytes(-500)));
        assertEquals(Integer.MIN_VALUE, rollingballking.ByteToInt(rollingballking.IntToBytes(Integer.MIN_VALUE)));
    }
}
