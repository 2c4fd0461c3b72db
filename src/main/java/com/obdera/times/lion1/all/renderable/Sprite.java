/*
 * Draws a texture's bitmap unscaled at its position and tests whether a point falls on it, using
 * the bitmap's size as the hit box.
 */
package com.obdera.times.lion1.all.renderable;

import android.graphics.Canvas;

import com.obdera.times.lion1.all.Renderable;
import com.obdera.times.lion1.all.texture.Texture;

/**
 * A loaded texture drawn with its top left corner at (x, y).
 */
public class Sprite extends Renderable
{
	private final Texture texture;

	public Sprite(Texture texture, int x, int y)
	{
		this.texture = texture;
		this.x = x;
		this.y = y;
	}

	@Override
	public void draw(Canvas canvas)
	{
		if (texture.bitmap != null)
			canvas.drawBitmap(texture.bitmap, x, y, null);
	}

	/**
	 * Whether (px, py) lies on the drawn texture.
	 */
	public boolean pointOnSprite(int px, int py)
	{
		// Left and top edges count, right and bottom do not: with x = 100 and a 50-pixel wide
		// bitmap, px 100 to 149 hits and 150 misses; no bitmap means no hit.
		return texture.bitmap != null && px >= x && py >= y
				&& px < x + texture.bitmap.getWidth() && py < y + texture.bitmap.getHeight();
	}
}
