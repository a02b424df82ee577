/*
 * Shows a long confirmation toast on the UI thread after ItemPurchaseRunnable's grant succeeded.
 * It holds that runnable but reads nothing from it.
 */
package purchase;

import android.widget.Toast;

import com.valberia.losttreasure.GameApp;

final class PurchaseToastRunnable implements Runnable {
	final ItemPurchaseRunnable parent;

	PurchaseToastRunnable(ItemPurchaseRunnable itemPurchaseRunnable) {
		this.parent = itemPurchaseRunnable;
	}

	@Override
	public final void run() {
		Toast.makeText(GameApp.current, "Congratulations, the coins you purchased have been received!", Toast.LENGTH_LONG).show();
	}
}
