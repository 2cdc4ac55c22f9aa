/*
 * Opens the app as the launcher does and checks that Home shows its controls and a native ad.
 * JobsTest reuses the two static helpers, so its screens are reached through the same launch
 * intent and the same create-to-resume setup followed by a looper idle.
 */
package com.ia2.bpscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way the launcher does: from the manifest's MAIN/LAUNCHER entry. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Home, as the launcher opens it. */
    static Activity launch() throws Exception {
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity; with no such
        // entry it gives null and start fails.
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that the intent names, then idles the main looper so its ads answer. */
    static Activity start(Intent intent) throws Exception {
        // The intent must name a component; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The stub ad SDKs answer loadAd through posts to the main looper, so this idle delivers
        // their onAdLoaded before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherOpensHomeWithItsControlsAndNativeAd() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        assertEquals("Start", ((TextView) home.findViewById(R.id.button_main)).getText().toString());
        assertEquals("Share", ((TextView) home.findViewById(R.id.share_app_id)).getText().toString());
        assertEquals("More apps", ((TextView) home.findViewById(R.id.btn_recom_id)).getText().toString());
        for (int id : new int[] {R.id.layot_s1, R.id.layot_s2, R.id.layot_s3}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        // The container gains its single ad view only after the native ad's posted onAdLoaded,
        // which start has already run.
        assertEquals(1, container.getChildCount());
        TextView title = container.getChildAt(0).findViewById(R.id.native_ad_title);
        assertTrue(title.getText().length() > 0);
    }
}
