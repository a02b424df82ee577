package r;

/**
 * Stand-in for SponsorPay's currency server error.
 */
public final class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** The error message. */
    public String d() {
        return message;
    }
}
