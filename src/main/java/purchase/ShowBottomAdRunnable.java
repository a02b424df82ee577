/*
 * Runs on the UI thread, posted by PurchaseManager.showBottom, and places the named provider's
 * banner in the bottom container through AdManager.
 */
package purchase;

final class ShowBottomAdRunnable implements Runnable {
	final PurchaseManager manager;
	private final String adName;

	ShowBottomAdRunnable(PurchaseManager purchaseManager, String adName) {
		this.manager = purchaseManager;
		this.adName = adName;
	}

	@Override
	public final void run() {
		this.manager.ads.showBottom(this.adName);
	}
}
