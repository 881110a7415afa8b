/*
 * Lists the files in the Play With Tabla folder on external storage and opens a tapped one with
 * any app that views audio. onCreate loads a banner and an interstitial ad, creates the folder if
 * needed, then fills listData with file names from the same array it keeps in fileAll, so a row's
 * position picks the matching file. The interstitial is shown once it loads unless back has
 * already been pressed, which onBackPressed records in backclick.
 */
package com.quavaro.international.magicaltabla;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class DownloadList extends Activity {
	private static final String LOG_TAG = "InterstitialSample";
	private AdapterDownloadList adapter;
	InterstitialAd interstitialAd;
	private ListView listview_song;
	/**
	 * Static and index-aligned with listData; replaced on every onCreate.
	 */
	public static File[] fileAll;
	File fileDirectory = new File(Environment.getExternalStorageDirectory()
			+ "/Play With Tabla/");
	public ArrayList<String> listData = new ArrayList<String>();
	int reklamdurum = 0;
	/**
	 * True until back is pressed; read at the moment the interstitial finishes loading.
	 */
	Boolean backclick = true;

	/**
	 * Maps the four AdRequest error codes to short text; any other code leaves the initial value
	 * unchanged.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadlist);
		AdView adView = (AdView) findViewById(R.id.adView);
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().build();
		// Load ads into Banner Ads
		adView.loadAd(adRequest);
		
		load();
		if (!fileDirectory.exists()) {
			fileDirectory.mkdirs();
		}
		listview_song = ((ListView) findViewById(R.id.listview));
		File[] files = this.fileDirectory.listFiles();
		// listFiles still gives null when the folder cannot be made or read; list nothing then.
		if (files == null) {
			files = new File[0];
		}
		// Both fileAll and listData come from this one array, so their indexes match; listFiles
		// gives no guaranteed order, but it is the same order for both.
		fileAll = files;
		for (int i = 0; i < files.length; ++i) {
			this.listData.add(files[i].getName());
		}

		adapter = new AdapterDownloadList(this, listData);
		listview_song.setAdapter(adapter);
		listview_song.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.fromFile(fileAll[position]),
								"audio/*");
						startActivity(intent);
					}
				});
	}
	public void load(){
		interstitialAd = new InterstitialAd(DownloadList.this);
		// Set the ad unit ID for the interstitial ad
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
		// Set an AdListener for the interstitial ad
		interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {						
						// An ad that arrives after back was pressed is not shown.
						if(backclick){						
						interstitialAd.show();}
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
	 * Restores reklamdurum, written by onSaveInstanceState under the same key.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		this.reklamdurum = savedInstanceState.getInt("reklamdurum");
	}

	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("reklamdurum", this.reklamdurum);
	}
public void onBackPressed(){
	super.onBackPressed();
	backclick=false;
}
}
