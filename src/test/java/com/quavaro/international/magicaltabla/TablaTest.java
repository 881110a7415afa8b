/*
 * Exercises the drum screen through its fields. The pads share one MediaPlayer field that each tap
 * replaces. The tests also cover the high/low voice switch, microphone recording into Play With
 * Tabla, and the two-step back behaviour. Before each test a media info provider is registered,
 * then the screen is set up and kept together with its controller so that a test can drive pause,
 * stop and destroy itself. Ad checks idle the main looper, because the interstitial load reports
 * back through a delayed post.
 */
package com.quavaro.international.magicaltabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TablaTest {
	ActivityController<MainActivity> controller;
	MainActivity tabla;

	@Before
	public void open() {
		// Gives every data source an empty MediaInfo, so the shadow players that the screen
		// creates accept their source and can start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		tabla = controller.get();
	}

	/** Plays by tapping the view and returns the resource the new player holds. */
	int tap(int id) {
		// Asserts and returns on whatever player instru_TalMusic holds after the click, that is,
		// the one this tap created.
		tabla.findViewById(id).performClick();
		assertTrue(tabla.instru_TalMusic.isPlaying());
		return shadowOf(tabla.instru_TalMusic).getSourceResId();
	}

	/** Full volume, drums faded in, side buttons sliding, interstitial shown. */
	@Test
	public void openingSetsVolumeShowsDrumsAndInterstitial() {
		AudioManager audio = (AudioManager) tabla.getSystemService(Context.AUDIO_SERVICE);
		// Opening the screen raised the music stream to its maximum volume.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
				audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, tabla.rlTablaFirstTop.getVisibility());
		assertEquals(View.VISIBLE, tabla.rlTablaSecoundBottom.getVisibility());
		assertTrue(tabla.fade_In.hasStarted());
		assertTrue(tabla.move.hasStarted());
		assertTrue(tabla.move1.hasStarted());
		// The interstitial is the first "Ads" entry, so this screen logs no banner request before
		// it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("interstitial shown"));
	}

	/** Each zone and button plays its own entry, the bottom pair crosswise. */
	@Test
	public void tapsPlayTheirSoundsAndAnimate() {
		assertEquals(R.raw.tbf_1, tap(R.id.ivOuterTal_1));
		MediaPlayer first = tabla.instru_TalMusic;
		assertEquals(R.raw.tabs_3, tap(R.id.ivInnerTal_C));
		// Replacing the pad player releases the previous one (state END), so only one pad sound
		// plays at a time.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		// Drum zones animate with tabla_scale, while side buttons use other_btn_scale, as checked
		// below.
		assertSame(tabla.tabla_scale, tabla.ivInnerTal_C.getAnimation());
		assertEquals(R.raw.sharnai_2, tap(R.id.ivBtnRight_Top));
		assertEquals(R.raw.dhol, tap(R.id.ivBtnRight_Center));
		assertEquals(R.raw.khanjri1, tap(R.id.ivBtnLeft_Bottom));
		assertEquals(R.raw.darbuka5, tap(R.id.ivBtnRight_Bottom));
		assertSame(tabla.other_btn_scale, tabla.ivBtnRight_Bottom.getAnimation());
	}

	/** The switch changes its icon and the next sound set; a playing sound carries on. */
	@Test
	public void voiceSwitchChangesIconAndSoundSet() {
		tap(R.id.ivMiddleTal_2);
		// Switching the voice leaves the sound already playing untouched.
		tabla.btnSetVoice.performClick();
		assertTrue(tabla.instru_TalMusic.isPlaying());
		// After one switch the icon is the low selector and pads play the second set: middle 2
		// gives tabla_big_mid and right bottom gives fill. A second switch restores the high icon
		// and tbf_2.
		assertEquals(R.drawable.low_btn_selector,
				shadowOf(tabla.btnSetVoice.getDrawable()).getCreatedFromResId());
		assertEquals(R.raw.tabla_big_mid, tap(R.id.ivMiddleTal_2));
		assertEquals(R.raw.fill, tap(R.id.ivBtnRight_Bottom));
		tabla.btnSetVoice.performClick();
		assertEquals(R.drawable.high_btn_selector,
				shadowOf(tabla.btnSetVoice.getDrawable()).getCreatedFromResId());
		assertEquals(R.raw.tbf_2, tap(R.id.ivMiddleTal_2));
	}

	/** Record starts the microphone into Play With Tabla, blinks, and stops on a second tap. */
	@Test
	public void recordStartsAndStops() {
		// Taken before the click, so it bounds the time stamp in the file name from below.
		long before = System.currentTimeMillis();
		tabla.ivBtnRecordAudio.performClick();
		// The shadow is kept because the screen sets recorder to null on stop, and later state is
		// read through it.
		ShadowMediaRecorder recorder = shadowOf(tabla.recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, recorder.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
		File out = new File(recorder.getOutputPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Play With Tabla"), out.getParentFile());
		assertTrue(out.getParentFile().isDirectory());
		// The file name is the start time in milliseconds plus ".mp4", so it must fall between
		// before and now.
		long millis = Long.parseLong(out.getName().replace(".mp4", ""));
		assertTrue(millis >= before && millis <= System.currentTimeMillis());
		assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
		assertTrue(tabla.ivBtnRecordAudio.getAnimation() instanceof AlphaAnimation);

		tabla.ivBtnRecordAudio.performClick();
		// The second tap releases the recorder, clears the field and removes the blink animation.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertNull(tabla.recorder);
		assertNull(tabla.ivBtnRecordAudio.getAnimation());
		assertEquals("Recording Completed", ShadowToast.getTextOfLatestToast());
	}

	/** Back stops the track and a recording and stays; back again leaves and releases; after onPause one back leaves. */
	@Test
	public void backStopsThenLeaves() {
		tap(R.id.ivOuterTal_1);
		MediaPlayer pad = tabla.instru_TalMusic;
		// The track player is created and placed in instru_Track_Song_Music directly, since no tap
		// in this test starts a track.
		MediaPlayer track = MediaPlayer.create(tabla, R.raw.track_1);
		tabla.instru_Track_Song_Music = track;
		track.start();
		tabla.ivBtnRecordAudio.performClick();
		ShadowMediaRecorder recorder = shadowOf(tabla.recorder);
		// The first back releases and clears the track and ends the recording but keeps the screen
		// open; the second back finishes the screen and releases the pad player.
		tabla.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
		assertNull(tabla.instru_Track_Song_Music);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
		assertNull(tabla.ivBtnRecordAudio.getAnimation());
		assertFalse(tabla.isFinishing());
		tabla.onBackPressed();
		assertTrue(tabla.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(pad).getState());
		assertNull(tabla.instru_TalMusic);

		// Calling open() again builds a second screen and replaces both controller and tabla.
		open();
		tabla.ivBtnRecordAudio.performClick();
		recorder = shadowOf(tabla.recorder);
		// After onPause a single back finishes the screen even while recording; the recorder's
		// release is checked only after stop and destroy.
		controller.pause();
		tabla.onBackPressed();
		assertTrue(tabla.isFinishing());
		controller.stop().destroy();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
	}
}
