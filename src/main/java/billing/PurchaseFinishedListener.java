/*
 * Callback for BillingHelper.consume, which hands back the same purchase together with the consume
 * result.
 */
package billing;

/**
 * Receives the result of consuming a purchase.
 */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(Purchase purchase, BillingResult result);
}
