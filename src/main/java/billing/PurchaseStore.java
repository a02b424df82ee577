/*
 * Keeps a set of order ids so that a purchase is credited once: addOrderId inserts into order_ids
 * and reports whether the row was new.
 */
package billing;

import android.content.ContentValues;
import android.content.Context;

/**
 * Records the order ids of credited purchases in purchase.db.
 */
public final class PurchaseStore {
    private final PurchaseDatabaseHelper databaseHelper;

    public PurchaseStore(Context context) {
        databaseHelper = new PurchaseDatabaseHelper(this, context);
    }

    /**
     * True only the first time an order id is stored; the table's primary key refuses a repeat.
     */
    public boolean addOrderId(String orderId) {
        ContentValues values = new ContentValues();
        values.put("_id", orderId);
        // SQLiteDatabase.insert returns -1 on a conflict instead of throwing, so a duplicate id
        // gives false.
        return databaseHelper.getWritableDatabase().insert("order_ids", null, values) != -1;
    }

    public void close() {
        databaseHelper.close();
    }
}
