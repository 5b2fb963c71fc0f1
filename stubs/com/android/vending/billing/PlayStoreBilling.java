// Stand-in for the Play Store's billing service: the store selling the activity's five products.
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import java.util.*;
import org.json.JSONObject;

// Unpaid unless a test calls pay(sku): that sku is then owned until consumed.
public class PlayStoreBilling implements IInAppBillingService {
    static final PlayStoreBilling STORE = new PlayStoreBilling();
    static final List<String> SKUS = List.of("gold_500", "gold_1000", "gold_3000", "gold_7000", "package_01");
    static final String[] PRICES = {"$0.99", "$1.99", "$4.99", "$9.99", "$2.99"};
    static final Map<String, Map<String, Object>> owned = new LinkedHashMap<>();
    static int serial;

    static void log(String call, Object answer) {
        Log.i("StandIn", "billing: " + call + " -> " + answer);
    }

    // Marks sku paid (an owned purchase of it); returns its purchase token.
    public static String pay(String sku) {
        if (!SKUS.contains(sku)) throw new IllegalArgumentException(sku);
        synchronized (STORE) {
            if (!owned.containsKey(sku)) owned.put(sku, new HashMap<>(Map.of("orderId", "GPA.0000-" + ++serial,
                    "packageName", ActivityThread.currentApplication().getPackageName(), "productId", sku,
                    "purchaseTime", System.currentTimeMillis(), "purchaseState", 0, "developerPayload", "",
                    "purchaseToken", "token-" + sku + "-" + serial)));
            Object token = owned.get(sku).get("purchaseToken");
            log("pay(" + sku + ")", token);
            return (String) token;
        }
    }

    public static void reset() {
        synchronized (STORE) { owned.clear(); }
    }

    public synchronized int isBillingSupported(int api, String pkg, String type) {
        int r = api >= 3 && "inapp".equals(type) ? 0 : 3;
        log("isBillingSupported(" + api + ", " + type + ")", r);
        return r;
    }

    public synchronized Bundle getSkuDetails(int api, String pkg, String type, Bundle skus) {
        ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST"), list = new ArrayList<>();
        for (String s : ids) if (SKUS.contains(s)) list.add(new JSONObject(Map.of("productId", s, "type", "inapp",
                "price", PRICES[SKUS.indexOf(s)], "title", s)).toString());
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("DETAILS_LIST", list);
        log("getSkuDetails(" + ids + ")", list);
        return b;
    }

    /**
     * Unlike the Play Store, no purchase screen asks the user: the intent carries response 1 (user
     * cancelled) unless pay(sku) came first, and then it carries the owned purchase with an empty
     * signature.
     */
    public synchronized Bundle getBuyIntent(int api, String pkg, String sku, String type, String payload) {
        Map<String, Object> p = owned.get(sku);
        Intent screen = new Intent("com.android.vending.billing.PURCHASE").putExtra("RESPONSE_CODE", p == null ? 1 : 0);
        if (p != null) {
            p.put("developerPayload", payload == null ? "" : payload);
            screen.putExtra("INAPP_PURCHASE_DATA", new JSONObject(p).toString()).putExtra("INAPP_DATA_SIGNATURE", "");
        }
        int r = SKUS.contains(sku) ? 0 : 4;
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", r);
        if (r == 0) b.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(),
                ++serial, screen, PendingIntent.FLAG_IMMUTABLE));
        log("getBuyIntent(" + sku + ", " + payload + ")", r + (p == null ? ", unpaid" : ", paid"));
        return b;
    }

    /**
     * The continuation token is ignored, and every owned purchase comes back in one page with
     * empty signatures, where the Play Store may page results and signs each purchase.
     */
    public synchronized Bundle getPurchases(int api, String pkg, String type, String token) {
        ArrayList<String> skus = new ArrayList<>(owned.keySet()), data = new ArrayList<>();
        for (Map<String, Object> p : owned.values()) data.add(new JSONObject(p).toString());
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Collections.nCopies(skus.size(), "")));
        log("getPurchases(" + type + ")", skus);
        return b;
    }

    public synchronized int consumePurchase(int api, String pkg, String token) {
        int r = owned.values().removeIf(p -> p.get("purchaseToken").equals(token)) ? 0 : 8;
        log("consumePurchase(" + token + ")", r);
        return r;
    }
}
