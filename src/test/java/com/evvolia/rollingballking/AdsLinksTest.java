/*
 * Drives the game's messages through GameHost and checks their effect on the activity: ad
 * visibility, lifecycle logging, analytics hits, link and share intents, and toasts. Each test
 * starts a fresh host.
 */
package com.evvolia.rollingballking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsLinksTest {
    @Test
    public void adsAreShownAndHidden() throws Exception {
        GameHost host = GameHost.started();
        ViewGroup content = host.activity.findViewById(android.R.id.content);
        // The banner and the middle ad are read as the content frame's second and third children,
        // which holds while they are the first two views added after child 0.
        View banner = content.getChildAt(1), middle = content.getChildAt(2);
        // Each row is a message code, then the expected banner and middle visibility, where 0 is
        // View.VISIBLE and 8 is View.GONE: after 83 both ads must be hidden, and after 80 only the
        // middle one shows.
        String[][] cases = {{"82", "0", "8"}, {"83", "8", "8"}, {"80", "8", "0"}, {"81", "0", "8"}};
        for (String[] c : cases) {
            host.run("doJniMessage " + c[0] + " 0 0");
            assertEquals(c[0], c[1] + " " + c[2], banner.getVisibility() + " " + middle.getVisibility());
        }
        // GameHost reports any shown dialog that isn't an AlertDialog as "full screen".
        assertTrue(host.run("doJniMessage 84 0 0").contains("dialog: full screen"));
        host.controller.pause();
        assertTrue(host.output().toString().contains("log: ads: pause"));
        host.controller.resume();
        assertTrue(host.output().toString().contains("log: ads: resume"));
    }

    @Test
    public void analyticsSendsScreenAndEventHits() throws Exception {
        GameHost host = GameHost.started();
        assertTrue(host.run("doAnalytics_ScreenName Menu").toString().contains("&cd=Menu"));
        // The hit is checked by its protocol fields: ec category, ea action, el label and t hit
        // type.
        assertTrue(host.run("doAnalytics_Event stage clear 12").toString().contains("&ea=clear, &ec=stage, &el=12, &t=event"));
    }

    @Test
    public void storeAndWebLinks() throws Exception {
        GameHost host = GameHost.started();
        // Each row pairs a typed line with the URI prefix its VIEW intent must start with; only
        // the first started intent of each line is checked.
        String[][] cases = {{"doGameCall com.example.app", "market://details?id=com.example.app"},
                {"doJniMessage 102 0 0", "market://details?id=com.evvolia.rollingballking"},
                {"doJniMessage 101 0 0", "http://play.google.com/store/apps/dev?id="},
                {"doJniMessage 104 0 0", "http://play.google.com/store/apps/dev?id="},
                {"doJniMessage 118 0 0", "https://en.wikipedia.org/"},
                {"doJniMessage 91 0 0", "https://www.youtube.com/"},
                {"doJniMessage 90 0 0", "https://www.facebook.com/"}};
        for (String[] c : cases)
            assertTrue(c[0], host.run(c[0]).get(0).startsWith("started: android.intent.action.VIEW " + c[1]));
        // The default locale is swapped inside try/finally so that later tests keep the original;
        // the article host must follow the language.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            assertTrue(host.run("doJniMessage 118 0 0").get(0).startsWith("started: android.intent.action.VIEW https://ko.wikipedia.org/"));
        } finally {
            Locale.setDefault(locale);
        }
        String share = host.run("doJniMessage 92 0 0").get(0);
        // GameHost prints a chooser with its wrapped SEND intent inside the extras, so the subject
        // and the link are found in the same string.
        assertTrue(share, share.startsWith("started: android.intent.action.CHOOSER {android.intent.extra.INTENT=android.intent.action.SEND"));
        assertTrue(share, share.contains("android.intent.extra.SUBJECT=Rolling Ball King"));
        assertTrue(share, share.contains("https://play.google.com/store/apps/details?id=com.evvolia.rollingballking"));
    }

    @Test
    public void toastShowsTheTextAndReplacesTheLastOne() throws Exception {
        GameHost host = GameHost.started();
        assertTrue(host.run("doMsgToast Hello there").contains("toast: Hello there"));
        // The first toast is kept before the second is shown, so the check can see that it was
        // cancelled.
        android.widget.Toast first = ShadowToast.getLatestToast();
        assertTrue(host.run("doMsgToast Again").contains("toast: Again"));
        assertTrue(shadowOf(first).isCancelled());
    }
}
