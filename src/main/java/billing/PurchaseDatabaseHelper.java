/*
 * Creates and versions the SQLite file holding a single table of purchase order ids, whose text
 * primary key keeps each id unique. SQLiteOpenHelper calls onCreate on the first open and
 * onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package billing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens the database that stores the order ids of purchases.
 */
final class PurchaseDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "purchase.db";
    /**
     * Raising this value makes existing installs run onUpgrade, which drops and recreates the
     * table and so loses the stored order ids.
     */
    private static final int DATABASE_VERSION = 1;

    private final PurchaseStore store;

    public PurchaseDatabaseHelper(PurchaseStore store, Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.store = store;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE order_ids(_id TEXT PRIMARY KEY)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is nothing to migrate when the target is version 1.
        if (newVersion == 1) {
            return;
        }
        Log.w("PurchaseDatabase", "Database upgrade from old: " + oldVersion
                + " to: " + newVersion);
 
        // Dropping and recreating the table discards every stored order id instead of migrating
        // rows.
        db.execSQL("DROP TABLE IF EXISTS order_ids");
        db.execSQL("CREATE TABLE order_ids(_id TEXT PRIMARY KEY)");
    }
}
