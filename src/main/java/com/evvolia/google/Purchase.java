package com.evvolia.google;

import org.json.JSONException;
import org.json.JSONObject;

// One purchase, parsed from the store's purchase JSON (its signature is not checked: no key).
public class Purchase {
    private final String mSku;
    private final String mToken;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        // "token" is read first, then "purchaseToken"; with neither present the token is empty and
        // consumeAsync reports MISSING_TOKEN.
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getSku() { return mSku; }
    public String getToken() { return mToken; }
}
