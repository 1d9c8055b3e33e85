/*
 * Stand-in for Google Mobile Ads' AdListener under the name some app classes call it by,
 * com.google.android.gms.ads.b_2: the same AdListener.
 */
package com.google.android.gms.ads;

public abstract class b_2 extends AdListener {
}
