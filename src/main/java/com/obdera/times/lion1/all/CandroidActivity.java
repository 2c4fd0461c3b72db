/*
 * Base activity that owns one DisplayMetrics object for its whole life and offers a switch to a
 * title-less fullscreen window.
 */
package com.obdera.times.lion1.all;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base activity of the engine: one DisplayMetrics that the activity fills and hands to its views.
 */
public class CandroidActivity extends Activity
{
	/**
	 * Final and handed out by reference, so a caller fills it in place (GameActivity passes it to
	 * getMetrics) and every view given it sees the same values.
	 */
	private final DisplayMetrics displayMetrics = new DisplayMetrics();

	public DisplayMetrics getDisplayMetrics()
	{
		return displayMetrics;
	}

	/**
	 * Must be called before setContentView.
	 */
	public void setFullscreen(boolean fullscreen)
	{
		if (fullscreen)
		{
			// requestWindowFeature throws once content has been set, which is why the method must
			// run before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
