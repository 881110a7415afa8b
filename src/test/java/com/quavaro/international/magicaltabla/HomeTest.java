/*
 * Drives the splash, home and exit screens under Robolectric and checks which screens or view
 * intents each action starts, plus the "Ads" log lines that home writes. Splash timing is watched
 * by sleeping in real time and polling the started-activity queue. The interstitial is checked by
 * idling the main looper, because its load reports back through a main-thread post delayed by 500
 * ms. The tap helper builds a new home screen for each call, so each button press is checked on
 * its own.
 */
package com.quavaro.international.magicaltabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** The launcher screen has no title and opens home after its wait. */
	@Test
	public void splashOpensHomeAfterItsWait() throws Exception {
		// setup() takes the splash through create, start and resume, so its wait has begun by the
		// time it returns.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// peek leaves the queue as it is; nothing may be started before the wait runs.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		Intent next = null;
		// Polls at most 60 times at 100 ms, about 6 s in all, and stops as soon as an intent
		// appears; if none appears, next stays null and the following line throws instead of
		// asserting.
		for (int i = 0; i < 60 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(ScreenActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** Back during the wait closes the splash, and home does not open after it. */
	@Test
	public void backDuringSplashWaitOpensNothing() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
		// Real time passes here, so a start left pending by the wait would reach the queue before
		// the check.
		Thread.sleep(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	/**
	 * Builds a new home screen and clicks child number button of the content root's first child,
	 * so the index follows the layout's child order: 0 Start, 1 Rate, 2 Folder, 3 More. Returns
	 * the next started intent, or null if the click starts nothing.
	 */
	static Intent tap(int button) {
		ScreenActivity home = Robolectric.buildActivity(ScreenActivity.class).setup().get();
		ViewGroup root = (ViewGroup) home.findViewById(android.R.id.content);
		((ViewGroup) root.getChildAt(0)).getChildAt(button).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	/** Start, Rate, Folder and More as the layout binds them. */
	@Test
	public void homeButtonsOpenTheirScreensAndLinks() {
		assertEquals(MainActivity.class.getName(), tap(0).getComponent().getClassName());
		// Rate and More name no component; they are ACTION_VIEW intents checked only by their URI.
		Intent rate = tap(1);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quavaro.international.magicaltabla"), rate.getData());
		assertEquals(DownloadList.class.getName(), tap(2).getComponent().getClassName());
		Intent more = tap(3);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/search?q=pub:Quavaro+International"), more.getData());
	}

	/** Back opens ExitActivity and closes home; ExitActivity closes too. Other keys are left to the window. */
	@Test
	public void backOnHomeEndsTheApp() {
		ScreenActivity home = Robolectric.buildActivity(ScreenActivity.class).setup().get();
		// A false return means home did not consume volume up, and home stays open.
		assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(home.isFinishing());
		// ExitActivity is built from the very intent home sent; create() alone is enough because
		// onCreate calls finish().
		assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
	}

	/** The banner is requested and the interstitial shown once loaded. */
	@Test
	public void homeRequestsBannerAndShowsInterstitialOnceLoaded() {
		Robolectric.buildActivity(ScreenActivity.class).setup();
		// The banner request logs at once during setup, while the interstitial has not been shown
		// yet.
		assertEquals("banner ad requested", ShadowLog.getLogsForTag("Ads").get(0).msg);
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		// Idling one second runs the delayed onAdLoaded post; home then calls show(), which logs
		// the ad unit as the second entry.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("interstitial shown: ca-app-pub-3940256099942544/1033173712",
				ShadowLog.getLogsForTag("Ads").get(1).msg);
	}
}
