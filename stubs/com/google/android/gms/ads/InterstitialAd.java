/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd. No ad service is here, so
 * no ad ever loads: a request does nothing, the ad is never loading nor loaded, showing it does nothing
 * and its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
