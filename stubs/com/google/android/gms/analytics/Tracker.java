// Stand-in for Google Analytics (an analytics service): a tracker that logs each hit it is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<String, String>(params);
        if (mScreenName != null)
            hit.put("&cd", mScreenName);
        Log.i("StandIn", "analytics: " + mTrackingId + " " + hit);
    }
}
