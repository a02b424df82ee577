/*
 * Runs on the UI thread, posted by PurchaseManager.showTop, and places the named provider's banner
 * in the top container through AdManager.
 */
package purchase;

final class ShowTopAdRunnable implements Runnable {
	final PurchaseManager manager;
	private final String adName;

	ShowTopAdRunnable(PurchaseManager purchaseManager, String adName) {
		this.manager = purchaseManager;
		this.adName = adName;
	}

	@Override
	public final void run() {
		this.manager.ads.showTop(this.adName);
	}
}
