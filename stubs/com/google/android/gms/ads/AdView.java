/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (the banner). No ad service is here,
 * so no ad ever loads: the view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad ever loads. */
    public void loadAd(AdRequest request) {
    }
}
