/*
 * Stand-in for Google Mobile Ads' InterstitialAd under the name some app classes call it by,
 * com.google.android.gms.ads.h (short member names): the same InterstitialAd.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h extends InterstitialAd {

    public h(Context context) {
        super(context);
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    /** loadAd */
    public void a(d_2 request) {
        loadAd(request);
    }

    /** setAdListener */
    public void a(b_2 listener) {
        setAdListener(listener);
    }

    /** isLoaded */
    public boolean a() {
        return isLoaded();
    }

    /** isLoading */
    public boolean b() {
        return isLoading();
    }
}
