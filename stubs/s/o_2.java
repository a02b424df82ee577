package s;

/**
 * Stand-in for SponsorPay's string helper.
 */
public final class o_2 {
    /** True when the string is neither null nor empty. */
    public static boolean b(String value) {
        return value != null && !value.isEmpty();
    }
}
