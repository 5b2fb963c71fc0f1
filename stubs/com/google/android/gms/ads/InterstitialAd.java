// Stand-in for the Google Mobile Ads SDK (an ad service): a full-screen ad, a plain purple
// placeholder in a full-screen dialog, shown once it has loaded; loading is logged and immediate.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        // No ad unit check; the SDK throws IllegalStateException when it is unset.
        Log.i("StandIn", "ads: request full-screen " + mAdUnitId);
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded)
            return;
        mLoaded = false;
        Log.i("StandIn", "ads: full-screen shown " + mAdUnitId);
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_NoTitleBar_Fullscreen);
        View ad = new View(mContext);
        ad.setBackgroundColor(0xFF6A1B9A);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                if (mAdListener != null)
                    mAdListener.onAdClosed();
            }
        });
        dialog.show();
    }
}
