/*
 * After billing setup succeeds, receives the owned-items query and consumes each owned product in
 * productIds whose developer payload matches this install's, passing the results to
 * PurchaseFinishedHandler. Purchases carrying another payload are left unconsumed.
 */
package purchase;

import billing.BillingResult;
import billing.Inventory;
import billing.InventoryListener;
import billing.Purchase;

final class InventoryHandler implements InventoryListener {
	final PurchaseManager manager;

	InventoryHandler(PurchaseManager purchaseManager) {
		this.manager = purchaseManager;
	}

	@Override
	public final void onInventoryQueried(BillingResult result, Inventory inventory) {
		if (this.manager.billingHelper == null) {
			return;
		}

		if (result.isFailure()) {
			return;
		}

		// Only ids listed in productIds are checked, and owned items outside that list are
		// ignored.
		for (int i = 0; i < this.manager.productIds.length; i++) {
			String productId = this.manager.productIds[i];

			Purchase purchase = inventory.getPurchase(productId);
			if (purchase != null) {
				if (this.manager.isValidPayload(purchase)) {
					this.manager.billingHelper.consume(purchase, this.manager.purchaseFinishedListener);
				}
			}
		}
	}
}
