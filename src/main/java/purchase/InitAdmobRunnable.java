/*
 * Registers an AdMobProvider under the key "admob" on the UI thread, posted by
 * PurchaseManager.initAdmob, because the provider creates views in its constructor. A provider is
 * added only when the name is "admob" and both unit ids are non-empty, and a later registration
 * replaces an earlier one.
 */
package purchase;

import ads.AdMobProvider;

final class InitAdmobRunnable implements Runnable {
	final PurchaseManager manager;
	private final String providerName;
	private final String bannerUnitId;
	private final String interstitialUnitId;

	InitAdmobRunnable(PurchaseManager purchaseManager, String providerName, String bannerUnitId,
			String interstitialUnitId) {
		this.manager = purchaseManager;
		this.providerName = providerName;
		this.bannerUnitId = bannerUnitId;
		this.interstitialUnitId = interstitialUnitId;
	}

	@Override
	public final void run() {
		if (this.providerName.equals("admob")) {
			// Both ids must be non-null, and an empty one skips registration, so no provider is
			// built with a blank unit id.
			if ((!this.bannerUnitId.isEmpty()) && (!this.interstitialUnitId.isEmpty())) {
				this.manager.ads.addProvider("admob",
						new AdMobProvider(this.manager.activity, "admob", this.bannerUnitId, this.interstitialUnitId));
			}
		} else if (this.providerName.equals("youmi")) {
			if (!this.bannerUnitId.isEmpty()) {
				this.interstitialUnitId.isEmpty();
			}
		}
	}
}
