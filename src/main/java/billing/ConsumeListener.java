/*
 * Callback for launchPurchaseFlow and handleActivityResult; the purchase is null unless the result
 * succeeded.
 */
package billing;

/**
 * Receives the result of a purchase flow.
 */
public interface ConsumeListener {
    void onConsumeFinished(BillingResult result, Purchase purchase);
}
