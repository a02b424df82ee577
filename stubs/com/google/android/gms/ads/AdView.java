package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the AdMob SDK's banner: a plain view that loads at once, logs its lifecycle, and
 * reports a click as leaving the application. No ad service is reached.
 */
public class AdView extends TextView implements View.OnClickListener {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(this);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The size is ignored and need not be set before loadAd, unlike the SDK's AdView.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdLoaded();
    }

    public void pause() {
        Log.i("AdView", "pause " + adUnitId);
    }

    public void resume() {
        Log.i("AdView", "resume " + adUnitId);
    }

    public void destroy() {
        Log.i("AdView", "destroy " + adUnitId);
    }

    @Override
    public void onClick(View view) {
        adListener.onAdLeftApplication();
    }
}
