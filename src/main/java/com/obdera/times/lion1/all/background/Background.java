/*
 * Abstract base that SurfaceRenderer paints first on each frame, before any renderable.
 */
package com.obdera.times.lion1.all.background;

import android.graphics.Canvas;

/**
 * What a SurfaceRenderer draws before its renderables.
 */
public abstract class Background
{
	public abstract void draw(Canvas canvas);
}
