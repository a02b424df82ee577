/*
 * Handles the callback that PurchaseManager passes when it launches a purchase flow. On a
 * successful result whose developer payload matches the stored one and whose SKU is in productIds,
 * it asks the billing helper to consume the purchase and sends the outcome to
 * PurchaseFinishedHandler. Any other result is dropped without notice.
 */
package purchase;

import billing.BillingResult;
import billing.ConsumeListener;
import billing.Purchase;

final class ConsumeHandler implements ConsumeListener {
	final PurchaseManager manager;

	ConsumeHandler(PurchaseManager purchaseManager) {
		this.manager = purchaseManager;
	}

	@Override
	public final void onConsumeFinished(BillingResult result, Purchase purchase) {
		// PurchaseManager.dispose sets the helper to null, so callbacks that arrive after disposal
		// stop here.
		if (this.manager.billingHelper == null) {
			return;
		}
		if (result.isFailure()) {
			return;
		}
		if (!this.manager.isValidPayload(purchase) || this.manager.indexOfProduct(purchase.getSku()) == -1) {
			return;
		}
		this.manager.billingHelper.consume(purchase, this.manager.purchaseFinishedListener);
	}
}
