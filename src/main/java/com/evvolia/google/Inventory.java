/*
 * Filled by the billing helper's background queries through the package-private adders, then
 * handed to the listener for lookups by sku. A later entry with the same sku replaces the earlier
 * one.
 */
package com.evvolia.google;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// What an inventory query found: the owned purchases and the product details, by sku.
public class Inventory {
    private final Map<String, Purchase> mPurchases = new LinkedHashMap<>();
    private final Map<String, SkuDetails> mDetails = new LinkedHashMap<>();

    public boolean hasPurchase(String sku) {
        return mPurchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mDetails.get(sku);
    }

    /**
     * A fresh list in first-added order, which the details query extends without touching the map.
     */
    List<String> getOwnedSkus() {
        return new ArrayList<>(mPurchases.keySet());
    }

    void addPurchase(Purchase p) {
        mPurchases.put(p.getSku(), p);
    }

    void addSkuDetails(SkuDetails d) {
        mDetails.put(d.getSku(), d);
    }
}
