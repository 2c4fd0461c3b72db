/*
 * Runs the app through PetHost for about three seconds, then builds the screenshot by hand. The
 * decor view draws first. The pet surface's current frame is then painted at that view's position
 * in the window. Last, the views stacked after the surface's parent are drawn on top, in the same
 * layering a device compositor would use.
 */
package com.obdera.times.lion1.all.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app under Robolectric, lets it run about three seconds and saves the
 * window, with the pet surface's current frame in its place, to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenLauncher
{
	@Test
	public void launch() throws Exception
	{
		PetHost host = new PetHost();
		// 150 steps of 20 ms cover the 3000 ms, and the short real sleep lets other threads run
		// between steps.
		for (int ms = 0; ms < 3000; ms += 20)
		{
			host.idle(20);
			Thread.sleep(5);
		}
		View window = host.activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		window.draw(canvas);
		// The compositor's part: the surface's frame, then the views laid over the surface.
		int[] place = new int[2];
		host.view.getLocationInWindow(place);
		canvas.drawBitmap(host.frame(), place[0], place[1], null);
		View root = (View) host.view.getParent();
		ViewGroup content = (ViewGroup) root.getParent();
		// Only the children after the surface's root lie above it in drawing order, so drawing
		// starts at the next index.
		for (int i = content.indexOfChild(root) + 1; i < content.getChildCount(); i++)
		{
			View over = content.getChildAt(i);
			over.getLocationInWindow(place);
			canvas.save();
			canvas.translate(place[0], place[1]);
			over.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		host.close();
	}
}
