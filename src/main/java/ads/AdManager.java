/*
 * Keeps a name-keyed registry of ad providers and routes banner, interstitial, readiness and
 * lifecycle calls to them, while tracking whether a banner is currently shown. Every method is
 * synchronized on the instance, so the map and the banner flag change under one lock. Showing a
 * banner at the top or bottom first hides all providers if one is already up, and hideAll clears
 * the flag. Pause, resume and destroy go to every registered provider in key order.
 */
package ads;

import java.util.Map;
import java.util.TreeMap;

public final class AdManager {
    /**
     * TreeMap keeps providers sorted by name, so the loops over all providers visit them in
     * lexicographic key order.
     */
    private final Map<String, AdProvider> providers = new TreeMap<String, AdProvider>();
    /**
     * Set only after a provider was found and asked to show a banner, and cleared only by hideAll.
     */
    private boolean bannerShown = false;

    public synchronized boolean isBannerShown() {
        return bannerShown;
    }

    /**
     * An unknown name reports false rather than throwing; a known one reports the provider's
     * banner load state.
     */
    public synchronized boolean isReady(final String adName) {
        AdProvider provider = providers.get(adName);
        if (provider == null) {
            return false;
        }

        return provider.isAdLoaded();
    }

    /**
     * A provider already under the same name is replaced, and the method returns true in every
     * case.
     */
    public synchronized boolean addProvider(final String adName, AdProvider provider) {
        if (providers.containsKey(adName)) {
            providers.remove(adName);
        }
        providers.put(adName, provider);
        return true;
    }

    public synchronized void pauseAll() {
        for (final Map.Entry<String, AdProvider> provider : providers.entrySet()) {
            if (provider.getValue() != null) {
                provider.getValue().onPause();
            }
        }
    }

    public synchronized boolean isInterstitialReady(String adName) {
        AdProvider provider = providers.get(adName);
        if (provider == null) {
            return false;
        }
        return provider.isInterstitialLoaded();
    }

    public synchronized void resumeAll() {
        for (final Map.Entry<String, AdProvider> provider : providers.entrySet()) {
            if (provider.getValue() != null) {
                provider.getValue().onResume();
            }
        }
    }

    public synchronized void showTop(final String name) {
        // Hiding every provider first means switching from top to bottom moves the banner instead
        // of leaving it in two places.
        if (bannerShown) {
            hideAll();
        }

        AdProvider provider = providers.get(name);
        // If the name is unknown after a preceding hideAll, the flag stays false and no banner is
        // shown.
        if (provider != null) {
            provider.showTop();
            bannerShown = true;
        }
    }

    public synchronized void destroyAll() {
        for (final Map.Entry<String, AdProvider> provider : providers.entrySet()) {
            if (provider.getValue() != null) {
                provider.getValue().onDestroy();
            }
        }
    }

    public synchronized void showBottom(final String name) {
        if (bannerShown) {
            hideAll();
        }

        AdProvider provider = providers.get(name);
        if (provider != null) {
            provider.showBottom();
            bannerShown = true;
        }
    }

    public synchronized void hideAll() {
        for (final Map.Entry<String, AdProvider> provider : providers.entrySet()) {
            if (provider.getValue() != null) {
                provider.getValue().hide();
            }
        }
        // Cleared even when the map is empty or no provider had a banner attached.
        bannerShown = false;
    }

    public synchronized void showInterstitial(String adName) {
        AdProvider provider = providers.get(adName);
        if (provider != null) {
            provider.showInterstitial();
        }
    }
}
