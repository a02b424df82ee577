/*
 * Connects the game to the billing and ad code. setup must run before any purchase: it sets the
 * product ids, loads or creates this install's developer payload, opens the order-id store and,
 * when the market app is present, starts billing setup, whose SetupHandler sets purchaseState and
 * queries inventory. Purchases pass through ConsumeHandler, PurchaseFinishedHandler and
 * ItemPurchaseRunnable to the render thread, and ad calls are posted to the UI thread as small
 * Runnables that use the shared AdManager. dispose sets ads, store and billingHelper to null, and
 * the ad and billing entry points check those fields before using them.
 */
package purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import ads.AdManager;

import billing.BillingHelper;
import billing.ConsumeListener;
import billing.InventoryListener;
import billing.Purchase;
import billing.PurchaseFinishedListener;
import billing.PurchaseStore;

import com.valberia.helper.EzAppUtils;
import com.valberia.losttreasure.GameApp;
import com.valberia.render.GameActivity;

import java.security.SecureRandom;
import java.util.Random;

public final class PurchaseManager {
	String[] productIds;
	PurchaseStore store;

	private String developerPayload;

	public static PurchaseManager instance = null;
	final Activity activity;
	AdManager ads = null;
	BillingHelper billingHelper;
	/**
	 * Stays -1 until SetupHandler reports: 0 means billing is unsupported and 1 means ready, and
	 * purchaseItem reads it to choose between a dialog and the purchase flow.
	 */
	int purchaseState = -1;
	
	/**
	 * Field initializers run before the constructor body, so each manager creates its three
	 * listeners once, and all of them refer back to it.
	 */
	InventoryListener inventoryListener = new InventoryHandler(this);
	PurchaseFinishedListener purchaseFinishedListener  = new PurchaseFinishedHandler(this);
	ConsumeListener consumeListener = new ConsumeHandler(this);

	public PurchaseManager(Activity activity) {
		this.activity = activity;
		ads = new AdManager();
	}

	public void showAdmobTop() {
		showTop("admob");
	}

