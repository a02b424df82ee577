/*
 * Drives PurchaseManager after a Robolectric-hosted launch, with or without a store and its
 * billing service, and checks what the player sees and what the game is credited. The helper owned
 * builds each purchase as JSON and also hands it to the bound service. Purchases are then fed
 * straight to the manager's listeners or to onActivityResult, so no buy screen ever runs. Credits
 * are counted as onIAPSuccess entries in game().
 */
package purchase;

import static com.valberia.GameHost.game;
import static com.valberia.GameHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import billing.BillingResult;
import billing.Inventory;
import billing.Purchase;

import com.android.vending.billing.InAppBillingService;
import com.valberia.helper.EzAppUtils;
import com.valberia.losttreasure.GameApp;

import java.util.Collections;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * Only launchWithStore(true) sets this field, and owned needs it, so a test without a billing
	 * service must not call owned.
	 */
	private InAppBillingService service;

	/** Installs the store; with a service, binds it as the store's billing service, else none binds. */
	private GameApp launchWithStore(boolean billingService) {
		// Installing a package named EzAppUtils.GOOGLE_MARKET makes the store present; the branch
		// below then decides whether billing can bind at all.
		PackageInfo store = new PackageInfo();
		store.packageName = EzAppUtils.GOOGLE_MARKET;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
		if (billingService) {
			// setupService creates the service, and its binder is returned for any bind to the
			// store's billing component, so the manager talks to this very instance.
			service = Robolectric.setupService(InAppBillingService.class);
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName(EzAppUtils.GOOGLE_MARKET, "billing"), service.onBind(null));
		} else {
			// Making the billing action unbindable lets the store exist while binding fails, which
			// billingUnavailableShowsNotSupportedDialog shows as the not-supported dialog.
			shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(
					"com.android.vending.billing.InAppBillingService.BIND");
		}
		GameApp app = launch();
		// Idling the main looper lets the bind and any setup posted during launch finish before
		// the test acts.
		shadowOf(Looper.getMainLooper()).idle();
		return app;
	}

	/** Gives the store this paid purchase, its token the order id; a null payload is this install's. */
	private String owned(GameApp app, String sku, String orderId, String payload) throws Exception {
		// The purchase token equals the order id, so consuming by token removes exactly this
		// entry. With a null payload, the JSON carries this install's stored DeveloperPayload; any
		// other payload marks the purchase as belonging to another install.
		String json = new JSONObject().put("orderId", orderId).put("productId", sku).put("purchaseToken", orderId)
				.put("developerPayload", payload == null ? app.getPreferences(0).getString("DeveloperPayload", "") : payload)
				.toString();
		// The same fixed signature is used for every purchase, and the purchase flow test shows
		// that a purchase arriving through onActivityResult with it is not credited.
		service.addOwnedPurchase(orderId, json, "c2lnbmF0dXJl");
		return json;
	}

	/**
	 * Counts exact matches of a call string, so "onIAPSuccess(3, 0)" recorded once gives 1, and
	 * the same call with other arguments does not count.
	 */
	private static int credits(String call) {
		return Collections.frequency(game(), call);
	}

	@Test
	public void withoutStoreCannotConnectDialogLearnMoreOpensLocalHelp() {
		// The default locale becomes fr-CA and is restored in finally, so the help link can be
		// checked for its hl and dl parameters without leaking the locale into later tests.
		Locale locale = Locale.getDefault();
		Locale.setDefault(new Locale("fr", "CA"));
		try {
			GameApp app = launch();
			// With no store installed, asking to buy item 0 shows the cannot-connect dialog.
			PurchaseManager.instance.purchaseItem(0, 1);

			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(app.getString(com.valberia.losttreasure.R.string.cannot_connect_title),
					shadowOf(dialog).getTitle());
			// The negative button opens local help; after the looper idles, the started activity's
			// data ends with the language and the lowercased country, here hl=fr&dl=ca.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			String opened = shadowOf(app).getNextStartedActivity().getDataString();
			assertTrue(opened, opened.endsWith("hl=fr&dl=ca"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void billingUnavailableShowsNotSupportedDialog() {
		// Here the store is present but its billing bind fails, which gives the not-supported
		// dialog rather than the cannot-connect one.
		GameApp app = launchWithStore(false);
		PurchaseManager.instance.purchaseItem(0, 1);

		assertEquals(app.getString(com.valberia.losttreasure.R.string.billing_not_supported_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void purchaseFlowStartsBuyScreenAndRefusesUnverifiedSignature() throws Exception {
		GameApp app = launchWithStore(true);
		PurchaseManager.instance.purchaseItem(2, 1);
		// The buy screen is started with request code 10001, and the result below must come back
		// with that same code to be handled.
		assertEquals(10001, shadowOf(app).getLastIntentSenderRequest().requestCode);

		// A RESPONSE_CODE of 0 plus the purchase data and its signature is the result the buy
		// screen returns; owned also adds this purchase to the service's owned list.
		Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", owned(app, "item_02", "order-1", null))
				.putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
		app.onActivityResult(10001, Activity.RESULT_OK, result);

		// The purchase of item 2 is not credited, since its signature is refused on this path.
		assertEquals(0, credits("onIAPSuccess(2, 0)"));
		// After the refused purchase, the first retry of item 2 shows no toast, and only the
		// second retry shows the retry message.
		PurchaseManager.instance.purchaseItem(2, 1);
		assertEquals(0, ShadowToast.shownToastCount());
		PurchaseManager.instance.purchaseItem(2, 1);
		assertEquals("Please retry in a few seconds.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void verifiedPurchaseIsConsumedAndCreditedOnce() throws Exception {
		GameApp app = launchWithStore(true);
		PurchaseManager manager = PurchaseManager.instance;

		// A successful consume result for this install's item_03 is credited once, as
		// onIAPSuccess(3, 0), and shows the coins-received toast.
		manager.consumeListener.onConsumeFinished(new BillingResult(0, "Success"), new Purchase(owned(app, "item_03", "order-7", null)));
		assertEquals(1, credits("onIAPSuccess(3, 0)"));
		assertEquals("Congratulations, the coins you purchased have been received!", ShadowToast.getTextOfLatestToast());

		// The same order consumed again must not credit a second time, so the count stays at 1.
		manager.consumeListener.onConsumeFinished(new BillingResult(0, "Success"), new Purchase(owned(app, "item_03", "order-7", null)));
		assertEquals(1, credits("onIAPSuccess(3, 0)"));
	}

	@Test
	public void unverifiedForeignOrUnknownPurchasesAreNotCredited() throws Exception {
		GameApp app = launchWithStore(true);
		PurchaseManager manager = PurchaseManager.instance;

		// Four cases must not credit. They are a failed result with no purchase, a payload from
		// another install, a sku outside the item_NN form, and a failed consume reported to the
		// purchase-finished listener.
		manager.consumeListener.onConsumeFinished(new BillingResult(-1003, "Signature verification failed."), null);
		manager.consumeListener.onConsumeFinished(new BillingResult(0, "Success"), new Purchase(owned(app, "item_04", "order-8", "other")));
		manager.consumeListener.onConsumeFinished(new BillingResult(0, "Success"), new Purchase(owned(app, "coins_99", "order-9", null)));
		manager.purchaseFinishedListener.onPurchaseFinished(new Purchase("{\"productId\":\"item_04\"}"),
				new BillingResult(8, "Error consuming sku item_04"));

		// Searching the whole toString catches any onIAPSuccess, whatever its arguments.
		assertFalse(game().toString().contains("onIAPSuccess"));
	}

	@Test
	public void restoreConsumesAndCreditsOwnedPurchasesWithThisPayload() throws Exception {
		GameApp app = launchWithStore(true);
		// The inventory holds one purchase with this install's payload and one with another
		// install's payload, and restoring must credit only the first.
		Inventory inventory = new Inventory();
		inventory.addPurchase(new Purchase(owned(app, "item_05", "order-5", null)));
		inventory.addPurchase(new Purchase(owned(app, "item_06", "order-6", "other")));

		PurchaseManager.instance.inventoryListener.onInventoryQueried(new BillingResult(0, "Inventory refresh successful."),
				inventory);

		assertEquals(1, credits("onIAPSuccess(5, 0)"));
		assertEquals(0, credits("onIAPSuccess(6, 0)"));
	}
}
