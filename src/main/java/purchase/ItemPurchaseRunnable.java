/*
 * Grants a purchased item on the render thread by passing its productIds index to
 * EzAppUtils.onIAPSuccess. When that call returns true, a confirmation toast is posted to the UI
 * thread.
 */
package purchase;

import com.valberia.helper.EzAppUtils;
import com.valberia.render.GameActivity;

final class ItemPurchaseRunnable implements Runnable {
	final PurchaseManager manager;
	private final int productIndex;

	ItemPurchaseRunnable(PurchaseManager purchaseManager, int productIndex) {
		this.manager = purchaseManager;
		this.productIndex = productIndex;
	}

	@Override
	public final void run() {
		if (EzAppUtils.onIAPSuccess(this.productIndex, 0)) {
			GameActivity.instance.runOnUiThread(new PurchaseToastRunnable(this));
		}
	}
}
