/*
 * Wraps the in-app billing service behind callbacks. startSetup binds and stores the service stub
 * that every later call uses, so setup must have connected before launchPurchaseFlow,
 * queryInventory or consume run. launchPurchaseFlow sets the single async flag and remembers the
 * request code and listener. The host activity must then pass its result into
 * handleActivityResult, which clears the flag, checks the signature through verifiedPurchase and
 * hands the purchase on once. queryInventory filters owned items through the same check, consume
 * reports through its own listener type, and dispose unbinds and drops the stub and the pending
 * listener.
 */
package billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.valberia.helper.EzAppUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to Google Play's in-app billing service, version 3. Every purchase is verified against
 * the public key before it is reported; one that can't be verified is never handed on.
 */
public final class BillingHelper {
    /**
     * Codes 0, 3 and 6 come from the store, while the negative values are set by this class itself
     * for local failures, so the two ranges never collide.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    static final int IABHELPER_USER_CANCELLED = -1005;

    private static final String TAG = "BillingHelper";
    /**
     * Every service call passes this type, so only in-app items are ever queried, bought or
     * consumed.
     */
    private static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * The application context is kept instead of the caller's, so the helper does not hold an
     * activity; binding and unbinding both use it.
     */
    private final Context context;
    /**
     * Holds the Base64 X.509 public key, decoded anew on each verification, so a bad key makes
     * every purchase fail verification instead of making the constructor throw.
     */
    private final String signatureBase64;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or dispose.
     */
    private IInAppBillingService service;
    /**
     * Kept so dispose can unbind; it is null when binding was refused, which makes dispose skip
     * unbindService.
     */
    private ServiceConnection serviceConnection;
    private boolean debugLog = false;
    /**
     * Guards launchPurchaseFlow against a second overlapping purchase; flagStartAsync sets it and
     * endAsyncOperation clears it.
     */
    private boolean asyncInProgress = false;
    /**
     * Request code of the pending purchase, compared in handleActivityResult against each incoming
     * activity result.
     */
    private int requestCode;
    /**
     * Non-null only between a successful launch and its result, which is how handleActivityResult
     * tells a pending flow from a stale result.
     */
    private ConsumeListener purchaseListener;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    /**
     * Only affects the debug line written in verifiedPurchase.
     */
    public void setDebugLogging(boolean enable) {
        debugLog = enable;
    }

