/*
 * A test builds a host, then alternates run and output. run replays one line as a NetworkJNI call
 * or an activity result. output waits for the main looper and the worker threads to settle before
 * listing what is new. Counters remember how much of each record was already reported, so each
 * output lists only what happened since the last one. The screen last started for result is kept
 * until a "result" line answers it with that screen's extras.
 */
package com.evvolia.rollingballking;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.PlayStoreBilling;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.NativeGameShadow;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The host's part, for the launcher and the tests: starts the activity under Robolectric, plays
// the native game through NetworkJNI's calls, answers the screen last started for result, and
// tells what reached the game, what the activity started or showed, and what the stand-ins logged.
class GameHost {
    final ActivityController<rollingballking> controller;
    final rollingballking activity;
    /**
     * How many game calls, logs, toasts and dialogs earlier outputs already listed.
     */
    private int mCalls, mLogs, mToasts, mDialogs;
    private Intent mForResult;
    private int mRequestCode;
    private ShadowActivity.IntentSenderRequest mSenderRequest;

    // Starts with a clean game server and store; a test may have the store hold paid products.
    GameHost(String... paidSkus) {
        // Static state outlives a test in the same JVM, so it is cleared before the activity is
        // built.
        NativeGameShadow.calls.clear();
        Games.reset();
        BaseGameActivity.signInCancelled = false;
        PlayStoreBilling.reset();
        for (String sku : paidSkus)
            PlayStoreBilling.pay(sku);
        rollingballking.waitDialog = null;
        // setup() creates the activity and brings it to the resumed state.
        controller = Robolectric.buildActivity(rollingballking.class).setup();
        activity = controller.get();
    }

    // A started host whose start-up output has been read, for tests that look past the start.
    static GameHost started() throws Exception {
        GameHost host = new GameHost();
        host.output();
        return host;
    }

    // One typed line: a NetworkJNI call by name with its arguments, "result N" or "views".
    List<String> run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        List<String> out = new ArrayList<String>();
        if (words[0].equals("views")) {
            views(activity.getWindow().getDecorView(), "", out);
            return out;
        } else if (words[0].equals("result") && words.length == 2 && words[1].matches("-?\\d+")) {
            if (mForResult == null)
                return Arrays.asList("no screen is waiting for a result");
            Intent data = new Intent();
            if (mForResult.getExtras() != null)
                data.putExtras(mForResult.getExtras());
            shadowOf(activity).callOnActivityResult(mRequestCode, Integer.parseInt(words[1]), data);
            // Cleared so that the same screen can't be answered twice.
            mForResult = null;
        } else if (!call(words))
            return Arrays.asList("unknown line or wrong arguments: " + line);
        return output();
    }

    private boolean call(String[] words) throws Exception {
        // getMethods returns methods in no set order, so with overloads the first listed method
        // whose parameters the words can fill wins.
        for (Method method : NetworkJNI.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[0]) || words.length - 1 < types.length)
                continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // The last parameter takes all remaining words joined by spaces, so "doMsgToast
                // Hello there" passes "Hello there".
                String word = i == types.length - 1 ? String.join(" ", Arrays.copyOfRange(words, i + 1, words.length)) : words[i + 1];
                // A non-number for an int parameter makes the line unknown instead of throwing.
                if (types[i] == int.class && !word.matches("-?\\d+"))
                    return false;
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(word) : word;
            }
            method.invoke(null, args);
            return true;
        }
        return false;
    }

    // Lets the main looper and the background work finish, then tells what came of it.
    List<String> output() throws InterruptedException {
        int quiet = 0;
        // Runs at most 300 rounds of 30 ms. It stops after three rounds in a row with no new game
        // calls or logs, an idle main looper and no worker threads.
        for (int i = 0; i < 300 && quiet < 3; i++) {
            int before = NativeGameShadow.calls.size() + ShadowLog.getLogs().size();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            boolean still = NativeGameShadow.calls.size() + ShadowLog.getLogs().size() == before;
            quiet = still && shadowOf(Looper.getMainLooper()).isIdle() && !working() ? quiet + 1 : 0;
        }
        List<String> out = new ArrayList<String>();
        List<String> calls = NativeGameShadow.calls;
        for (; mCalls < calls.size(); mCalls++)
            out.add("game: " + calls.get(mCalls));
        ShadowActivity shadow = shadowOf(activity);
        // Only the last screen started for result in this batch stays waiting.
        for (ShadowActivity.IntentForResult r; (r = shadow.getNextStartedActivityForResult()) != null; ) {
            mForResult = r.intent;
            mRequestCode = r.requestCode;
        }
        ShadowActivity.IntentSenderRequest sender = shadow.getLastIntentSenderRequest();
        // Compared by identity so that an intent sender already seen isn't armed again; its
        // pending intent's saved intent carries the store's extras.
        if (sender != null && sender != mSenderRequest) {
            mSenderRequest = sender;
            mForResult = shadowOf(((RoboIntentSender) sender.intentSender).getPendingIntent()).getSavedIntent();
            mRequestCode = sender.requestCode;
        }
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; )
            out.add("started: " + describe(intent));
        // Only the latest toast text is listed, however many were shown since the last output.
        if (ShadowToast.shownToastCount() > mToasts) {
            mToasts = ShadowToast.shownToastCount();
            out.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (List<Dialog> dialogs = ShadowDialog.getShownDialogs(); mDialogs < dialogs.size(); mDialogs++) {
            Dialog dialog = dialogs.get(mDialogs);
            out.add("dialog: " + (dialog instanceof AlertDialog
                    ? ((ShadowAlertDialog) Shadow.extract(dialog)).getMessage() : "full screen"));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("StandIn");
        for (; mLogs < logs.size(); mLogs++)
            out.add("log: " + logs.get(mLogs).msg);
        return out;
    }

    // The activity's own threads (the reward request) and AsyncTasks still running.
    private static boolean working() {
        // && binds tighter than ||. Any thread with the default name of an unnamed thread, such as
        // the billing helper's workers, counts as working in any state, while AsyncTask threads
        // count only when runnable.
        for (Thread thread : Thread.getAllStackTraces().keySet())
            if (thread.getName().startsWith("Thread-") || thread.getName().startsWith("AsyncTask") && thread.getState() == Thread.State.RUNNABLE)
                return true;
        return false;
    }

    /**
     * Intents print as action, data, then extras, and bundle values are described recursively, so
     * a chooser's wrapped intent appears inside its braces.
     */
    static String describe(Object value) {
        if (!(value instanceof Intent))
            return value instanceof Bundle ? extras((Bundle) value) : String.valueOf(value);
        Intent intent = (Intent) value;
        return intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
                + (intent.getExtras() == null ? "" : " " + extras(intent.getExtras()));
    }

    private static String extras(Bundle bundle) {
        List<String> pairs = new ArrayList<String>();
        for (String key : bundle.keySet())
            pairs.add(key + "=" + describe(bundle.get(key)));
        return "{" + String.join(", ", pairs) + "}";
    }

    private static void views(View view, String indent, List<String> out) {
        // Each view gives one line with its class, visibility and size, and its children are
        // indented two more spaces.
        String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
        out.add(indent + view.getClass().getSimpleName() + " " + visibility + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                views(((ViewGroup) view).getChildAt(i), indent + "  ", out);
    }
}
