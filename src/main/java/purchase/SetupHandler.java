/*
 * Receives the billing setup result. On failure it sets purchaseState to 0, so purchases show the
 * unsupported dialog. On success with a live helper it sets the state to 1 and queries inventory
 * so that pending purchases get consumed.
 */
package purchase;

import billing.BillingResult;
import billing.SetupListener;

final class SetupHandler implements SetupListener {
	final PurchaseManager manager;

	SetupHandler(PurchaseManager purchaseManager) {
		this.manager = purchaseManager;
	}

	@Override
	public final void onSetupFinished(BillingResult billingResult) {
		if (!billingResult.isSuccess()) {
			this.manager.purchaseState = 0;
		} else if (this.manager.billingHelper != null) {
			this.manager.purchaseState = 1;
			this.manager.billingHelper.queryInventory(this.manager.inventoryListener);
		}
	}
}
