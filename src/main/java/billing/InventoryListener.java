/*
 * queryInventory always passes a non-null inventory, which may be empty.
 */
package billing;

public interface InventoryListener {
    void onInventoryQueried(BillingResult result, Inventory inventory);
}
