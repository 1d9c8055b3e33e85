/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest and its Builder. A request
 * carries nothing: no ad ever loads here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
