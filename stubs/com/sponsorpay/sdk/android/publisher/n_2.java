package com.sponsorpay.sdk.android.publisher;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SponsorPay's virtual currency server: keeps, per credentials token, the currency
 * earned since the last request. A completed offer is a test's own call.
 */
public final class n_2 {
    private static final Map<String, Double> unreported = new HashMap<String, Double>();

    /** Answers the listener with the delta since the last request, or an error for an unknown token. */
    public static void a(String token, Context context, r.d_2 listener, String transactionId, String currencyId,
            Map<String, String> customParameters) {
        if (p.a_2.a(token) == null) {
            listener.a(new r.a_2("Unknown credentials token: " + token));
            return;
        }
        Double delta = unreported.remove(token);
        listener.a(new r.b_2(delta == null ? 0 : delta));
    }

    /** A completed offer: a test's own call. */
    public static void completeOffer(String token, double amount) {
        Double earned = unreported.get(token);
        unreported.put(token, earned == null ? amount : earned + amount);
    }
}
