/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener. No ad ever loads
 * here, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
