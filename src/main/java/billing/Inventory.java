/*
 * Holds verified purchases keyed by sku; a later purchase with the same sku replaces the earlier
 * one, and unknown skus give null.
 */
package billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned purchases, by sku.
 */
public final class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }
}
