/*
 * Test fixture around MainActivity: the constructor maps each sound asset's file offset to its
 * name so played can recognise what a player was given, records every shadow player, starts the
 * activity and fires the surface callbacks. Other helpers advance the main looper, wait on a
 * condition, draw the renderer into a bitmap and sample its colour, and send touch events scaled
 * from the 320 x 480 layout. close destroys the surface before the activity and is the last call
 * of each test.
 */
package com.obdera.times.lion1.all.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.obdera.times.lion1.all.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as Android does and plays the host's part that Robolectric leaves out: the
 * surface callbacks, drawing the pet's renderer into a bitmap, and naming the sounds played.
 */
public class PetHost
{
	/** The placeholder colour of each animation, at the pet's centre. */
	static final int PROLOGUE = 0xffffff, HEAD = 0x7b1fa2, BELLY = 0xafb42b, LEFT_FOOT = 0x1976d2,
			RIGHT_FOOT = 0x303f9f, ACTION1 = 0xd32f2f, TURN_RIGHT = 0x80deea, TURN_LEFT = 0x0097a7,
			LISTEN = 0x000000, SPEAK = 0xf06292;
	/**
	 * The idle thread may pick any of three animations, so showsIdle accepts any of these colours.
	 */
	static final int[] IDLE = {0x795548, 0x616161, 0xc2185b};
	/**
	 * Time of one animation frame; tests pass multiples of it to idle.
	 */
	static final int FRAME_MS = 70;
	/** Button centres in the 320 x 480 layout. */
	public static final int[] PHOTO = {255, 112}, TIP = {255, 380}, MORE = {255, 27}, BUTTON1 = {30, 210};

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final MySurfaceView view;
	/**
	 * Filled by the create listener as the app makes players, so played can search all of them.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	public PetHost()
	{
		Map<Long, String> sounds = new HashMap<Long, String>();
		try
		{
			// Opens every file in the sounds folder once to learn its start offset inside the
			// package.
			for (String name : RuntimeEnvironment.getApplication().getAssets().list("sounds"))
				try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("sounds/" + name))
				{
					sounds.put(fd.getStartOffset(), name);
				}
		} catch (IOException e)
		{
			throw new AssertionError(e);
		}
		// A descriptor given as a data source is turned back into its file name by that offset, so
		// getDataSource then equals DataSource.toDataSource of the name.
		DataSource.setFileDescriptorTransform((fd, offset) -> sounds.get(offset));
		// Every media file is reported as 300 ms long with no preparation delay, so playback runs
		// on looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Clears activities started during launch, so a test's getNextStartedActivity sees only
		// what the test caused.
		shadowOf(activity).clearNextStartedActivities();
		// Takes the first child of the root view as the pet's surface view.
		view = (MySurfaceView) ((ViewGroup) activity.findViewById(R.id.root)).getChildAt(0);
		surface(true);
	}

	/** Creates or destroys the surface, as the window does when it shows or hides. */
	public void surface(boolean created)
	{
		SurfaceHolder holder = view.getHolder();
		// Robolectric creates no real surface, so each registered callback is called directly with
		// the view's display size.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
			if (created)
			{
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.dismetric.widthPixels,
						view.dismetric.heightPixels);
			} else
				callback.surfaceDestroyed(holder);
	}

	/** Lets the animations run for the given time. */
	public void idle(long ms)
	{
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Plays the prologue to its end and waits until the idle thread starts an idle animation. */
	public PetHost afterPrologue()
	{
		// Gives the prologue 49 frame times of looper time; the idle animation starts from another
		// thread, hence the wait.
		idle(FRAME_MS * 49);
		waitFor(() -> view.gThread.isIdle);
		return this;
	}

	public static void waitFor(BooleanSupplier condition)
	{
		// Polls for up to five seconds, running posted main-looper work between checks, since the
		// awaited change may come from another thread that posts to the looper.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper();
			try
			{
				Thread.sleep(5);
			} catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	/** Draws the renderer as the surface would. */
	public Bitmap frame()
	{
		Bitmap bitmap = Bitmap.createBitmap(view.dismetric.widthPixels, view.dismetric.heightPixels,
				Bitmap.Config.ARGB_8888);
		// Draws on the test thread, not through the surface loop, so the picture shows the
		// renderer's state at this moment.
		view.getRenderer().draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Whether the pet now shows the animation of that colour. */
	public boolean shows(int colour)
	{
		// Samples the centre column at 150/240 of the height, which is 300 in the 480-high layout;
		// on a 320 x 480 screen that is pixel (160, 300).
		int pixel = frame().getPixel(view.dismetric.widthPixels / 2, view.dismetric.heightPixels * 150 / 240);
		// A match needs each of red, green and blue within 11 of the expected colour.
		return Math.abs(Color.red(pixel) - Color.red(colour)) < 12
				&& Math.abs(Color.green(pixel) - Color.green(colour)) < 12
				&& Math.abs(Color.blue(pixel) - Color.blue(colour)) < 12;
	}

	public boolean showsIdle()
	{
		return shows(IDLE[0]) || shows(IDLE[1]) || shows(IDLE[2]);
	}

	public boolean played(String sound)
	{
		DataSource source = DataSource.toDataSource(sound);
		return players.stream().anyMatch(player -> source.equals(player.getDataSource()));
	}

	/** A touch on the point (x, y) of the 320 x 480 layout the app is drawn in. */
	public void tap(int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		// Layout points are scaled to pixels: on a 640 x 960 screen, (160, 230) becomes (320,
		// 460).
		float sx = view.dismetric.widthPixels / 320f, sy = view.dismetric.heightPixels / 480f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
		// A matching up 50 ms later makes the gesture a complete tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
	}

	/** A quick horizontal swipe across the pet, by dx pixels. */
	public void swipe(int dx)
	{
		long now = SystemClock.uptimeMillis();
		// Starts dx/2 left of centre and ends dx/2 right of it; dx 200 on a 320-wide screen runs
		// from 60 to 260.
		float x = view.dismetric.widthPixels / 2f - dx / 2f, y = view.dismetric.heightPixels / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves 20 ms apart, then the up at 80 ms, make a short fast swipe.
		for (int step = 1; step <= 4; step++)
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE,
					x + dx * step / 4f, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	/** Ends the activity as Android does, surface first, so no thread outlives the test. */
	public void close()
	{
		surface(false);
		// pause, stop and destroy in the order Android runs them.
		controller.pause().stop().destroy();
	}
}
