/*
 * Checks the recordings screen against the external-storage folder Play With Tabla. Rows come from
 * that folder's files. A plain file at that path gives no rows. A tap sends an audio view intent
 * for the tapped file. After back, a loaded interstitial is no longer shown. Each test opens a new
 * DownloadList through open(), and the list is filled by the time setup returns.
 */
package com.quavaro.international.magicaltabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {
	/**
	 * The same path that TablaTest expects recordings to be written to.
	 */
	File folder = new File(Environment.getExternalStorageDirectory(), "Play With Tabla");

	DownloadList open() {
		return Robolectric.buildActivity(DownloadList.class).setup().get();
	}

	/**
	 * Builds row n through the adapter with no recycled view and reads its name, so the row does
	 * not need to be laid out in the ListView.
	 */
	String row(ListView list, int n) {
		return ((TextView) list.getAdapter().getView(n, null, list).findViewById(R.id.txt_song_name))
				.getText().toString();
	}

	/** The folder is made when missing; each file in it is a row with its name. */
	@Test
	public void listsEachFileInTheFolder() throws Exception {
		// This first open runs with no folder present; it gives zero rows and creates the folder,
		// as the next line checks.
		assertEquals(0, ((ListView) open().findViewById(R.id.listview)).getCount());
		assertTrue(folder.isDirectory());
		for (String name : new String[] { "1.mp4", "2.mp4", "3.mp4" }) {
			new File(folder, name).createNewFile();
		}
		// A new screen is opened so that its list is built after the three files exist.
		ListView list = (ListView) open().findViewById(R.id.listview);
		assertEquals(3, list.getCount());
		// Compared as sets because File listing order is not guaranteed.
		assertEquals(new HashSet<>(Arrays.asList("1.mp4", "2.mp4", "3.mp4")),
				new HashSet<>(Arrays.asList(row(list, 0), row(list, 1), row(list, 2))));
	}

	/** A folder that cannot be listed gives an empty list. */
	@Test
	public void unlistableFolderGivesNoRows() throws Exception {
		folder.getParentFile().mkdirs();
		// A plain file at the folder's path makes File.listFiles return null, which the screen
		// must turn into an empty list.
		folder.createNewFile();
		assertEquals(0, ((ListView) open().findViewById(R.id.listview)).getCount());
	}

	/** Tapping row n opens file n in an audio app. */
	@Test
	public void tapOpensThatRowsFile() throws Exception {
		folder.mkdirs();
		new File(folder, "1.mp4").createNewFile();
		new File(folder, "2.mp4").createNewFile();
		DownloadList recordings = open();
		ListView list = (ListView) recordings.findViewById(R.id.listview);
		// The expected URI is built from row 1's own text, so the check holds whatever order the
		// files are listed in.
		shadowOf(list).performItemClick(1);
		Intent view = shadowOf(recordings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(new File(folder, row(list, 1))), view.getData());
		assertEquals("audio/*", view.getType());
	}

	/** Banner requested; interstitial shown once loaded, not once back is pressed. */
	@Test
	public void interstitialShownOnlyWhileBackNotPressed() {
		open();
		assertEquals("banner ad requested", ShadowLog.getLogsForTag("Ads").get(0).msg);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Two entries: the banner request, then the interstitial once its delayed load has run.
		assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
		assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.startsWith("interstitial shown"));

		// This second screen gets back before its load callback runs; after idling, only its
		// banner entry is added, giving 3 in all, so no interstitial is shown.
		open().onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(3, ShadowLog.getLogsForTag("Ads").size());
	}
}
