/*
 * Checks what the activity tells the game as it starts: its nation, country and language codes and
 * its version code. It also checks what happens as the activity stops and is destroyed.
 */
package com.evvolia.rollingballking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startTellsTheGameItsCountryAndLanguage() throws Exception {
        // Built without started(), the host's output already holds the start reports; under the
        // test's default locale these are zz and 0.
        List<String> out = new GameHost().output();
        assertTrue(out.contains("game: doneGooPlayNation(zz)"));
        assertTrue(out.contains("game: doneCountryCode(0)"));
        assertTrue(out.contains("game: doneLangageCode(0)"));
    }

    @Test
    public void languageCodesFollowTheLocale() throws Exception {
        Locale locale = Locale.getDefault();
        try {
            // Chinese is split by country: zh_CN gives 9 and zh_TW gives 3, while ko_KR gives 1.
            String[][] cases = {{"ko", "KR", "1"}, {"zh", "CN", "9"}, {"zh", "TW", "3"}};
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                assertTrue(new GameHost().output().contains("game: doneLangageCode(" + c[2] + ")"));
            }
        } finally {
            // Restored in finally so that a failed case still leaves other tests on the original
            // locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void versionCodeReachesTheGame() throws Exception {
        GameHost host = GameHost.started();
        // The whole answer to command 122 is this one line.
        assertEquals("[game: doneVerCode(12)]", host.run("doJniMessage 122 0 0").toString());
    }

    @Test
    public void stopAndDestroyTellTheGameAndRelease() throws Exception {
        GameHost host = GameHost.started();
        host.controller.pause().stop();
        // Stopping reports message 106; destroying then destroys the ad view and clears
        // rollingballking.mHelper.
        assertTrue(host.output().toString().contains("game: doneGooPlayMessage([106, "));
        host.controller.destroy();
        assertTrue(host.output().toString().contains("log: ads: destroy"));
        assertEquals(null, rollingballking.mHelper);
    }
}
