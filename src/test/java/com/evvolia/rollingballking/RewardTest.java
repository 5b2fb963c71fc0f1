/*
 * Checks message 53, which asks the reward server named by reward.url about a code and reports the
 * answer to the game as int message 118: the amount, or -1.
 */
package com.evvolia.rollingballking;

import static org.junit.Assert.assertTrue;

import gameserver.RewardServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardTest {
    static GameHost startedWith(RewardServer server) throws Exception {
        // Set before the host starts so the activity reaches this server.
        System.setProperty("reward.url", server.url());
        GameHost host = GameHost.started();
        return host;
    }

    @Test
    public void heldRewardReachesTheGameOnce() throws Exception {
        RewardServer server = new RewardServer("1245/3f2a-77=500, 99/3f2a-78=100");
        try {
            GameHost host = startedWith(server);
            // Code 3f2a-77 gives its listed 500; a second request, sent with no code, gives -1.
            assertTrue(host.run("doStringMessage 53 3f2a-77").contains("game: doneIntMessage(118, 500, 0, 0)"));
            assertTrue(host.run("doJniMessage 53 0 0").contains("game: doneIntMessage(118, -1, 0, 0)"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unknownRewardOrNoServerGivesMinusOne() throws Exception {
        RewardServer server = new RewardServer("99/3f2a-78=100");
        GameHost host = startedWith(server);
        // 3f2a-78 gives -1 even though the server lists it, and it still gives -1 once the server
        // is stopped, rather than failing.
        assertTrue(host.run("doStringMessage 53 3f2a-78").contains("game: doneIntMessage(118, -1, 0, 0)"));
        server.stop();
        assertTrue(host.run("doStringMessage 53 3f2a-78").contains("game: doneIntMessage(118, -1, 0, 0)"));
    }
}
