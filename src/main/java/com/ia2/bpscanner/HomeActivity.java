/*
 * Builds the home screen and fills it with ads from three SDKs: a Google banner, a Facebook native
 * ad, a Facebook interstitial and a StartApp slider. Its buttons open the gender screen, a share
 * chooser, the developer page and three store listings. The activity is itself the interstitial
 * listener. A successful load shows the interstitial at once, and a failure schedules a StartApp
 * ad two seconds later. The native ad's views are built only when that ad reports it has loaded.
 * onDestroy frees the Facebook objects, and Back opens RecommendedApps instead of leaving.
 */
package com.ia2.bpscanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class HomeActivity extends Activity implements InterstitialAdListener{
    TextView select_gender;
    TextView share_app;
    TextView recomm_apps;
    LinearLayout app1_callerannouncer_mc;
    LinearLayout app2_truecaller_mc;
    LinearLayout app3_gpslocator_apps99;
    StartAppAd startAppAd;
    private AlphaAnimation buttonClickeffect;
    AdView adViewFB;
    /**
     * Placement ID passed to the Facebook interstitial in loadInterstitialAdFB.
     */
    public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
    /**
     * Opened by the recomm_apps button through an ACTION_VIEW intent, so a browser or store app
     * that handles the URL shows it.
     */
    public static final String developerPage = "https://play.google.com/store/apps/developer?id=Mobile+Creatives";
  
/**
 * A single Animation instance, loaded in onCreate and attached to all three app layouts, so they
 * share one timing.
 */
Animation zoomin; 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        // StartApp is initialized before anything else so that the StartAppAd built below and
        // showSlider run after init.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_home);
        
    	      // The activity_home layout must contain a Google AdView with this id, or the cast
    	      // fails; loadAd only starts an asynchronous request.
    	      com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
    		AdRequest adRequest = new AdRequest.Builder().build();
    		mAdView.loadAd(adRequest);
    		// The native request starts before the views below are looked up; its load callback
    		// finds native_ad_container itself, so it does not depend on those fields.
    		showNativeAd();

    		 // for interstial add
    		loadInterstitialAdFB();
		
       // Used by onResume and by the delayed runnable in onError, so it must exist before either
       // runs.
       startAppAd = new StartAppAd(this);                                                             // add start app ads 

       /*================================================Button click effect================================================*/
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
       
        /*================================================FindVIewbyids================================================*/
       
       
        select_gender = (TextView)findViewById(R.id.button_main);
        share_app= (TextView)findViewById(R.id.share_app_id);
        recomm_apps = (TextView)findViewById(R.id.btn_recom_id);
        app1_callerannouncer_mc = (LinearLayout)findViewById(R.id.layot_s1);
        app2_truecaller_mc = (LinearLayout)findViewById(R.id.layot_s2);
        app3_gpslocator_apps99 = (LinearLayout)findViewById(R.id.layot_s3);
       
        
        
        zoomin = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.zoomin);
		app1_callerannouncer_mc.setAnimation(zoomin);
		app2_truecaller_mc.setAnimation(zoomin);
		app3_gpslocator_apps99.setAnimation(zoomin);
      
       
        //=============================================start slider add================================================
        StartAppAd.showSlider(this);
        //================================================On Click Listener==============================================
        select_gender.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				// Opens the next step of the flow; this screen stays underneath in the back stack.
				Intent in=new Intent(getApplicationContext(),SelectGender.class);
				startActivity(in);
			}
		});
        
        share_app.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/*");

				share.putExtra(Intent.EXTRA_TITLE, "Blood Pressure Scanner");
				// The link is the store URL followed by this app's package name; for package
				// com.ia2.bpscanner the text ends in details?id=com.ia2.bpscanner.
				share.putExtra(Intent.EXTRA_TEXT, "Blood Pressure Scanner" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());

				// createChooser makes the picker appear on every share, even when the user has a
				// default app.
				startActivity(Intent.createChooser(share, "share"));
			}
		});
        
        
        recomm_apps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.startAnimation(buttonClickeffect);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(developerPage));
				startActivity(intent);
			}
		});
        
        app1_callerannouncer_mc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i2=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ia2.callernamespeaker"));
		    	startActivity(i2);
			}
		});
        
        app2_truecaller_mc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same pattern as the first layout, but for a different package id.
				Intent i2=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.innovation.hktruecaller"));
		    	startActivity(i2);
			}
		});
        
        app3_gpslocator_apps99.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same pattern again, for the third package id.
				Intent i2=new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.studio99apps.mobilelocationtracker"));
		    	startActivity(i2);
			}
		});

    }
    
  /**
   * Creates the interstitial with the application context and registers this activity as its
   * listener. onAdLoaded or onError below then receive the result of the loadAd call.
   */
  private void loadInterstitialAdFB() {

    		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), interstitialIDFB);

    		interstitialAd_fb.setAdListener(this);

    		interstitialAd_fb.loadAd();

    	}

    	/**
    	 * The null checks cover ads that were never created. All are released before
    	 * super.onDestroy().
    	 */
    	@Override
    	public void onDestroy() {
    		// check if mInterstitialAd is on memory then destroy it
    		if (interstitialAd_fb != null) {
    			interstitialAd_fb.destroy();
    		}

    		if (adViewFB != null) {
    			adViewFB.destroy();
    		}

    		if (nativeAd != null) {
    			nativeAd.destroy();
    		}
    		super.onDestroy();
    	}

    /**
     * Set only inside the native ad's onAdLoaded, when the ad layout is inflated.
     */
    private RelativeLayout nativeAdContainer;
	private LinearLayout l_adView;
    private NativeAd nativeAd;
	/**
	 * Assigned in loadInterstitialAdFB; read by onAdLoaded to show it and by onDestroy to free it.
	 */
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	private AdChoicesView adChoicesView;

	/**
	 * Requests a native ad. When it arrives, inflates ad_unit into the container, fills the title,
	 * body, social context, call-to-action, icon and media from the ad, and registers the layout
	 * for clicks. Errors and clicks are ignored.
	 */
	private void showNativeAd() {
		 nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
		 
	        nativeAd.setAdListener(new AdListener() {
	            @Override
	            public void onError(Ad ad, AdError error) {

	            }

	            @Override
	            public void onAdLoaded(Ad ad) {
	                // Callbacks for any ad other than the current nativeAd are ignored.
	                if (ad != nativeAd) {
	                    return;
	                }
	                // Inflate the native ad layout into the container.
	                nativeAdContainer = (RelativeLayout)findViewById(R.id.native_ad_container);
	                
	                LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
	                // Inflated with attachToRoot false so the container supplies layout params,
	                // then added explicitly on the next line.
	                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
	                nativeAdContainer.addView(l_adView);

	                // Create native UI using the ad metadata.
	                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
	                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
	                TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
	                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
	                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
	                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

	                // Setting the Text
	                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
	                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
	                nativeAdTitle.setText(nativeAd.getAdTitle());
	                nativeAdBody.setText(nativeAd.getAdBody());

	                // Downloading and setting the ad icon.
	                NativeAd.Image adIcon = nativeAd.getAdIcon();
	                // The SDK downloads the icon and sets it into the ImageView itself.
	                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

	                // Setting the cover media.
	                nativeAd.getAdCoverImage();
	                // The media view is handed the whole ad and renders its cover media.
	                nativeAdMedia.setNativeAd(nativeAd);

	                // Register the ad view to listen for clicks.
	                nativeAd.registerViewForInteraction(l_adView);
	            }

	            @Override
	            public void onAdClicked(Ad ad) {

	            }
	        });
	        // Request an ad
	        nativeAd.loadAd();
		
	}
    /*================================================Back Key Pressed================================================*/
    
    @Override
    public void onBackPressed() {
       // super.onBackPressed is never called, so Back opens RecommendedApps on top instead of
       // closing this screen.
       Intent gotorecommend=new Intent(getApplicationContext(), RecommendedApps.class);
       startActivity(gotorecommend);
    }
    
    /*================================================OnResume================================================*/
    
    @Override
    public void onResume() {
    	super.onResume();
    	
        // StartApp's resume hook runs after the framework's onResume on every return to this
        // screen.
        startAppAd.onResume();
    }

	@Override
	public void onAdLoaded(Ad arg0) {
		
	    	     // The interstitial is shown as soon as it loads, so it appears over the home
	    	     // screen shortly after onCreate.
	    	     interstitialAd_fb.show();
	}

	@Override
	public void onAdClicked(Ad arg0) {
		
		
	}

	/**
	 * Fallback when the Facebook interstitial fails. After 2000 ms a StartApp ad is shown, then
	 * the next one is loaded, unless the screen has started finishing by then. The Handler posts
	 * to the looper of the thread that delivers this callback.
	 */
	@Override
	public void onError(Ad arg0, AdError arg1) {
	  	Handler h= new Handler();
			h.postDelayed(
					new Runnable(){
						
						public void run(){
						   if (isFinishing()) return;
						   startAppAd.showAd();
						 
					       startAppAd.loadAd();
						
			   				}
									
			},2000);
		
		
	}
	/**
	 * Display and dismiss events need no handling here; the home screen stays as it was.
	 */
	@Override
	public void onInterstitialDisplayed(Ad arg0) {
		
	
	}
	@Override
	public void onInterstitialDismissed(Ad arg0) {
		
	
	}



}
