/*
 * Stand-in for the Google Mobile Ads service, which is not rebuilt here: only the members this app
 * calls, serving no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
