/*
 * Runs the nested Session test through JUnit so the Robolectric runner can host the activity, then
 * prints each failure's trace and exits with 0 on success or 1 otherwise. Session serves rewards
 * from the rewards property and shows what the host printed at start. It then passes every
 * non-blank input line to the host and prints the answer, and once input ends it winds the
 * activity down and stops the server.
 */
package com.evvolia.rollingballking;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import gameserver.RewardServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

// The start: runs the activity under Robolectric and plays the native game's part from typed
// lines (see README.md), with the reward server's stand-in on this machine.
public class Launcher {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures())
            System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            RewardServer server = new RewardServer(System.getProperty("rewards", ""));
            // Set before the GameHost is built so the activity it starts looks rewards up on this
            // server.
            System.setProperty("reward.url", server.url());
            GameHost host = new GameHost();
            print(host.output());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; )
                if (line.trim().length() > 0)
                    print(host.run(line));
            // Ends in Android's lifecycle order, pause, stop, destroy, so the last output holds
            // what the game is told on stop and what is released on destroy.
            host.controller.pause().stop().destroy();
            print(host.output());
            server.stop();
        }

        private static void print(java.util.List<String> lines) {
            for (String line : lines)
                System.out.println(line);
            System.out.flush();
        }
    }
}
