/*
 * Defines the contract that AdManager drives. Load-state queries, banner placement and
 * interstitial display are abstract, while the pause, resume and destroy hooks do nothing by
 * default, so a provider overrides only the ones it needs.
 */
package ads;

import android.app.Activity;

public abstract class AdProvider {
    protected final Activity activity;
    protected final String providerName;

    public AdProvider(Activity activity, final String name) {
        this.activity = activity;
        providerName = name;
    }

    public abstract boolean isAdLoaded();

    public abstract boolean isInterstitialLoaded();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public abstract void showTop();

    public abstract void showBottom();

    public abstract void hide();

    public abstract void showInterstitial();
}
