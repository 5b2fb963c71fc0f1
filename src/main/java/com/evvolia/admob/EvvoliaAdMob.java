/*
 * Each ad view is created hidden and starts loading at once, so nothing appears until
 * bannerOnlyView or admobsView makes it visible. The views are laid on top of the activity's
 * content in the order they are created. The full-screen ad is shown only if it is already loaded;
 * otherwise the call starts a load instead. pause, resume and destroy pass the activity's
 * lifecycle on to the two view ads and leave the full-screen ad alone.
 */
package com.evvolia.admob;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

// Lays the banner and the middle ad over the game's view and shows or hides them as the game
// asks; the full-screen ad is loaded ahead and loaded again after each showing.
public class EvvoliaAdMob {
    Activity mActivity;
    AdView mBannerAd = null;
    AdView mMiddleAd = null;
    InterstitialAd mFullAd = null;

    public EvvoliaAdMob(Activity activity) {
        mActivity = activity;
    }

    /**
     * The size arrives as height before width and is turned into AdSize(width, height), in
     * density-independent pixels.
     */
    public void createBannerAd(int gravity, String unitId, int height, int width) {
        mBannerAd = createAdView(new AdSize(width, height), gravity, unitId);
    }

    public void createMiddleAd(AdSize adSize, int gravity, String unitId, AdListener listener) {
        mMiddleAd = createAdView(adSize, gravity, unitId);
        if (listener != null)
            mMiddleAd.setAdListener(listener);
    }

    AdView createAdView(AdSize adSize, int gravity, String unitId) {
        // Sizes are in dp, so the frame is converted to pixels: a 320x50 ad at density 2.0 gets a
        // 640x100 frame, placed inside the content frame by gravity.
        float density = mActivity.getResources().getDisplayMetrics().density;
        AdView adView = new AdView(mActivity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(unitId);
        adView.setVisibility(View.GONE);
        mActivity.addContentView(adView, new FrameLayout.LayoutParams(
                (int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density), gravity));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public void createFullAd(String unitId) {
        mFullAd = new InterstitialAd(mActivity);
        mFullAd.setAdUnitId(unitId);
        mFullAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Reloading on close lets the next fullOnlyView call show at once.
                mFullAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mFullAd.loadAd(new AdRequest.Builder().build());
    }

    public void bannerOnlyView(boolean show) {
        setShown(mBannerAd, show);
    }

    public void admobsView(boolean banner, boolean middle, boolean full) {
        setShown(mBannerAd, banner);
        setShown(mMiddleAd, middle);
        if (full)
            fullOnlyView();
    }

    public void fullOnlyView() {
        if (mFullAd == null)
            return;
        if (mFullAd.isLoaded())
            mFullAd.show();
        else
            mFullAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Null views are skipped, so show or hide calls made before the matching create call do
     * nothing.
     */
    void setShown(AdView adView, boolean show) {
        if (adView != null)
            adView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void pause() {
        if (mBannerAd != null)
            mBannerAd.pause();
        if (mMiddleAd != null)
            mMiddleAd.pause();
    }

    public void resume() {
        if (mBannerAd != null)
            mBannerAd.resume();
        if (mMiddleAd != null)
            mMiddleAd.resume();
    }

    public void destroy() {
        if (mBannerAd != null)
            mBannerAd.destroy();
        if (mMiddleAd != null)
            mMiddleAd.destroy();
    }
}
