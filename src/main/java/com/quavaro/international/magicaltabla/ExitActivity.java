package com.quavaro.international.magicaltabla;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by back on the home screen once that screen has finished; it closes at once, so the app
 * ends.
 */
public class ExitActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
