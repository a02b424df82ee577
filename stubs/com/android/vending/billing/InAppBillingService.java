package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Play store's billing service. It answers unpaid: billing supported, a buy
 * intent for any item, and no owned purchase until a test's own call adds one; it consumes what
 * it holds. Nothing registers it: a test binds it.
 */
public class InAppBillingService extends Service {
    /** Owned purchases by token: purchase JSON and signature. */
    private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

    /** A test's own call: the store now holds this paid purchase. */
    public void addOwnedPurchase(String purchaseToken, String purchaseData, String signature) {
        owned.put(purchaseToken, new String[] { purchaseData, signature });
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE")
                    .putExtra("sku", sku).putExtra("developerPayload", payload);
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, buyScreen,
                    PendingIntent.FLAG_IMMUTABLE));
            return answer;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> data = new ArrayList<String>();
            ArrayList<String> signatures = new ArrayList<String>();
            for (String[] purchase : owned.values()) {
                data.add(purchase[0]);
                signatures.add(purchase[1]);
            }
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return answer;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return owned.remove(purchaseToken) != null ? 0 : 8;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
