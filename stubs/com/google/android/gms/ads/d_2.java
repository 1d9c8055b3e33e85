/*
 * Stand-in for Google Mobile Ads' AdRequest under the name some app classes call it by,
 * com.google.android.gms.ads.d_2, with its Builder d_2.a: the same AdRequest and Builder.
 */
package com.google.android.gms.ads;

public class d_2 extends AdRequest {

    d_2() {
    }

    public static class a extends AdRequest.Builder {

        /** build */
        @Override
        public d_2 a() {
            return new d_2();
        }
    }
}
