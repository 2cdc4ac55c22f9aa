/*
 * Shows one of four image resources, picked at random, and surrounds it with ads. On creation it
 * starts loading a Facebook interstitial, which this activity shows itself from onAdLoaded. It
 * also loads a Facebook native ad that is inflated into native_ad_container once it arrives. If
 * the interstitial fails, onError requests an AdMob interstitial instead, and back presses also
 * request one before the screen closes. onDestroy releases whichever Facebook ad objects exist.
 */
package com.ia2.bpscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import java.util.Random;

/**
 * The interstitial callbacks below receive events only for interstitialAd_fb, because the native
 * ad registers its own anonymous listener.
 */
public class ResultActivity extends Activity implements InterstitialAdListener {
	
	private AdChoicesView adChoicesView;
	private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
	ImageView result_image;

	AdView adViewFB;

	private com.facebook.ads.InterstitialAd interstitialAd_fb;
	public static final String bannerIDFB = "YOUR_FB_BANNER_PLACEMENT_ID";
	public static final String interstitialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// Both loads are asynchronous, so the rest of onCreate runs before either ad arrives.
		loadInterstitialAdFB();
		showNativeAd();
		// finish() closes the screen directly, without passing through this class's onBackPressed
		// and its AdMob request.
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		result_image =(ImageView)findViewById(R.id.result_image);
		final int [] IDS = {R.drawable.reading1,R.drawable.reading2,R.drawable.reading3,R.drawable.reading4};
		final Random r = new Random();
		// nextInt(4) yields 0 to 3, matching the four indices of IDS; for example, val 2 shows
		// IDS[2], the reading3 drawable.
		int val=r.nextInt(4);
		
		if (val==0){
			result_image.setImageResource(IDS[0]);
		}
		else if (val==1)
		{
			result_image.setImageResource(IDS[1]);
		}
		
		else if (val==2)
		{
			result_image.setImageResource(IDS[2]);
		}
		
		else if (val==3)
		{
			result_image.setImageResource(IDS[3]);
		}
		else 
		{
			result_image.setImageResource(IDS[0]);
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == android.R.id.home) {
			// Calls Activity's own back handling rather than the override below, so the Up button
			// closes the screen without requesting an AdMob interstitial.
			super.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadInterstitialAdFB() {
		// Instantiate an InterstitialAd object.
		interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), interstitialIDFB);

		interstitialAd_fb.setAdListener(this);

		// This kicks off loading the interstitial ad; it is shown from onAdLoaded.
		interstitialAd_fb.loadAd();
	}

	@Override
	public void onDestroy() {
		// Each ad object is released only if it was created, so a failed or skipped load leaves
		// nothing to destroy.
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
	@Override
	public void onBackPressed() {
		// A fresh AdMob interstitial is built on each back press and shown only from its load
		// callback, because loadAd returns before the ad is ready.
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
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	/**
	 * The AdMob unit ID comes from the interstitial_ad_unit_id string resource, the same one
	 * onBackPressed uses, and the new ad replaces whatever the interstitial field held.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {
		// Fall back to an AdMob interstitial when the Facebook one fails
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
		});
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// The ad is shown as soon as loading completes, so it appears over the result screen
		// shortly after the screen opens.
		interstitialAd_fb.show();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	private void showNativeAd() {
		nativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				// Ad error callback
			}

			// Callbacks for any ad other than the current nativeAd instance are ignored.
			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				if (ad != nativeAd) {
					return;
				}
				// ad_unit is inflated with attachToRoot false so it takes layout params from the
				// container, and it is then added to the container once.
				nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container);
				LayoutInflater inflater = LayoutInflater.from(ResultActivity.this);
				// Add the Ad view into the ad container.
				l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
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
				// The icon is fetched and placed into the ImageView by the library, outside this
				// callback.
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
		// Loading starts here, but the ad view is built only in onAdLoaded, so if loading fails
		// the container stays empty.
		nativeAd.loadAd();
	}
}
