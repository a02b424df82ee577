/*
 * Wraps one AdMob banner view and one interstitial for AdManager. The constructor looks up the top
 * and bottom containers in the activity's layout, sets up both ads with their listeners and starts
 * loading them at once, so the readiness flags turn true only later, through listener callbacks.
 * Showing a banner first detaches it and then adds it to one container, and the lifecycle hooks
 * forward pause, resume and destroy to the banner view only.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.valberia.losttreasure.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdMobProvider extends AdProvider {
    private AdView bannerView = null;
    /**
     * Package-visible so AdMobInterstitialListener can request a new ad on it.
     */
    InterstitialAd interstitial = null;
    private ViewGroup topLayout = null;
    private ViewGroup bottomLayout = null;

    /**
     * Written by the two listener classes from SDK callbacks and read by isAdLoaded and
     * isInterstitialLoaded.
     */
    boolean bannerLoaded = false;
    boolean interstitialLoaded = false;

    public AdMobProvider(Activity activity, String providerName, String bannerId, String interstitialId) {
        super(activity, providerName);

        // The activity's content view must already contain both containers when the constructor
        // runs.
        topLayout = (ViewGroup) activity.findViewById(R.id.ad_layout_top);
        bottomLayout = (ViewGroup) activity.findViewById(R.id.ad_layout_bottom);

        bannerView = new AdView(activity);
        bannerView.setAdUnitId(bannerId);
        // SMART_BANNER sizes the banner to the width of the screen.
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdListener(new AdMobBannerListener(this));
        bannerView.loadAd(new AdRequest.Builder().build());

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(interstitialId);
        interstitial.setAdListener(new AdMobInterstitialListener(this));
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isAdLoaded() {
        return bannerLoaded;
    }

    @Override
    public boolean isInterstitialLoaded() {
        return interstitialLoaded;
    }

    @Override
    public void onPause() {
        bannerView.pause();
    }

    @Override
    public void onResume() {
        bannerView.resume();
    }

    @Override
    public void onDestroy() {
        bannerView.destroy();
    }

    @Override
    public void showTop() {
        // A view can have only one parent, so the banner is detached before it is added to a
        // container.
        hide();
        topLayout.addView(bannerView);
    }

    @Override
    public void showBottom() {
        hide();
        bottomLayout.addView(bannerView);
    }

    @Override
    public void hide() {
        // removeView on a container that does not hold the banner does nothing, so both are called
        // without checking which one is the parent.
        if (bannerView.getParent() != null) {
            topLayout.removeView(bannerView);
            bottomLayout.removeView(bannerView);
        }
    }

    @Override
    public void showInterstitial() {
        // Showing is skipped until the SDK reports that an ad is loaded.
        if(interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
