package com.quavaro.international.magicaltabla;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		// Waits 3000 ms off the UI thread. The finally block opens ScreenActivity even if the
		// sleep is interrupted, unless back has already closed the splash, and finish drops the
		// splash from the back stack.
		Thread splash_thread = new Thread(){
			public void run()
			{
				try{

				 sleep(3000);
				}

				catch(Exception e)

				{
				e.toString();
				}
				finally
				{
					if (!isFinishing()) {
						Intent i=new Intent(SplashActivity.this,ScreenActivity.class);
						startActivity(i);
						finish();
					}
				}
			}
		};
		splash_thread.start();
	}

}
