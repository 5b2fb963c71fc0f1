// Stand-in for the Google Mobile Ads SDK (an ad service): an ad view shows a plain placeholder,
// one solid shape (green for a banner, blue for a medium rectangle), and logs its ad requests.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        setBackgroundColor(adSize == AdSize.MEDIUM_RECTANGLE ? 0xFF1565C0 : 0xFF2E7D32);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Listener ignored; the SDK's AdView calls it on ad events.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("StandIn", "ads: request " + mAdSize + " " + mAdUnitId);
    }

    public void pause() {
        Log.i("StandIn", "ads: pause " + mAdUnitId);
    }

    public void resume() {
        Log.i("StandIn", "ads: resume " + mAdUnitId);
    }

    public void destroy() {
        Log.i("StandIn", "ads: destroy " + mAdUnitId);
    }
}
