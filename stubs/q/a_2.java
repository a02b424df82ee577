package q;

/**
 * Stand-in for SponsorPay's credentials.
 */
public final class a_2 {
    private final String token;

    public a_2(String token) {
        this.token = token;
    }

    /** The credentials token. */
    public String a() {
        return token;
    }
}
