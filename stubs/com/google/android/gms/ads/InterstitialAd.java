/*
 * Stand-in for the Google Mobile Ads service, which is not rebuilt here: only the members this app
 * calls, serving no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Loads at once; show() closes the ad at once through its listener. */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
