package com.evvolia.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

// Cross promotion: holds the activity and a handler on its main thread, through which the game's
// links (such as the YouTube channel) are opened.
public class CrossManager {
    /**
     * Static, so the last init wins for every instance and other code reaches them without an
     * instance.
     */
    public static Handler handler = null;
    public static Activity activity = null;

    String mPlatform;
    String mImageFormat;
    String mResolution;
    int mKind;

    public void init(Activity act, String platform, String imageFormat, String resolution, int kind) {
        activity = act;
        // Bound to the main looper, so posted work runs on the main thread whichever thread called
        // init.
        handler = new Handler(Looper.getMainLooper());
        mPlatform = platform;
        mImageFormat = imageFormat;
        mResolution = resolution;
        mKind = kind;
    }
}
