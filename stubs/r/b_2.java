package r;

/**
 * Stand-in for SponsorPay's currency server answer.
 */
public final class b_2 {
    private final double delta;

    public b_2(double delta) {
        this.delta = delta;
    }

    /** The currency earned since the last request. */
    public double e() {
        return delta;
    }
}