    /**
     * Binds to the store's billing service and reports whether in-app billing is supported.
     */
    public void startSetup(final SetupListener listener) {
        // Setup is reported asynchronously: the listener fires from onServiceConnected, not from
        // startSetup itself, unless binding is refused below.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // If the system reconnects, onServiceConnected runs again and calls the setup
                // listener a second time.
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                try {
                    // Asks for billing API version 3 with in-app items; a non-zero answer becomes
                    // the result code, e.g. 3 gives a failed result with the not-supported
                    // message.
                    int response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
                    listener.onSetupFinished(new BillingResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 not supported."));
                } catch (RemoteException e) {
                    // A remote failure maps to the local code -1001, so isFailure is true.
                    listener.onSetupFinished(new BillingResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                }
            }
        };

        // The explicit package limits the bind to the store app, so no other app can answer this
        // action.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage(EzAppUtils.GOOGLE_MARKET);
        // When bindService returns false no connection will ever arrive, so the listener is called
        // here synchronously with code 3, and the connection is dropped so that dispose does not
        // unbind it.
        if (!context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            serviceConnection = null;
            listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Can be called repeatedly: after the first call serviceConnection is null, so unbindService
     * is not repeated.
     */
    public void dispose() {
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * Starts the store's buy screen; the result arrives through handleActivityResult. Throws
     * IllegalStateException while another flow runs.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, ConsumeListener listener,
            String payload) {
        // Throws before any work if a purchase is already pending, so every failure path below
        // must clear the flag itself.
        flagStartAsync("launchPurchaseFlow");
        BillingResult failure;
        try {
            // The payload travels to the store with the request; Purchase later reads a
            // developerPayload field from the store's JSON.
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            int response = buyIntentBundle.getInt("RESPONSE_CODE");
            if (response == BILLING_RESPONSE_RESULT_OK) {
                // The request code and listener are stored before the intent starts, so that a
                // result delivered afterwards can be matched.
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                this.requestCode = requestCode;
                this.purchaseListener = listener;
                // The result comes back through the activity's onActivityResult with this same
                // requestCode; the empty Intent and zero flags change nothing in the sender.
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                // Returns with the flag still set; on this path only handleActivityResult ends the
                // flow.
                return;
            }
            // A non-zero store response, such as 3, is passed through unchanged as the result
            // code.
            failure = new BillingResult(response, "Unable to buy item " + sku);
        } catch (IntentSender.SendIntentException e) {
            failure = new BillingResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
        } catch (RemoteException e) {
            failure = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
        }
        // Every failure path clears the flag and reports synchronously with a null purchase, so
        // the caller can start again.
        endAsyncOperation();
        listener.onConsumeFinished(failure, null);
    }

    /**
     * Handles the buy screen's result; false when the request code is not the purchase flow's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Foreign request codes, and results that arrive with no pending listener, are left to the
        // caller; because the listener is cleared below, a second delivery of the same result is
        // ignored.
        if (requestCode != this.requestCode || purchaseListener == null) {
            return false;
        }
        // The flow ends here whatever the outcome, so the listener called below may already start
        // a new purchase.
        endAsyncOperation();

        BillingResult result;
        Purchase purchase = null;
        // Missing data counts as error 6, while a missing RESPONSE_CODE extra reads as 0, leaving
        // the outcome to resultCode and the signature check.
        int response = data == null ? BILLING_RESPONSE_RESULT_ERROR : data.getIntExtra("RESPONSE_CODE", 0);
        // Cancel wins over the response code: a cancelled screen always reports -1005, even when
        // data carries a code.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new BillingResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            result = new BillingResult(response, "Problem purchasing item.");
        } else {
            // Only this branch yields a purchase, and only when the signature over the raw JSON
            // verifies.
            purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                    data.getStringExtra("INAPP_DATA_SIGNATURE"));
            result = purchase == null
                    ? new BillingResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.")
                    : new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success");
        }
        // Cleared before the call, so the listener can start another purchase and a repeated
        // result is ignored.
        ConsumeListener listener = purchaseListener;
        purchaseListener = null;
        listener.onConsumeFinished(result, purchase);
        return true;
    }

    /**
     * Reports the owned purchases whose signatures verify.
     */
    public void queryInventory(InventoryListener listener) {
        // Starts empty; unverified items are simply left out, so the result can succeed with fewer
        // purchases than the store holds.
        Inventory inventory = new Inventory();
        BillingResult result;
        try {
            // The null continuation token asks for the first page only; no further pages are
            // requested.
            Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, null);
            int response = owned.getInt("RESPONSE_CODE");
            if (response == BILLING_RESPONSE_RESULT_OK) {
                ArrayList<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The two lists are parallel: the signature at index i belongs to the data at
                // index i.
                for (int i = 0; i < purchaseData.size(); i++) {
                    Purchase purchase = verifiedPurchase(purchaseData.get(i), signatures.get(i));
                    if (purchase != null) {
                        inventory.addPurchase(purchase);
                    }
                }
                // The code stays 0 even when some items failed verification.
                result = new BillingResult(response, "Inventory refresh successful.");
            } else {
                result = new BillingResult(response, "Error refreshing inventory.");
            }
        } catch (RemoteException e) {
            result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        }
        // Runs on the calling thread after the blocking remote call, and the inventory passed on
        // is non-null even on failure.
        listener.onInventoryQueried(result, inventory);
    }

    /**
     * Consumes the purchase by its token. Holds no asynchronous flag, so it may run in a loop.
     */
    public void consume(Purchase purchase, PurchaseFinishedListener listener) {
        BillingResult result;
        try {
            // The token identifies the purchase to the store; a Purchase whose JSON lacked
            // purchaseToken carries an empty string here.
            int response = service.consumePurchase(3, context.getPackageName(), purchase.getToken());
            result = new BillingResult(response, response == BILLING_RESPONSE_RESULT_OK
                    ? "Successful consume of sku " + purchase.getSku() : "Error consuming sku " + purchase.getSku());
        } catch (RemoteException e) {
            result = new BillingResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming.");
        }
        // The listener receives the same purchase it was given, together with the outcome, on the
        // calling thread.
        listener.onPurchaseFinished(purchase, result);
    }

    /**
     * Clears the purchase-in-progress flag; handleActivityResult and the failure paths of
     * launchPurchaseFlow call it, and a caller can as well.
     */
    public void endAsyncOperation() {
        asyncInProgress = false;
    }

    private void flagStartAsync(String operation) {
        // Throws instead of queueing: the second caller gets IllegalStateException and the first
        // flow's state is left untouched.
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation is in progress.");
        }
        asyncInProgress = true;
    }

    /**
     * The purchase when its signature verifies with the public key (SHA1withRSA), else null.
     * A key, signature or purchase that can't be read fails.
     */
    private Purchase verifiedPurchase(String purchaseData, String signature) {
        try {
            // The key is rebuilt on each call, which for queryInventory means once per owned item.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(signatureBase64, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the exact bytes of the JSON string as received, in the platform
            // default charset, so the string must not be reparsed or reformatted before this.
            verifier.update(purchaseData.getBytes());
            // Even after a valid signature, a JSONException thrown by Purchase is caught below, so
            // malformed JSON also yields null.
            if (verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
                return new Purchase(purchaseData);
            }
        } catch (Exception e) {
            // Falls through: an unreadable key, signature or purchase is not verified.
        }
        if (debugLog) {
            Log.d(TAG, "Signature verification failed.");
        }
        return null;
    }
}
