/*
 * Reads productId and price from one details JSON, and missing keys become empty strings.
 * Malformed JSON throws JSONException, which the helper's background work turns into BAD_RESPONSE.
 */
package com.evvolia.google;

import org.json.JSONException;
import org.json.JSONObject;

// A product's details, parsed from the store's details JSON.
public class SkuDetails {
    private final String mSku;
    private final String mPrice;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
    }

    public String getSku() { return mSku; }
    public String getPrice() { return mPrice; }
}
