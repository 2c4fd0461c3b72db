/*
 * Combines backgrounds by drawing each in array order, so later ones paint over earlier ones.
 */
package com.obdera.times.lion1.all.background;

import android.graphics.Canvas;

/**
 * Several backgrounds drawn in order.
 */
public class MultibleBackground extends Background
{
	/**
	 * The array is kept as given, so changes the caller makes to it show in the next draw.
	 */
	private final Background[] backgrounds;

	public MultibleBackground(Background[] backgrounds)
	{
		this.backgrounds = backgrounds;
	}

	@Override
	public void draw(Canvas canvas)
	{
		for (Background background : backgrounds)
			background.draw(canvas);
	}
}
