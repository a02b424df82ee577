package r;

/**
 * Stand-in for SponsorPay's currency server listener.
 */
public interface d_2 {
    void a(b_2 delta);

    void a(a_2 error);
}
