package com.evvolia.google;

import org.json.JSONException;
import org.json.JSONObject;

// A product's details (sku, price, ...), parsed from the store's details JSON.
public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final String mJson;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
        mJson = json;
    }

    public String getSku() { return mSku; }
    public String getPrice() { return mPrice; }

    @Override
    public String toString() { return "SkuDetails: " + mJson; }
}
