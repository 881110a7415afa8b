/*
 * Runs the home screen: button handlers start the pad screen or the recordings list, or open store
 * pages whose addresses come from string resources. onCreate loads a banner and an interstitial
 * that is shown once loaded, and the back key is turned into a jump to ExitActivity that also
 * closes this screen.
 */
package com.quavaro.international.magicaltabla;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScreenActivity extends Activity {
private InterstitialAd interstitialAd;



String package_nam="https://play.google.com/store/apps/details?id=com.example.magicaltabla";



        /**
         * Like rate, folder and more, it takes a View, the signature that android:onClick layout
         * handlers need.
         */
        public void Start(View view) {

    	startActivity(new Intent(this, MainActivity.class));

    }
	
	
	public void rate(View view)
	{
		// The store address comes from a string resource, so it can change without touching code.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(
				getResources().getString(R.string.rate)));
		startActivity(goToMarket);
				
		
	}
	
	public void folder(View view) {
		
		Intent i=new Intent(getApplicationContext(),DownloadList.class);
		startActivity(i);
		
	}
	
public void more(View view){
	Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(
			getResources().getString(R.string.more)));
	startActivity(goToMarket);
	
}
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.splash_screen);
		AdView adView = (AdView) findViewById(R.id.adView);
		   // Request for Ads
		      AdRequest adRequest = new AdRequest.Builder().build();
		    // Load ads into Banner Ads
		   adView.loadAd(adRequest);
		   load();
	}

	public void load() {
		interstitialAd = new InterstitialAd(ScreenActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						interstitialAd.show();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
				});
		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial
		interstitialAd.loadAd(adRequest);

	}
	
/**
 * Back opens ExitActivity and closes this screen and is reported handled; other keys keep the
 * default handling, such as volume.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
         if(keyCode == KeyEvent.KEYCODE_BACK) {
             // super then sees a digit key rather than back, so the Activity's own back handling
             // does not also run; event still carries the back code, which the return line checks.
             keyCode = KeyEvent.KEYCODE_1;
             Intent i = new Intent(getApplicationContext(),ExitActivity.class);
 			startActivity(i);
 			// finish removes this screen from the back stack, so going back from ExitActivity does
 			// not return here.
 			finish();
         }
         
         return super.onKeyDown(keyCode, event) || event.getKeyCode() == KeyEvent.KEYCODE_BACK;
}
}
