/*
 * Base for drawn items: public position fields and a draw that does nothing until a subclass
 * overrides it.
 */
package com.obdera.times.lion1.all;

import android.graphics.Canvas;

/**
 * Anything a SurfaceRenderer draws, placed at (x, y).
 */
public class Renderable
{
	public int x;
	public int y;

	public void draw(Canvas canvas)
	{
	}
}
