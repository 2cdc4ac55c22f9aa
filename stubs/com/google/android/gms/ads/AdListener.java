/* Stand-in for the Google Mobile Ads (AdMob) SDK (an ad service, not rebuilt): no network. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
