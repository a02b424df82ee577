/*
 * Runs on the UI thread, posted by PurchaseManager.hideAdsOnUiThread, and detaches every banner
 * through AdManager.hideAll.
 */
package purchase;

final class HideAdsRunnable implements Runnable {
	final PurchaseManager manager;

	HideAdsRunnable(PurchaseManager purchaseManager) {
		this.manager = purchaseManager;
	}

	@Override
	public final void run() {
		this.manager.ads.hideAll();
	}
}
