package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's banner sizes; the stand-in banner wraps its content.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
