/*
 * Parses the store's purchase JSON once, in the constructor; optString turns each missing field
 * into an empty string, so only input that is not a JSON object throws.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase, read from the store's purchase JSON.
 */
public final class Purchase {
    final String orderId;
    final String sku;
    final String token;
    final String developerPayload;

    public Purchase(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        orderId = o.optString("orderId");
        // The store names the sku productId.
        sku = o.optString("productId");
        token = o.optString("purchaseToken");
        developerPayload = o.optString("developerPayload");
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
