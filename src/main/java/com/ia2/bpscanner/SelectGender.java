package com.ia2.bpscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Gender picker screen. Both choices open MainActivity. Ads come from a Facebook native ad, a
 * Facebook interstitial, a StartApp slider with a StartApp fallback, and an AdMob interstitial on
 * back.
 */
public class SelectGender extends Activity implements InterstitialAdListener {
	//startapp

	
	StartAppAd startAppAd;
	
	InterstitialAd interstitial;
	
	private AdChoicesView adChoicesView;
	private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;

	
	//facebook ads
	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	AdView adViewFB;

		public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	
	TextView select_female,select_male;

	private void loadInterstitialAdFB() {
		// Instantiate an InterstitialAd object.
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), interstitialIDFB);

		interstitialAd_fb.setAdListener(this);

		// This kicks off loading the interstitial ad; it is shown from onAdLoaded.
		interstitialAd_fb.loadAd();
	}

	@Override
	public void onDestroy() {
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

	private void showNativeAd() {
		// The container is filled only in onAdLoaded, so a failed load leaves it empty.
		nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				if (ad != nativeAd) 
				{
					// Callbacks for any ad other than the current nativeAd are ignored.
					return;
				}
				nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
				LayoutInflater inflater = LayoutInflater.from(SelectGender.this);
				// Add the Ad view into the ad container.
				l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
				// Inflated with attachToRoot false so it takes the container's layout params, then
				// added explicitly.
				nativeAdContainer.addView(l_adView);

				// Create native UI using the ad metadata.
				ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
				TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
				MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
				TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
				Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

				// Set the Text.
				nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				nativeAdTitle.setText(nativeAd.getAdTitle());
				nativeAdBody.setText(nativeAd.getAdBody());

				// Download and display the ad icon.
				NativeAd.Image adIcon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
				nativeAd.getAdCoverImage();

				// Download and display the cover image.
				nativeAdMedia.setNativeAd(nativeAd);

				// Register the ad view for clicks
				nativeAd.registerViewForInteraction(l_adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad click callback
			}
		});
		nativeAd.loadAd();
	}

	//end of facebook ads

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The StartApp SDK is initialised before any StartApp ad object is created or the slider
		// is shown below.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		
		setContentView(R.layout.selectgender);
	
		
		showNativeAd();

		loadInterstitialAdFB();
		
		// Must be assigned in onCreate because onResume and the error fallback dereference it
		// without a null check.
		startAppAd = new StartAppAd(SelectGender.this);
		
		select_female = (TextView)findViewById(R.id.select_f_id);
		select_male = (TextView)findViewById(R.id.select_m_id);
		
		 StartAppAd.showSlider(this);
		 		
		// The next screen starts on ACTION_DOWN, not on release, while the pressed image is shown.
		// Returning true claims the whole gesture so ACTION_UP, or ACTION_CANCEL when the new screen
		// takes the gesture, reaches this listener and restores the normal image.
		select_female.setOnTouchListener(new View.OnTouchListener() 
		{
		 @Override
		 public boolean onTouch(View v, MotionEvent event)
		 {
		    int action = event.getAction();
		    switch (action) {
		    case MotionEvent.ACTION_DOWN:
		      select_female.setBackgroundResource(R.drawable.cfemale);
		      startActivity(new Intent(getApplicationContext(),MainActivity.class));
		      	
		        break;
		    case MotionEvent.ACTION_CANCEL:
		    case MotionEvent.ACTION_UP:
		    	select_female.setBackgroundResource(R.drawable.female);
		     
		    
		    	 
		        break;
		    }
		    return true;
		  }
		}); 
		
		// Same behaviour as the female option and the same Intent with no extras, so the choice
		// shows only in the button images.
		select_male.setOnTouchListener(new View.OnTouchListener() 
		{
		 @Override
		 public boolean onTouch(View v, MotionEvent event)
		 {
		    int action = event.getAction();
		    switch (action) {
		    case MotionEvent.ACTION_DOWN:
		    	select_male.setBackgroundResource(R.drawable.cmale);
		    	startActivity(new Intent(getApplicationContext(),MainActivity.class));
		      	
		        break;
		    case MotionEvent.ACTION_CANCEL:
		    case MotionEvent.ACTION_UP:
		    	select_male.setBackgroundResource(R.drawable.male);
		     

		    
		    	 
		        break;
		    }
		    return true;
		  }
		});

	}
	@Override
	public void onBackPressed() {
		// A new AdMob interstitial is built on every back press. The activity finishes at the
		// super call right away, and the ad shows only when its load completes.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

		// Create ad request.
		AdRequest myreq = new AdRequest.Builder().build();
		interstitial.loadAd(myreq);
		interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});//INTERSTITIAL AD MOB

		super.onBackPressed();
	}
	@Override
	public void onResume() {
	  super.onResume();
	  // Forwards the lifecycle event to StartApp. This relies on startAppAd having been set in
	  // onCreate.
	  startAppAd.onResume();
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) 
	{

	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// Fall back to a StartApp ad shortly after the Facebook interstitial fails
				Handler handler = new Handler();
		// Runs 2000 ms after the failure, and does nothing if the screen has started finishing in
		// that time.
		handler.postDelayed(new Runnable() {
		public void run() {
		if (isFinishing()) return;
		startAppAd.showAd();
		startAppAd.loadAd();
		}
		}, 2000);
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shown as soon as loading finishes, on top of the picker.
		interstitialAd_fb.show();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}
}
