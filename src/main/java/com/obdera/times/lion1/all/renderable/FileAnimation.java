/*
 * A frame animation driven by a Handler on the main looper: start shows frame 0 and posts tick,
 * and each tick calls advance, which shows the next frame and reposts, or after the last frame
 * without repeat stops and hands control back to the view's idle thread and to the activity's
 * recording. show records the frame and plays any sound tied to it through sfx. draw runs on the
 * drawing thread, so the synchronized methods keep frame and running consistent between the two
 * threads.
 */
package com.obdera.times.lion1.all.renderable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obdera.times.lion1.all.Renderable;
import com.obdera.times.lion1.all.main.MainActivity;
import com.obdera.times.lion1.all.main.MySurfaceView;
import com.obdera.times.lion1.all.sound.SFXManager;
import com.obdera.times.lion1.all.texture.Texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * A frame sequence from the assets, advanced on the main looper every frame time. Only the frame
 * on show is decoded, when it is drawn, stretched to width x height.
 */
public class FileAnimation extends Renderable
{
	/** The frame now shown by the animation that last advanced. */
	public static int mCurrent;
	/**
	 * Must be set before start whenever soundlist has entries, since show plays through it.
	 */
	public SFXManager sfx;
	/** Frame number as a String -> name of the sound that starts on that frame. */
	public HashMap<String, String> soundlist = new HashMap<String, String>();

	private final MainActivity activity;
	private final Texture[] frames;
	private final int width;
	private final int height;
	private final long frameMs;
	private final MySurfaceView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable()
	{
		@Override
		public void run()
		{
			advance();
		}
	};
	private boolean running;
	private boolean repeat;
	private int frame;
	private Bitmap shown;
	/**
	 * -1 matches no frame, so the first draw always decodes.
	 */
	private int shownFrame = -1;

	public FileAnimation(MainActivity activity, Texture[] frames, int width, int height, long frameMs,
			MySurfaceView view)
	{
		this.activity = activity;
		this.frames = frames;
		this.width = width;
		this.height = height;
		this.frameMs = frameMs;
		this.view = view;
	}

	public void setRepeat()
	{
		repeat = true;
	}

	public synchronized void start()
	{
		// Removing a pending tick first keeps a restart from leaving two tick chains running.
		handler.removeCallbacks(tick);
		running = true;
		show(0);
		handler.postDelayed(tick, frameMs);
	}

	public synchronized void stop()
	{
		running = false;
		handler.removeCallbacks(tick);
	}

	private void advance()
	{
		synchronized (this)
		{
			if (!running)
				return;
			// With 5 frames, frames 0 to 3 move on; at frame 4 it stops unless repeat is set, in
			// which case (4 + 1) % 5 = 0 starts over.
			if (frame + 1 < frames.length || repeat)
			{
				show((frame + 1) % frames.length);
				handler.postDelayed(tick, frameMs);
				return;
			}
			// Java locks are reentrant, so calling synchronized stop here is allowed; the
			// hand-back below runs after the lock is released, so calls into the view and the
			// activity do not hold this animation's lock.
			stop();
		}
		// The pet is handed back: taps and flings are taken again, the idle thread picks the next
		// animation and the microphone listens.
		view.isFirstComing = true;
		view.gThread.isIdle = false;
		view.gThread.setResume();
		activity.startRecord();
	}

	private void show(int next)
	{
		frame = next;
		mCurrent = next;
		// Keys are frame numbers as strings, so frame 3 looks up "3".
		String sound = soundlist.get(String.valueOf(next));
		if (sound != null)
			sfx.play(sound);
	}

	@Override
	public synchronized void draw(Canvas canvas)
	{
		// A stopped animation draws nothing, not even its last frame.
		if (!running)
			return;
		if (shownFrame != frame)
		{
			// A changed frame costs one asset read and one scale, done under the lock on the
			// drawing thread.
			try (InputStream in = activity.getAssets().open(frames[frame].assetPath))
			{
				shown = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
				shownFrame = frame;
			} catch (IOException e)
			{
				Log.e("FileAnimation", "cannot load " + frames[frame].assetPath, e);
				// On a failed read nothing is drawn and shownFrame keeps its old value, so the
				// next draw tries again.
				return;
			}
		}
		canvas.drawBitmap(shown, x, y, null);
	}
}
