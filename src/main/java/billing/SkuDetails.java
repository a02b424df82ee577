/*
 * Holds one product listing parsed from its JSON text. The constructor reads each field once, and
 * optString gives an empty string for a missing key, so only malformed JSON raises JSONException.
 * The raw JSON is kept and returned by toString.
 */
package billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public final class SkuDetails {
    String itemId;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(String itemId, String json) throws JSONException {
    	this.itemId = itemId;
    	this.json = json;
        JSONObject o = new JSONObject(this.json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }
}
