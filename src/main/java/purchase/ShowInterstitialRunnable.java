/*
 * Runs on the UI thread, posted by PurchaseManager.showInterstitial after a readiness check, and
 * shows the named provider's interstitial through AdManager.
 */
package purchase;

final class ShowInterstitialRunnable implements Runnable {
	final PurchaseManager manager;
	private final String adName;

	ShowInterstitialRunnable(PurchaseManager purchaseManager, String adName) {
		this.manager = purchaseManager;
		this.adName = adName;
	}

	@Override
	public final void run() {
		this.manager.ads.showInterstitial(this.adName);
	}
}