	/**
	 * id indexes productIds, 0 to 8; count is not used. State 0 shows the billing-not-supported
	 * dialog, and the unset state the cannot-connect dialog.
	 */
	public void purchaseItem(int id, int count) {
		if (this.purchaseState == 1) {
			if (billingHelper != null) {
				try {
					// An id outside 0 to 8 throws ArrayIndexOutOfBoundsException, which this
					// method does not catch.
					billingHelper.launchPurchaseFlow(GameApp.current, productIds[id],
							10001, this.consumeListener,
							this.developerPayload);
				} catch (IllegalStateException e) {
					// On IllegalStateException from the helper, the user is asked to retry and the
					// helper's current async operation is ended.
					Toast.makeText(GameApp.current, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
					billingHelper.endAsyncOperation();
				}
			}
		} else if (this.purchaseState == 0) {
			GameApp.current.showDialog(GameApp.DIALOG_BILLING_NOT_SUPPORTED_ID);
		} else {
			GameApp.current.showDialog(GameApp.DIALOG_CANNOT_CONNECT_ID);
		}
	}

	public void setup(Activity activity) {
		String key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		this.productIds = new String[] { "item_00", "item_01", "item_02",
				"item_03", "item_04", "item_05", "item_06", "item_07",
				"item_08"
		};
		// Mode 0 is MODE_PRIVATE, so the payload is kept in preferences private to this activity.
		SharedPreferences prefs = activity.getPreferences(0);
		this.developerPayload = prefs.getString("DeveloperPayload", "");

		// The payload is created once and stored, so later purchases and inventory checks compare
		// against the same value.
		if ((this.developerPayload == null)
				|| (this.developerPayload.length() == 0)) {
			Random rand = new SecureRandom();
			
			// nextInt(6) yields 0 to 5, so the payload is 12 to 17 characters long; for example, a
			// draw of 3 gives 15.
			int size = rand.nextInt(6) + 12;
			char[] chars = "abcdefghijklmnopqrstuvwxyz0123456789"
					.toCharArray();

			StringBuffer sb = new StringBuffer();
			int i = 0;
			int charLength = chars.length;
			for (i = 0; i < size; i++) {
				// Each character is drawn uniformly from the 36 lowercase letters and digits.
				char c = chars[rand.nextInt(charLength)];
				sb.append(c);
			}
			this.developerPayload = sb.toString();

			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("DeveloperPayload", this.developerPayload);
			// commit writes to storage synchronously before setup continues.
			editor.commit();
		}
				
		this.store = new PurchaseStore(activity);

		// Without the market app, billingHelper stays null and purchaseState stays -1, so
		// purchaseItem shows the cannot-connect dialog.
		if (EzAppUtils.isGoogleMarketExisted()) {
			this.billingHelper = new BillingHelper(activity, key);
			billingHelper.setDebugLogging(false);
			this.billingHelper.startSetup(new SetupHandler(this));
		}		
	}

	/**
	 * A linear search over productIds, so "item_03" gives 3, while an unknown or null id gives -1.
	 * setup must have filled productIds first.
	 */
	int indexOfProduct(String productId) {
		for (int i = 0; i < this.productIds.length; i++) {
			if (this.productIds[i].equals(productId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Unknown SKUs are ignored, and a known SKU is granted by its index on the render thread.
	 */
	public void onIapSuccess(String productId, String orderId) {
		int i = indexOfProduct(productId);
		if (i == -1) {
			return;
		}
		GameActivity.instance.runOnRenderThread(new ItemPurchaseRunnable(this, i));
	}

	public void initAdmob(String providerName, String bannerUnitId, String interstitialUnitId) {
		if (ads != null) {
			GameActivity.instance.runOnUiThread(
					new InitAdmobRunnable(this, providerName, bannerUnitId, interstitialUnitId));
		}
	}

	/**
	 * Returns false when billing was never started or has been disposed; otherwise it returns the
	 * helper's answer.
	 */
	public boolean onActivityResult(int requestCode, int responseCode, Intent data) {
	    if (this.billingHelper == null){
	        return false;
	    }
	    return this.billingHelper.handleActivityResult(requestCode, responseCode, data);
	  }

	/**
	 * A null payload on the purchase gives false, because equals(null) is false. setup must have
	 * set developerPayload first.
	 */
	boolean isValidPayload(Purchase purchase) {
		String payload = purchase.getDeveloperPayload();

		if (this.developerPayload.equals(payload)) {
			return true;
		}

		return false;
	}

	public boolean isAdReady(String adName) {
		return (ads != null) && (this.ads.isReady(adName));
	}

	public void showAdmobBottom() {
		showBottom("admob");
	}

	public void dispose(Activity activity) {
		// ads is set to null first, so the ad entry points stop posting work while the store and
		// helper are closed.
		ads = null;
		if (this.store != null) {
			this.store.close();
			store = null;
		}
		if (this.billingHelper != null) {
			this.billingHelper.dispose();
			billingHelper = null;
		}
	    GameApp.shutdownTapjoy();
	}

	public void showTop(String adType) {
		if (ads != null) {
			GameActivity.instance.runOnUiThread(new ShowTopAdRunnable(this, adType));
		}
	}

	public void hideAds() {
		hideAdsOnUiThread();
	}

	public void showBottom(String adType) {
		if (ads != null) {
			GameActivity.instance.runOnUiThread(new ShowBottomAdRunnable(this, adType));
		}
	}

	public boolean isAdShowing() {
		return isBannerShown();
	}

	public boolean isInterstitialReady(String adType) {
		return (ads != null) && (ads.isInterstitialReady(adType));
	}

	/**
	 * Readiness is checked on the caller's thread, and the interstitial is shown later on the UI
	 * thread.
	 */
	public void showInterstitial(String adType) {
		if (isInterstitialReady(adType)) {
			GameActivity.instance.runOnUiThread(new ShowInterstitialRunnable(this, adType));
		}
	}

	/**
	 * The return value tells whether a show was posted, not whether the ad was actually displayed.
	 */
	public boolean showAdmobInterstitial() {
		if (isInterstitialReady("admob")) {
			showInterstitial("admob");
			return true;
		}
		return false;
	}

	public boolean isAdmobInterstitialReady() {
		return isInterstitialReady("admob");
	}

	public void hideAdsOnUiThread() {
		if (ads != null) {
			GameActivity.instance.runOnUiThread(new HideAdsRunnable(this));
		}
	}

	public boolean isBannerShown() {
		return (ads != null) && (ads.isBannerShown());
	}

	public void pauseAds() {
		if (ads != null) {
			ads.pauseAll();
		}
	}

	public void resumeAds() {
		if (ads != null) {
			ads.resumeAll();
		}
	}

	public void destroyAds() {
		if (ads != null) {
			ads.destroyAll();
		}
	}
}
