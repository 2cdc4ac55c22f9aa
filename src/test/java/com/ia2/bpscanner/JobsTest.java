/*
 * Drives each job of the app through Robolectric by following the screens the app itself opens:
 * LaunchTest opens Home, the helpers click or touch views, and the intent each activity started is
 * read back from its shadow and started in turn. The scan checks mix real time with the paused
 * main looper, because the scan's java.util.Timer runs on its own thread while posts to the main
 * looper run only when idled, so those tests sleep and then idle. Ad behaviour is seen only
 * through the log lines the stub ad classes write, and ShadowLog.reset between screens keeps one
 * screen's lines from passing the next check.
 */
package com.ia2.bpscanner;

import static com.ia2.bpscanner.LaunchTest.launch;
import static com.ia2.bpscanner.LaunchTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Each job of the app, through the real activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static final String STORE = "https://play.google.com/store/apps/";

    /**
     * MediaInfo(500, 0) gives the sound a 500 ms duration and no preparation delay, so the player
     * can prepare and start at once in each test.
     */
    @Before
    public void hostKnowsTheScanSound() {
        // A device knows how to decode raw/scan_sound; Robolectric must be told.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.scan_sound),
                new MediaInfo(500, 0));
    }

    /**
     * Runs the main-looper tasks that are due now; delayed posts need idleFor, which also moves
     * the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null if the click started nothing, and takes the intent off the shadow's queue, so a
     * later call sees only newer starts.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * One event at (0, 0) with down and event time 0 is enough to fire the view's touch listener.
     */
    static void touch(Activity activity, int id, int action) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * The resource id the drawable was loaded from, for comparing with R.drawable values.
     */
    static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    static int imageOf(Activity activity, int id) {
        return resourceOf(((ImageView) activity.findViewById(id)).getDrawable());
    }

    /**
     * Uri.parse on both sides, so scheme, host and query must match exactly.
     */
    static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
    }

    /**
     * Prefix match, because the stubs append a placement or unit id after the fixed text.
     */
    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    /**
     * Home, then Start, then whatever Start opened.
     */
    static Activity genderPicker() throws Exception {
        return start(click(launch(), R.id.button_main));
    }

    /**
     * A press alone (ACTION_DOWN) on the female button starts the scan; the cast throws if
     * anything else was started.
     */
    static MainActivity scanScreen() throws Exception {
        Activity picker = genderPicker();
        touch(picker, R.id.select_f_id, MotionEvent.ACTION_DOWN);
        return (MainActivity) start(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void startOpensGenderPicker() throws Exception {
        assertTrue(genderPicker() instanceof SelectGender);
    }

    @Test
    public void shareOffersTitleAndStoreLinkOfThisPackage() throws Exception {
        Activity home = launch();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = click(home, R.id.share_app_id);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/*", share.getType());
        assertEquals("Blood Pressure Scanner", share.getStringExtra(Intent.EXTRA_TITLE));
        // The link is built from the package name, so it follows any change of applicationId.
        assertEquals("Blood Pressure Scanner\n" + STORE + "details?id=" + home.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsOpensDeveloperPage() throws Exception {
        assertView(STORE + "developer?id=Mobile+Creatives", click(launch(), R.id.btn_recom_id));
    }

    @Test
    public void promotedAppsOpenTheirStorePages() throws Exception {
        Activity home = launch();
        assertView("market://details?id=com.ia2.callernamespeaker", click(home, R.id.layot_s1));
        assertView("market://details?id=com.innovation.hktruecaller", click(home, R.id.layot_s2));
        assertView("market://details?id=com.studio99apps.mobilelocationtracker", click(home, R.id.layot_s3));
    }

    @Test
    public void backOnHomeOpensRecommendedAppsWhichOffersMoreAppsAndExit() throws Exception {
        Activity home = launch();
        home.onBackPressed();
        // Back on Home does not finish it; it only starts RecommendedApps.
        assertFalse(home.isFinishing());
        Activity recommended = start(shadowOf(home).getNextStartedActivity());
        assertTrue(recommended instanceof RecommendedApps);
        assertView(STORE + "developer?id=Mobile+Creatives", click(recommended, R.id.more_apps_id));
        recommended.findViewById(R.id.exit_id).performClick();
        // Exit calls finishAffinity, which marks this activity as finishing.
        assertTrue(recommended.isFinishing());
    }

    @Test
    public void pressingAGenderShowsItsPressedImageAndOpensTheScan() throws Exception {
        Activity picker = genderPicker();
        // Each row holds the button id, its pressed image and its released image.
        int[][] choices = {{R.id.select_f_id, R.drawable.cfemale, R.drawable.female},
                {R.id.select_m_id, R.drawable.cmale, R.drawable.male}};
        for (int[] choice : choices) {
            View button = picker.findViewById(choice[0]);
            touch(picker, choice[0], MotionEvent.ACTION_DOWN);
            assertEquals(choice[1], resourceOf(button.getBackground()));
            // Each pass consumes its own start, so the male pass sees the male button's intent and
            // not the female one.
            assertEquals(MainActivity.class.getName(),
                    shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
            touch(picker, choice[0], MotionEvent.ACTION_UP);
            assertEquals(choice[2], resourceOf(button.getBackground()));
        }
    }

    /** Holds back_image past the threshold and checks the scan up to the result screen. */
    static void holdCompletesScan(MainActivity scan) throws Exception {
        touch(scan, R.id.back_image, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scanning_bar).getVisibility());
        assertTrue(scan.graph_anim.isRunning());
        assertEquals(State.STARTED, shadowOf(scan.scanSound).getState());
        // After 1.5 s of hold no result dialog may exist yet, so the scan must need longer than
        // that.
        Thread.sleep(1500);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        // Polls at most 100 times at 50 ms, so the scan has up to 5 s more to show its dialog.
        for (int wait = 0; wait < 100 && ShadowDialog.getLatestDialog() == null; wait++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.scanning_bar).getVisibility());
        assertEquals(State.STOPPED, shadowOf(scan.scanSound).getState());
        assertEquals(R.drawable.graph_11, imageOf(scan, R.id.imageView1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The scan is done, so its timer has stopped and takes no more tasks.
        assertThrows(IllegalStateException.class, () -> scan.scanTimer.schedule(new TimerTask() {
            public void run() {}
        }, 0));
        // Moving the clock 2.5 s runs the delayed step that dismisses the dialog, starts
        // ResultActivity and finishes the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(dialog.isShowing());
        assertEquals(ResultActivity.class.getName(),
                shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void holdOverTwoSecondsScansAndOpensResult() throws Exception {
        holdCompletesScan(scanScreen());
    }

    @Test
    public void earlyReleaseResetsAndOpensNoResult() throws Exception {
        // Built directly, without the picker, and kept as a controller so the lifecycle can be
        // driven below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity scan = controller.get();
        touch(scan, R.id.back_image, MotionEvent.ACTION_DOWN);
        // Lets the posts from the press run before the release.
        idle();
        touch(scan, R.id.back_image, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.scanning_bar).getVisibility());
        // Release pauses the sound rather than stopping it, and the graph goes back to its first
        // frame.
        assertEquals(State.PAUSED, shadowOf(scan.scanSound).getState());
        assertFalse(scan.graph_anim.isRunning());
        assertEquals(R.drawable.graph_0, imageOf(scan, R.id.imageView1));
        // Leaving and coming back releases the paused player for a fresh one.
        MediaPlayer paused = scan.scanSound;
        // A full leave-and-return cycle; END is the released state of the old player.
        controller.pause().stop().restart().start().resume();
        assertEquals(State.END, shadowOf(paused).getState());
        // A screen closed mid-hold, as on rotation, completes no scan.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        touch(closed.get(), R.id.back_image, MotionEvent.ACTION_DOWN);
        closed.pause().stop().destroy();
        assertEquals(State.END, shadowOf(closed.get().scanSound).getState());
        // Waits past the hold threshold in real time and then advances the looper, so a scan left
        // running by either screen would have shown a dialog or started Result.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(scan.isFinishing());
        // The restarted screen must still complete a full hold with its fresh player.
        holdCompletesScan(scan);
        controller.pause().stop().destroy();
        // Destroy releases the player the restart created.
        assertEquals(State.END, shadowOf(scan.scanSound).getState());
    }

    @Test
    public void resultShowsAReadingAndCloses() throws Exception {
        Activity result = start(new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class));
        // Any one of the four reading images is accepted.
        assertTrue(Arrays.asList(R.drawable.reading1, R.drawable.reading2, R.drawable.reading3,
                R.drawable.reading4).contains(imageOf(result, R.id.result_image)));
        result.findViewById(R.id.imageView1).performClick();
        assertTrue(result.isFinishing());
        result = start(new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class));
        // The Up button (android.R.id.home) closes Result as the image click does.
        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(result.isFinishing());
    }

    @Test
    public void backShowsAdMobInterstitialAndFinishes() throws Exception {
        MainActivity scan = scanScreen();
        Activity[] screens = {genderPicker(), scan,
                start(new Intent(scan, ResultActivity.class))};
        for (Activity screen : screens) {
            ShadowLog.reset();
            // Back finishes at once, but the AdMob show waits for the stub's posted onAdLoaded, so
            // it is logged only after idle.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertFalse(logged("AdMob", "AdMob interstitial shown"));
            idle();
            assertTrue(logged("AdMob", "AdMob interstitial shown"));
        }
    }

    @Test
    public void facebookInterstitialIsShownOnLoadOrReplacedOnError() throws Exception {
        Activity picker = genderPicker();
        touch(picker, R.id.select_f_id, MotionEvent.ACTION_DOWN);
        Intent scan = shadowOf(picker).getNextStartedActivity();
        // The picker is reopened from the same intent that first started it.
        List<Callable<Activity>> screens = Arrays.asList(LaunchTest::launch, () -> start(picker.getIntent()),
                () -> start(scan), () -> start(new Intent(picker, ResultActivity.class)));
        for (Callable<Activity> open : screens) {
            ShadowLog.reset();
            Activity screen = open.call();
            // start already idled the looper, so the Facebook stub's posted onAdLoaded has run and
            // the ad was shown.
            assertTrue(logged("FacebookAds", "Facebook interstitial shown"));
            ((InterstitialAdListener) screen).onError(null, new AdError());
            idle();
            if (screen instanceof ResultActivity) {
                // Result falls back to an AdMob interstitial.
                assertTrue(logged("AdMob", "AdMob interstitial shown"));
                continue;
            }
            assertFalse(logged("StartApp", "StartApp ad shown"));
            // The other screens fall back to StartApp, which is logged only once the clock has
            // moved 2 s, after both a show and a fresh load.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(logged("StartApp", "StartApp ad shown"));
            assertTrue(logged("StartApp", "StartApp ad loading"));
        }
    }
}
