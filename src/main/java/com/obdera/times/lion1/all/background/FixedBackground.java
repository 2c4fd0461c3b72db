/*
 * Stretches one texture's bitmap over a rectangle the size of the display metrics it was given.
 */
package com.obdera.times.lion1.all.background;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.obdera.times.lion1.all.texture.Texture;

/**
 * A texture stretched over the whole display.
 */
public class FixedBackground extends Background
{
	private final Texture texture;
	private final DisplayMetrics display;

	public FixedBackground(Texture texture, DisplayMetrics display)
	{
		this.texture = texture;
		this.display = display;
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Draws nothing while the texture has no bitmap, as after a failed load; the rectangle is
		// built anew on each draw, so later changes to the shared metrics take effect.
		if (texture.bitmap != null)
			canvas.drawBitmap(texture.bitmap, null,
					new Rect(0, 0, display.widthPixels, display.heightPixels), null);
	}
}
