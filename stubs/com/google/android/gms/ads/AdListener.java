// Stand-in for the Google Mobile Ads SDK (an ad service): what an ad tells its app.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
