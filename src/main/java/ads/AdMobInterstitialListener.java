/*
 * Keeps one interstitial pending for AdMobProvider. After the ad is closed or fails to load, the
 * loaded flag is cleared and a new request goes out at once, and onAdLoaded sets the flag again.
 * isInterstitialReady therefore reports false from a close until the next successful load.
 */
package ads;

import analytics.AnalyticsLogger;

import com.valberia.render.GameActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class AdMobInterstitialListener extends AdListener {
    final AdMobProvider provider;

    AdMobInterstitialListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // Cleared before reloading so readiness checks report false while the next request is in
        // flight.
        provider.interstitialLoaded = false;
        provider.interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        provider.interstitialLoaded = false;
        // A failed load is retried at once with a fresh request.
        provider.interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        AnalyticsLogger.logEvent(GameActivity.instance, "InterstitialAd_click");
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        provider.interstitialLoaded = true;
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
