/*
 * Drives a tabla pad screen: each tap on a drum head or side button stops the current sound and
 * plays a raw resource picked from one of two twelve-entry sound sets, and the record button
 * toggles microphone recording into the Play With Tabla folder. onCreate turns the music stream to
 * full volume, then finds the views, wires the fourteen buttons to onClick and starts the entry
 * animations. An interstitial ad is loaded and shown as soon as it arrives.
 */
package com.quavaro.international.magicaltabla;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends Activity implements View.OnClickListener {

	int i;

	int arrayOfInt[];

	ImageButton btnSetVoice;

	ImageView ivBtnRecordAudio;

	ImageButton ivBtnLeft_Bottom, ivBtnRight_Bottom, ivBtnLeft_Top,
			ivBtnRight_Top, ivBtnLeft_Center, ivBtnRight_Center;

	ImageView ivInnerTal_3, ivMiddleTal_2, ivOuterTal_1,

	ivInnerTal_C, ivMiddleTal_B, ivOuterTal_A;

	/**
	 * instru_TalMusic holds the pad sound, at most one at a time; instru_Track_Song_Music is the
	 * song-track player, cleared by stopPlayingtrack and onPause.
	 */
	MediaPlayer instru_TalMusic, instru_Track_Song_Music;

	List<Integer> myList;

	static final String AUDIO_RECORDER_FILE_EXT_3GP = ".3gp";

	static final String AUDIO_RECORDER_FILE_EXT_MP4 = ".mp4";

	String str2;
	InterstitialAd interstitialAd;

	AlertDialog levelDialoggg;

	ArrayAdapter<String> arrayAdapter;

	boolean flag = false;

	boolean flagVoice = true;

	/**
	 * Set by onPause and the first back press, cleared by playTrack; onBackPressed leaves the
	 * screen only while it is set.
	 */
	boolean isStop = false;

	/**
	 * Mirrors whether recorder is capturing; onClick and onBackPressed flip it together with the
	 * blink animation.
	 */
	boolean isRecording = false;

	Animation tabla_scale, other_btn_scale, fade_In, move, move1,
			blinkingAnimation;
	long time2;

	RelativeLayout rlTablaFirstTop, rlTablaSecoundBottom;

	MediaRecorder recorder;

	/**
	 * Indexed by currentFormat together with file_exts, so the container format and the file
	 * extension stay paired: index 0 gives MPEG_4 with .mp4, index 1 gives THREE_GPP with .3gp.
	 */
	int output_formats[] = { MediaRecorder.OutputFormat.MPEG_4,
			MediaRecorder.OutputFormat.THREE_GPP, };
	int reklamdurum = 0;
	int currentFormat = 0;
	String durum = "0";
	String[] file_exts = { AUDIO_RECORDER_FILE_EXT_MP4,
			AUDIO_RECORDER_FILE_EXT_3GP


	};

	MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {

		public void onError(MediaRecorder mr, int what, int extra) {

		}
	};

	MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {

		public void onInfo(MediaRecorder mr, int what, int extra) {

		}
	};

	CountDownTimer counter;

	// Sounds used while flagVoice is true, indexed by button
	int[] first_Instr_Voice = new int[] { R.raw.tbf_1,

			R.raw.tbf_2,
			R.raw.tbf_3,

			R.raw.tabs_1,

			R.raw.tabs_2,

			R.raw.tabs_3,

			R.raw.sharnai_1,
			R.raw.sharnai_2,
			R.raw.other_3,
			R.raw.dhol,
			R.raw.darbuka5,
			R.raw.khanjri1

	};

	// Sounds used while flagVoice is false, indexed by button
	int[] first_Instr_Voice2 = new int[] { R.raw.tabla_big_outer,

			R.raw.tabla_big_mid,
			R.raw.tabla_big_inner,

			R.raw.tabla_small_outer,
			R.raw.tabla_small_mid,
			R.raw.tabla_small_inner,

			R.raw.sharnai_2,
			R.raw.sitarsound,

			R.raw.other_3,
			R.raw.dhol,
			R.raw.fill,
			R.raw.khanjri1

	};
	String[] trackName = new String[] {

	"Tack_1", "Track_2", "Track_3"

	};
	int[] trakList = new int[] {

	R.raw.track_1,

	R.raw.track_2,

	R.raw.track_3,

	};

	/**
	 * Registers this activity as click listener on every pad, side button, the record button and
	 * the voice switch; bindView must have run first, or the fields are still null.
	 */
	void Listner() {

		btnSetVoice.setOnClickListener(this);

		ivBtnRecordAudio.setOnClickListener(this);

		ivOuterTal_1.setOnClickListener(this);

		ivMiddleTal_2.setOnClickListener(this);

		ivInnerTal_3.setOnClickListener(this);

		ivOuterTal_A.setOnClickListener(this);

		ivMiddleTal_B.setOnClickListener(this);

		ivInnerTal_C.setOnClickListener(this);

		ivBtnLeft_Top.setOnClickListener(this);

		ivBtnRight_Top.setOnClickListener(this);

		ivBtnLeft_Center.setOnClickListener(this);

		ivBtnRight_Center.setOnClickListener(this);

		ivBtnLeft_Bottom.setOnClickListener(this);

		ivBtnRight_Bottom.setOnClickListener(this);
	}

	/**
	 * Must run after bindView, since it animates the views found there.
	 */
	void animation() {

		tabla_scale = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tabla_scale);

		other_btn_scale = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.other_btn_scale);

		fade_In = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

		move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_img);

		move1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_img1);

		rlTablaFirstTop.setVisibility(View.VISIBLE);

		rlTablaFirstTop.startAnimation(fade_In);

		rlTablaSecoundBottom.setVisibility(View.VISIBLE);

		rlTablaSecoundBottom.startAnimation(fade_In);

		ivBtnLeft_Top.startAnimation(move);

		ivBtnRight_Top.startAnimation(move1);

		ivBtnLeft_Center.startAnimation(move1);

		ivBtnRight_Center.startAnimation(move);
	}

	void bindView()

	{

		btnSetVoice = (ImageButton) findViewById(R.id.btnSetVoice);

		// The voice button's image reflects the active sound set: the high image for flagVoice
		// true, the low one for false; onClick swaps both together.
		if (flagVoice) {
			btnSetVoice.setImageResource(R.drawable.high_btn_selector);

		} else

		{
			btnSetVoice.setImageResource(R.drawable.low_btn_selector);

		}

		ivBtnRecordAudio = (ImageView) findViewById(R.id.imgRecord);

		ivOuterTal_1 = (ImageView) findViewById(R.id.ivOuterTal_1);

		ivMiddleTal_2 = (ImageView) findViewById(R.id.ivMiddleTal_2);

		ivInnerTal_3 = (ImageView) findViewById(R.id.ivInnerTal_3);

		ivOuterTal_A = (ImageView) findViewById(R.id.ivOuterTal_A);

		ivMiddleTal_B = (ImageView) findViewById(R.id.ivMiddleTal_B);

		ivInnerTal_C = (ImageView) findViewById(R.id.ivInnerTal_C);

		ivBtnLeft_Top = (ImageButton) findViewById(R.id.ivBtnLeft_Top);

		ivBtnRight_Top = (ImageButton) findViewById(R.id.ivBtnRight_Top);

		ivBtnLeft_Center = (ImageButton) findViewById(R.id.ivBtnLeft_Center);

		ivBtnRight_Center = (ImageButton) findViewById(R.id.ivBtnRight_Center);

		ivBtnLeft_Bottom = (ImageButton) findViewById(R.id.ivBtnLeft_Bottom);

		ivBtnRight_Bottom = (ImageButton) findViewById(R.id.ivBtnRight_Bottom);

		rlTablaFirstTop = (RelativeLayout) findViewById(R.id.rlTablaFirstTop);

		rlTablaSecoundBottom = (RelativeLayout) findViewById(R.id.rlTablaSecoundBottom);

	}

	void playTrack(int resId) {

		// Every caller in onClick calls stopPlaying first, which nulls the player, so each tap
		// builds a new player with MediaPlayer.create, which returns it already prepared.
		if (instru_TalMusic == null) {
			instru_TalMusic = MediaPlayer.create(this, resId);
		} else {
			AssetFileDescriptor afd = getResources().openRawResourceFd(resId);
			try {
				instru_TalMusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		instru_TalMusic.start();

		// Any sound started re-arms the two-step back, so the next back press only stops playback.
		isStop = false;
	}

	void stopPlaying()

	{

		// Does nothing when no player exists, so callers may invoke it repeatedly, as
		// onBackPressed and onDestroy both do.
		if (instru_TalMusic != null) {
			instru_TalMusic.stop();

			instru_TalMusic.release();

			instru_TalMusic = null;
		}
	}

	/**
	 * MediaRecorder needs this order: source, output format, encoder, output file, then prepare
	 * and start. The platform throws IllegalStateException when it is broken. Failures are
	 * printed, the recorder is released and false is returned.
	 */
	boolean startRecording() {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		// currentFormat picks the format here and the extension in getFilename, keeping both
		// aligned; AMR_NB is used for either format.
		recorder.setOutputFormat(output_formats[currentFormat]);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		recorder.setOutputFile(getFilename());
		recorder.setOnErrorListener(errorListener);
		recorder.setOnInfoListener(infoListener);

		try {
			recorder.prepare();
			recorder.start();
			return true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after prepare or start threw; releasing here frees the microphone and
		// leaves recorder null, which stopRecording treats as nothing to stop.
		recorder.release();
		recorder = null;
		return false;
	}

	String getFilename() {

		// This is the same folder DownloadList lists, so finished recordings show up there.
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath(), "Play With Tabla");
		if (!file.exists())
			file.mkdirs();
		// Names the file by the current time in milliseconds plus the extension for currentFormat,
		// e.g. a clock of 123456 with format 0 gives .../Play With Tabla/123456.mp4.
		return (file.getAbsolutePath() + "/" + System.currentTimeMillis() + file_exts[currentFormat]);
	}

	void stopRecording() {
		// A null recorder means nothing is recording, so onDestroy may call this at any time.
		if (null != recorder) {
			recorder.stop();
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

	void stopPlayingtrack() {

		// Stops and frees the song-track player only when one exists, then clears the field so
		// later calls skip it.
		if (instru_Track_Song_Music != null) {

			instru_Track_Song_Music.stop();

			instru_Track_Song_Music.release();

			instru_Track_Song_Music = null;
		}
	}

	/**
	 * Two-step back: the first press stops the track and the tabla sound (and a running
	 * recording), the second press leaves and releases both players.
	 */
	public void onBackPressed() {
		
		// When nothing has played since onPause or the last back press, this skips straight to
		// leaving.
		if (!isStop) {

			isStop = true;

			stopPlayingtrack();

			stopPlaying();

			if (isRecording)

			{
				isRecording = false;

				ivBtnRecordAudio.clearAnimation();

				stopRecording();
			}
		}

		else {
			
			// super.onBackPressed finishes the activity; the players are then stopped and released
			// so no sound outlives the screen.
			super.onBackPressed();

			finish();

			stopPlaying();

			stopPlayingtrack();

		}

	}

	public void onClick(View v) {

		// The sound set is read once per tap, so a change of flagVoice takes effect from the next
		// pad tap.
		int[] voices = first_Instr_Voice;

		if (flagVoice)

		{
			voices = first_Instr_Voice;

		}

		else

		{
			voices = first_Instr_Voice2;

		}

		switch (v.getId()) {

		case R.id.ivOuterTal_1:

			MainActivity.this.stopPlaying();

			// Drum heads 1, 2, 3 and A, B, C use entries 0 to 5 of the set; the side buttons use
			// entries 6 to 11.
			playTrack(voices[0]);

			ivOuterTal_1.startAnimation(tabla_scale);

			break;

		case R.id.ivMiddleTal_2:

			MainActivity.this.stopPlaying();

			playTrack(voices[1]);

			ivMiddleTal_2.startAnimation(tabla_scale);

			break;

		case R.id.ivInnerTal_3:

			MainActivity.this.stopPlaying();

			playTrack(voices[2]);

			ivInnerTal_3.startAnimation(tabla_scale);

			break;

		case R.id.ivOuterTal_A:

			MainActivity.this.stopPlaying();

			playTrack(voices[3]);

			ivOuterTal_A.startAnimation(tabla_scale);

			break;

		case R.id.ivMiddleTal_B:

			MainActivity.this.stopPlaying();

			playTrack(voices[4]);

			ivMiddleTal_B.startAnimation(tabla_scale);

			break;

		case R.id.ivInnerTal_C:

			MainActivity.this.stopPlaying();

			playTrack(voices[5]);

			ivInnerTal_C.startAnimation(tabla_scale);

			break;

		case R.id.imgRecord: 
			
				if (!isRecording) {
					// The flag is set before the attempt and reset when startRecording returns
					// false; break then skips the toast and the blinking.
					isRecording = true;

					if (!startRecording()) {
						isRecording = false;
						break;
					}

					Toast.makeText(MainActivity.this, "Recording started",
							Toast.LENGTH_SHORT).show();

					// Alpha fades from 1 to 0 over 50 ms after a 20 ms offset, reversing and
					// repeating endlessly until clearAnimation stops it when recording ends.
					blinkingAnimation = new AlphaAnimation(1, 0);

					blinkingAnimation.setDuration(50);

					blinkingAnimation.setStartOffset(20);

					blinkingAnimation
							.setRepeatMode(Animation.REVERSE);

					blinkingAnimation.setRepeatCount(Animation.INFINITE);

					ivBtnRecordAudio.startAnimation(blinkingAnimation);
				}

				else

				{
					isRecording = false;

					ivBtnRecordAudio.clearAnimation();

					stopRecording();

					Toast.makeText(MainActivity.this, "Recording Completed",
							Toast.LENGTH_SHORT).show();

				}
			break;

		case R.id.ivBtnLeft_Top:

			MainActivity.this.stopPlaying();

			playTrack(voices[6]);

			ivBtnLeft_Top.startAnimation(other_btn_scale);

			break;

		case R.id.ivBtnRight_Top:

			MainActivity.this.stopPlaying();

			playTrack(voices[7]);

			ivBtnRight_Top.startAnimation(other_btn_scale);

			break;

		case R.id.ivBtnLeft_Center:

			MainActivity.this.stopPlaying();

			playTrack(voices[8]);

			ivBtnLeft_Center.startAnimation(other_btn_scale);

			break;

		case R.id.ivBtnRight_Center:

			MainActivity.this.stopPlaying();

			playTrack(voices[9]);

			ivBtnRight_Center.startAnimation(other_btn_scale);

			break;
		case R.id.ivBtnLeft_Bottom:

			MainActivity.this.stopPlaying();

			// The bottom buttons are crossed: left bottom plays entry 11 and right bottom entry
			// 10.
			playTrack(voices[11]);

			ivBtnLeft_Bottom.startAnimation(other_btn_scale);

			break;
		case R.id.ivBtnRight_Bottom:

			MainActivity.this.stopPlaying();

			playTrack(voices[10]);

			ivBtnRight_Bottom.startAnimation(other_btn_scale);

			break;
		case R.id.btnSetVoice:

			// Only the flag and the button image change here; no sound is played or stopped.
			if (flagVoice) {
				btnSetVoice.setImageResource(R.drawable.low_btn_selector);
				flagVoice = false;

			} else {

				btnSetVoice.setImageResource(R.drawable.high_btn_selector);

				flagVoice = true;

			}

			break;

		}

	}

	protected void onCreate(Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);

		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Raises the music stream, which MediaPlayer uses by default, to its maximum; flag 0 shows
		// no volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

		// bindView must come first, because Listner and animation use the view fields it fills.
		bindView();
		
		Listner();

		animation();
		// Interstitial ad
		load();

	}
	 

	@Override
	protected void onPause() {
		super.onPause();

		isStop = true;
		
		if (instru_Track_Song_Music != null) {

			instru_Track_Song_Music.stop();

			instru_Track_Song_Music.release();

			instru_Track_Song_Music = null;
		}

	}

	@Override
	protected void onDestroy() {
		// Leaving without the second back press, or being recreated, must not keep the tabla
		// sound or the microphone.
		super.onDestroy();

		stopPlaying();

		stopRecording();
	}
	
	/**
	 * Unlike DownloadList, the interstitial is shown whenever it finishes loading, with no
	 * back-press check.
	 */
	public void load() {
		interstitialAd = new InterstitialAd(MainActivity.this);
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

}
