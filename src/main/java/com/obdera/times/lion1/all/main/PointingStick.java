/*
 * Maps a screen touch to a body region by scaling the point to a 320x480 base and testing it
 * against fixed boxes for head, belly and two feet, or 0 when none matches.
 */
package com.obdera.times.lion1.all.main;

import android.util.DisplayMetrics;

import com.obdera.times.lion1.all.Renderable;

/**
 * 触摸位置判断
 * @ClassName: PointingStick
 */
public class PointingStick extends Renderable
{

	/**
	 * 头
	 */
	public static final int E_HEAD = 1;

	/**
	 * 肚子
	 */
	public static final int E_BELLY = 2;

	public static final int E_FOOT = 3;

	public static final int E_FOOT2 = 4;
	/**
	 * dm
	 */
	private DisplayMetrics mDisplay;

	/**
	 * 构造器
	 */
	public PointingStick(DisplayMetrics dm)
	{
		mDisplay = dm;
	}

	/**
	 *指的是触到哪种位置
	 */
	public int touchLocale(int x, int y)
	{
		int locale = 0;
		// E.g. on a 480x800 screen, touch (240, 400) scales to (160, 240) and falls in the head
		// box.
		float touchx = ((float) 320 / mDisplay.widthPixels) * x;
		float touchy = ((float) 480 / mDisplay.heightPixels) * y;

		// Bounds are strict, so a point on an edge or in a gap such as y between 280 and 281
		// returns 0.
		if (touchx > 110 && touchy > 180 && touchx < 210 && touchy < 280)
		{
			locale = E_HEAD;
		} else if (touchx > 110 && touchy > 281 && touchx < 210 && touchy < 360)
		{
			locale = E_BELLY;
		} else if (touchx > 100 && touchy > 361 && touchx < 159 && touchy < 420)
		{
			locale = E_FOOT;
		} else if (touchx > 160 && touchy > 361 && touchx < 220 && touchy < 420)
		{
			locale = E_FOOT2;
		}
		return locale;
	}
}
