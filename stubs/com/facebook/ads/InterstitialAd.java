/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers onAdLoaded later, on the main looper. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }

    public void show() {
        Log.i("FacebookAds", "Facebook interstitial shown: " + placementId);
    }

    public void destroy() {
    }
}
