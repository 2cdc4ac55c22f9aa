/*
 * Runs a press-and-hold "scan". Touching back_image starts a looping sound, a frame animation, a
 * sweeping bar and a Timer that ticks every 10 ms. Once the hold passes 2000 ms, a tick moves to
 * the UI thread, stops the effects, shows the final graph and an "Analyzing" dialog, and 2500 ms
 * later opens ResultActivity and finishes. Releasing earlier pauses and resets everything. The
 * touch listener, the timer task and the lifecycle methods all share the fields then and
 * scanState. Ads run alongside: a Facebook interstitial with a StartApp fallback, a Google banner,
 * a StartApp slider and a Google interstitial requested on Back.
 */
package com.ia2.bpscanner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements
InterstitialAdListener{
    Timer scanTimer;
    TimerTask scanTask;
    MediaPlayer scanSound;
    /**
     * Start of the current press, in ms. The timer task and ACTION_UP both compare it with the
     * current time; onResume and onRestart also reset it.
     */
    long then;
    long temp_time;
    /**
     * A hold must last strictly more than this many ms to count as a scan.
     */
    int longClickDuration = 2000;
    /**
     * 1 while a scan may still complete, 0 once it has. Each ACTION_DOWN sets it back to 1.
     */
    int scanState = 1;
    AnimationDrawable graph_anim;
    /**
     * Period of the scan timer in ms; the first tick comes 5 ms after the press.
     */
    int interval = 10;
    ImageView scanning_bar;
    ImageView back_image;
    Animation mAnimation;
    InterstitialAd interstitial;
    StartAppAd startAppAd;
    AdView adView;
    ProgressDialog dialog;
    public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	com.facebook.ads.AdView adViewFB;
    
    private void loadInterstitialAdFB() {

		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), interstitialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
	}
    
    @Override
	public void onDestroy() {
		// check if mInterstitialAd is on memory then destroy it
		if (interstitialAd_fb != null) {
			interstitialAd_fb.destroy();
		}
		if (adViewFB != null) {
			adViewFB.destroy();
		}
		// A hold cut short by the screen closing stops ticking here.
		if (scanTimer != null) {
			// Timers are not stopped by the activity lifecycle, so a live one is cancelled here.
			scanTimer.cancel();
		}
		// The player is released last, after the timer that could touch it is cancelled.
		scanSound.release();
        
		super.onDestroy();
	}
    
   public  void onBackPressed() {
  
		// A Google interstitial is created and requested, and its listener shows it once it loads.
		// super.onBackPressed then runs at once without waiting for that load.
		interstitial= new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
		AdRequest myreq = new AdRequest.Builder().build();
		interstitial.loadAd(myreq);

		interstitial.setAdListener(new AdListener(){
		

		        @Override
		        public void onAdLoaded() {
		        interstitial.show(); 
		        }
		});
    	
    	super.onBackPressed();
    }
    
    @Override
    protected void onResume() {
        
        // Resets the press start time whenever the screen returns to the foreground.
        then=System.currentTimeMillis();
        super.onResume();
        startAppAd.onResume();
     
    }
    @Override
    protected void onRestart() {
    	// The old player is released and a fresh looping player is created, so that start() on
    	// the next press works from a prepared state.
    	scanSound.release();
    	scanSound = MediaPlayer.create(this, R.raw.scan_sound);
        scanSound.setLooping(true);
       then=System.currentTimeMillis();
    	super.onRestart();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(MainActivity.this, "YOUR_STARTAPP_APP_ID", false);
        // Created before the layout and set to loop, so the sound runs for the whole hold however
        // long it lasts.
        scanSound = MediaPlayer.create(this, R.raw.scan_sound);
        scanSound.setLooping(true);
        setContentView(R.layout.activity_main);
        
     // add facebook interstital
        
       loadInterstitialAdFB();
        
        // add start ad
        
        startAppAd = new StartAppAd(this);
        
        ImageView iv = (ImageView) this.findViewById(R.id.imageView1);
        // graph_0 is the idle image. A press clears it and a completed scan replaces it with
        // graph_11.
        iv.setImageResource(R.drawable.graph_0);

    // Banner ad
        adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequests = new AdRequest.Builder().build();
		adView.loadAd(adRequests);
		
		   // start slider ad
        StartAppAd.showSlider(this);
        
        
        scanning_bar = (ImageView)findViewById(R.id.scanning_bar);
        back_image = (ImageView)findViewById(R.id.back_image);
        scanning_bar.setVisibility(View.GONE);
        // The imageView1 background in the layout must be an AnimationDrawable, or this cast
        // fails.
        graph_anim = (AnimationDrawable) iv.getBackground();
        back_image.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                	
                	 scanState = 1;
                	  // Each press gets a new Timer, because a cancelled Timer cannot schedule
                	  // again.
                	  scanTimer = new Timer();
                ImageView iv = (ImageView) findViewById(R.id.imageView1);
                // Clearing the foreground bitmap lets the background frame animation show through.
                iv.setImageBitmap(null);
                graph_anim.start();
                 scanSound.start();
                 then=System.currentTimeMillis();
                 scanning_bar.setVisibility(View.VISIBLE);
                 // Moves the bar from y+200 to y-200 px over 1000 ms, repeating forever in
                 // reverse, so it sweeps up and back down once every 2 s.
                 mAnimation = new TranslateAnimation(0, 0, 200, -200);  
                 mAnimation.setDuration(1000);  
                 mAnimation.setRepeatCount(-1);
                 mAnimation.setRepeatMode(Animation.REVERSE);
                 mAnimation.setInterpolator(new LinearInterpolator());
                 scanning_bar.setAnimation(mAnimation);

                 // once the press has lasted long enough, finish the scan and open the result
                 scanTask = new TimerTask() {
                     @Override
                     public void run() {
                         // Worked example: a press at t=0 ticks every 10 ms, and the first tick
                         // with elapsed time above 2000, around 2005 ms, posts the finishing
                         // runnable.
                         if (System.currentTimeMillis() - then > longClickDuration) {
                             runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (scanState == 1) {
                                     	  scanning_bar.clearAnimation();
                  scanning_bar.setVisibility(View.INVISIBLE);
                                         scanSound.stop();
                                         graph_anim.stop();
                                         ImageView iv = (ImageView) findViewById(R.id.imageView1);
                                         iv.setImageResource(R.drawable.graph_11);
                                         
                                         dialog = new ProgressDialog(MainActivity.this);
                                         dialog.setMessage("Analyzing ...");
                                 		 dialog.setCancelable(false);
                                 		dialog.show();
                                 		Handler h= new Handler();
                             			h.postDelayed(
                             					new Runnable(){
                             						
                             						public void run(){
                             							// The dialog is made cancellable before cancel,
                             							// which dismisses it just before the result screen
                             							// opens.
                             							dialog.setCancelable(true);
                             							dialog.cancel();
                             							
                             							 Intent gotoresult=new Intent(MainActivity.this, ResultActivity.class);
			                                             
			                                             startActivity(gotoresult);
			                                             // finish removes this screen, so Back from the
			                                             // result does not return to a finished scan.
			                                             finish();
             			                          					}
                             										
                             				},2500);
                                 					                                        
                                         // This is set after the delayed result is scheduled, so
                                         // later ticks that pass the time check do not show a
                                         // second dialog. The scan is done, so the timer stops.
                                         scanState = 0;
                                         scanTimer.cancel();
                                     }
                                     else if (scanState == 0) {
                                     }
                                 }
                             });
                         }
                     }
                 };
                 // Runs the task after 5 ms and then every interval ms until the timer is
                 // cancelled.
                 scanTimer.schedule(scanTask, 5, interval);
                 
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                // A release after the threshold only hides the bar. Stopping the sound and the
                // animation, and cancelling the timer, are left to the timer's UI runnable.
                if(System.currentTimeMillis()- then > longClickDuration)   {
                	  scanning_bar.clearAnimation();
                scanning_bar.setVisibility(View.INVISIBLE);
                	return false;
                }
                  scanning_bar.clearAnimation();
                scanning_bar.setVisibility(View.INVISIBLE);
                // pause, not stop, keeps the player prepared, so the next press can call start()
                // again.
                scanSound.pause();
               graph_anim.stop();
               
 
               ImageView iv = (ImageView) findViewById(R.id.imageView1);
               iv.setImageResource(R.drawable.graph_0);
                // Both are cancelled on an early release. For example, letting go at 1500 ms fails
                // the 2000 ms check, so the graph resets and no result opens.
                scanTask.cancel();
                scanTimer.cancel();
                return true;
            }  
                // Returning true on ACTION_DOWN and other actions keeps this view receiving the
                // rest of the gesture, including ACTION_UP.
                return true;
            }
        });
    
    }
    
    @Override
	public void onAdClicked(Ad arg0) {
		
		  
	}
	/**
	 * Fallback when the Facebook interstitial fails. After 2000 ms a StartApp ad is shown and the
	 * next one is loaded, unless the screen has started finishing by then.
	 */
	@Override
	public void onError(Ad arg0, AdError arg1) {
	
	  	Handler h= new Handler();
			h.postDelayed(
					new Runnable(){
						
						public void run(){
						   // Skipped if the screen is closing, for example after the scan has
						   // moved on to ResultActivity.
						   if (isFinishing()) return;
						   startAppAd.showAd();
						 
					       startAppAd.loadAd();
						
			   				}
									
			},2000);
		
	}

	@Override
	public void onAdLoaded(Ad arg0) {
		
    	     // The interstitial is shown as soon as it loads, which may happen while the user is
    	     // holding the scan button.
    	     interstitialAd_fb.show();
	}
	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	
	}
	/**
	 * Dismissal needs no handling; the scan screen is left in whatever state it was in.
	 */
	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	
	}

}
