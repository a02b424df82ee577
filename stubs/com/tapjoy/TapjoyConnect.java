package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy offer service: keeps the point total in memory. A completed offer is a
 * test's own call; no server is reached.
 */
public final class TapjoyConnect {
    public static final int OFFERS_VIEW = 0;

    private static TapjoyConnect instance;

    private TapjoyEarnedPointsNotifier earnedPointsNotifier;
    private TapjoyViewNotifier viewNotifier;
    private int pointTotal = 0;
    private int pointsSeen = 0;

    private TapjoyConnect() {
    }

    public static void requestTapjoyConnect(Context context, String appId, String secretKey,
            Hashtable<String, String> flags) {
        instance = new TapjoyConnect();
        log("connect " + appId);
    }

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        viewNotifier = notifier;
    }

    /** Reports the total, and any growth since the last look to the earned-points notifier. */
    public void getTapPoints(TapjoyNotifier notifier) {
        // The notifier is answered synchronously with a fixed currency name, and
        // getUpdatePointsFailed is never called.
        notifier.getUpdatePoints("points", pointTotal);
        if (pointTotal > pointsSeen && earnedPointsNotifier != null) {
            earnedPointsNotifier.earnedTapPoints(pointTotal - pointsSeen);
        }
        pointsSeen = pointTotal;
    }

    /** A completed offer: a test's own call. */
    public void completeOffer(int points) {
        pointTotal += points;
    }

    /**
     * No offer view opens, and viewWillClose and viewDidClose are never reported.
     */
    public void showOffers() {
        log("showOffers");
        viewNotifier.viewWillOpen(OFFERS_VIEW);
        viewNotifier.viewDidOpen(OFFERS_VIEW);
    }

    public void enableDisplayAdAutoRefresh(boolean enable) {
        log("autoRefresh " + enable);
    }

    public void appResume() {
        log("appResume");
    }

    public void appPause() {
        log("appPause");
    }

    public void sendShutDownEvent() {
        log("shutdown");
    }

    private static void log(String message) {
        Log.i("Tapjoy", message);
    }
}
