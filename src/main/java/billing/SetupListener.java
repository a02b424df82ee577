/*
 * Called by startSetup, either once the service connects or at once if binding fails.
 */
package billing;

public interface SetupListener {
    void onSetupFinished(BillingResult result);
}
