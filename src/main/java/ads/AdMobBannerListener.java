/*
 * Receives banner events from the Google Mobile Ads SDK and copies load success or failure into
 * the owning provider's bannerLoaded flag. AdManager.isReady reads that flag through isAdLoaded,
 * and leaving the app from a banner is logged as an analytics click.
 */
package ads;

import analytics.AnalyticsLogger;

import com.valberia.render.GameActivity;
import com.google.android.gms.ads.AdListener;

final class AdMobBannerListener extends AdListener {
    final AdMobProvider provider;

    AdMobBannerListener(AdMobProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failed load marks the banner as not ready, and this listener sends no new request.
        provider.bannerLoaded = false;
    }

    @Override
    public final void onAdLeftApplication() {
        super.onAdLeftApplication();
        AnalyticsLogger.logEvent(GameActivity.instance, "ad_click");
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        provider.bannerLoaded = true;
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }
}
