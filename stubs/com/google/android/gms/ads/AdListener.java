/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (short member names as the app
 * calls them). No ad ever loads here, so nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** onAdClosed */
    public void a() {
    }

    /** onAdLoaded */
    public void b() {
    }
}
