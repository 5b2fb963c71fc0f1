/*
 * Builds ACTION_VIEW intents that open a product's page in one of four app markets, putting pid
 * into each market's URI as given. None of them starts the intent, so the caller must pass it to
 * startActivity.
 */
package com.evvolia.door;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

// The intent that opens a product's page in each market the game is sold in.
public class callShop {
    public static Intent shopProductSK(Activity activity, String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("tstore://PRODUCT_VIEW/" + pid + "/0"));
    }

    public static Intent shopProductKT(String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ollehmarket://details?appId=" + pid));
    }

    public static Intent shopProductLG(Activity activity, String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ozstore://STORE/PID/" + pid));
    }

    public static Intent shopProductGoogle(String pid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pid));
    }
}
