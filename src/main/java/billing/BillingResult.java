/*
 * Immutable pair handed to every billing listener; success means exactly code 0, so store codes
 * above 0 and local codes below 0 all count as failure.
 */
package billing;

/**
 * Response code and message of one billing operation; code 0 is success.
 */
public final class BillingResult {
    final int response;
    final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response: " + response + ")";
    }
}
