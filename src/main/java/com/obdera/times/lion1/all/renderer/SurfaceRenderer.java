/*
 * Holds an optional background and an ordered list of renderables and paints them onto a given
 * canvas, background first, so later renderables cover earlier ones.
 */
package com.obdera.times.lion1.all.renderer;

import android.graphics.Canvas;

import com.obdera.times.lion1.all.Renderable;
import com.obdera.times.lion1.all.background.Background;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the background, then each renderable in the order it was added.
 */
public class SurfaceRenderer
{
	private final List<Renderable> renderables = new ArrayList<Renderable>();
	private Background background;

	public void addRenderable(Renderable renderable)
	{
		renderables.add(renderable);
	}

	public void setBackground(Background background)
	{
		this.background = background;
	}

	public void draw(Canvas canvas)
	{
		// With no background set, only the renderables are painted.
		if (background != null)
			background.draw(canvas);
		for (Renderable renderable : renderables)
			renderable.draw(canvas);
	}
}
