/*
 * Stand-in for the Google Mobile Ads service, which is not rebuilt here: only the members this app
 * calls, serving no ads.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
