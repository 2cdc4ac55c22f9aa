/* Stand-in for the StartApp SDK (an ad service, not rebuilt): no network. */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void showSlider(Activity activity) {
    }

    public void onResume() {
    }

    public void loadAd() {
        Log.i("StartApp", "StartApp ad loading");
    }

    public void showAd() {
        Log.i("StartApp", "StartApp ad shown");
    }
}
