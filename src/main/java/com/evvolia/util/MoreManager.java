package com.evvolia.util;

import android.app.Activity;

// The "more games" list: holds the activity and how its list is asked for.
public class MoreManager {
    Activity mActivity;
    String mPlatform;
    String mImageFormat;
    int mKind;

    /**
     * Only stores the values; calling it again replaces them.
     */
    public void init(Activity act, String platform, String imageFormat, int kind) {
        mActivity = act;
        mPlatform = platform;
        mImageFormat = imageFormat;
        mKind = kind;
    }
}
