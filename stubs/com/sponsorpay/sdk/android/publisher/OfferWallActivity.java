package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;

/**
 * Stand-in for SponsorPay's offer wall screen: a plain activity; no offers are fetched.
 */
public class OfferWallActivity extends Activity {
}
