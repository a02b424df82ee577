/*
 * Last step after a purchase is consumed. On success it records the order id in PurchaseStore and
 * grants the item through PurchaseManager.onIapSuccess only when addOrderId returns true. Failed
 * results and callbacks after disposal do nothing.
 */
package purchase;

import billing.BillingResult;
import billing.Purchase;
import billing.PurchaseFinishedListener;

final class PurchaseFinishedHandler implements PurchaseFinishedListener {
	final PurchaseManager manager;

	PurchaseFinishedHandler(PurchaseManager purchaseManager) {
		this.manager = purchaseManager;
	}

	@Override
	public final void onPurchaseFinished(Purchase purchase, BillingResult billingResult) {
		if (this.manager.billingHelper == null) {
			return;
		}

		if (billingResult.isSuccess()) {
			String orderId = purchase.getOrderId();

			boolean result = this.manager.store.addOrderId(orderId);

			if (result) {
				String skuId = purchase.getSku();
				this.manager.onIapSuccess(skuId, orderId);
			}
		}
	}
}
