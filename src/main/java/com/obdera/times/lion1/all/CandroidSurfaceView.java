/*
 * Runs a drawing loop on a thread of its own: surfaceCreated starts it once a renderer is set, run
 * locks the surface canvas, lets the renderer draw, posts the canvas and sleeps FRAME_MS, and
 * surfaceDestroyed or onDestroy clears the volatile drawing flag and joins the thread. Touch
 * handling stays on the UI thread and forwards only down events to onTouchDown, which subclasses
 * override.
 */
package com.obdera.times.lion1.all;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obdera.times.lion1.all.renderer.SurfaceRenderer;

/**
 * Draws its SurfaceRenderer on the surface from a thread of its own while the surface exists, and
 * hands each touch down to onTouchDown.
 */
public class CandroidSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	/**
	 * Sleep between frames, so the loop draws at most 50 frames a second (1000 / 20), fewer when
	 * drawing takes time.
	 */
	private static final long FRAME_MS = 20;
	private SurfaceRenderer renderer;
	private Thread drawThread;
	/**
	 * volatile because the UI thread clears it while the drawing thread reads it on every pass of
	 * its loop.
	 */
	private volatile boolean drawing;

	public CandroidSurfaceView(Context context, DisplayMetrics dm)
	{
		super(context);
		getHolder().addCallback(this);
	}

	/**
	 * The renderer is drawn from surfaceCreated until surfaceDestroyed or onDestroy.
	 */
	public void setRendererAndStart(SurfaceRenderer renderer)
	{
		// Only stores the renderer; surfaceCreated starts the thread and does so only if a
		// renderer is already set at that moment.
		this.renderer = renderer;
	}

	public SurfaceRenderer getRenderer()
	{
		return renderer;
	}

	@Override
	public void run()
	{
		while (drawing)
		{
			Canvas canvas = getHolder().lockCanvas();
			// lockCanvas returns null when the surface is not ready, and that frame is then
			// skipped.
			if (canvas != null)
			{
				try
				{
					renderer.draw(canvas);
				} finally
				{
					// In finally so the canvas is posted even if draw throws, and the surface is
					// never left locked.
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
			try
			{
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e)
			{
				// An interrupt ends the loop at once instead of waiting for the flag.
				return;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
		{
			// For ACTION_POINTER_DOWN the action index names the finger that just went down, so
			// its own coordinates are reported.
			int index = event.getActionIndex();
			onTouchDown((int) event.getX(index), (int) event.getY(index), index);
		}
		// Always consumes the event, so the later events of the same gesture keep arriving here.
		return true;
	}

	public void onTouchDown(int x, int y, int pointerIndex)
	{
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The !drawing check keeps a repeated surfaceCreated from starting a second thread.
		if (renderer != null && !drawing)
		{
			drawing = true;
			drawThread = new Thread(this);
			drawThread.start();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		onDestroy();
	}

	/**
	 * Ends the drawing thread and waits for it, so the surface is not drawn on once it is gone.
	 */
	public void onDestroy()
	{
		drawing = false;
		// The join is skipped on the drawing thread itself, because a thread joining itself would
		// wait forever.
		if (drawThread != null && drawThread != Thread.currentThread())
		{
			try
			{
				drawThread.join();
			} catch (InterruptedException e)
			{
				// Restores the interrupt status that catching the exception cleared.
				Thread.currentThread().interrupt();
			}
		}
		drawThread = null;
	}
}
