/*
 * Turns horizontal flings on MySurfaceView into turn animations. getTouchListener builds a
 * GestureDetector around a new GlideScreen and returns a GlideScreenTouchListener. onDown passes
 * each press to the surface view and returns true, so the detector goes on to report the fling. A
 * fling counts only while isFirstComing is set; it then stops the current animation, starts the
 * matching turn, sets the status, stops the idle thread's flag and stops recording.
 */
package com.obdera.times.lion1.all.main;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obdera.times.lion1.all.utils.GameUtil;

/**
 * 滑动事件处理
 *
 */
public class GlideScreen extends GestureDetector.SimpleOnGestureListener
{
	private static final int GLIDE_VELOCITY = 100;
	private static final int GLIDE_MIN_LENGTH = 100;
	private static final int GLIDE_MAX_PATH = 250;
	/**
	 * 构造器
	 * @param mSurfaceView
	 * @param mActivity
	 */
	public  GlideScreen(MySurfaceView mSurfaceView,MainActivity mActivity)
	{
		this.mSurfaceView = mSurfaceView;
		this.mActivity = mActivity;
	}
	/**
	 * SurfaceView
	 */
	MySurfaceView mSurfaceView;
	/**
	 *  MainActivity
	 */
	MainActivity mActivity;
	/**
	 * Static, so each getTouchListener call replaces the detector.
	 */
	static GestureDetector mDetector = null;
	/**
	 * TouchEvent
	 * 得到触摸事件
	 */
	public static View.OnTouchListener getTouchListener(MySurfaceView surfaceView,MainActivity activity)
	{
		mDetector = new GestureDetector(new GlideScreen(surfaceView, activity));
		return new GlideScreenTouchListener();
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		mSurfaceView.onTouchEvent(e);
		return true;

	}

	@Override
	public boolean onFling(MotionEvent downEvent, MotionEvent upEvent,
			float velocityX, float velocityY)
	{
		boolean result = false;
		// Any exception leaves result false, so the fling counts as unhandled.
		try
		{
			if (mSurfaceView.isFirstComing)
			{
				// Limits scale with bitmpScaleX, e.g. at 1.5 the horizontal path may be at most
				// 375 px and must exceed 150 px, faster than 100 px/s.
				if (Math.abs(downEvent.getX() - upEvent.getX()) <= GLIDE_MAX_PATH*GameUtil.bitmpScaleX)
				{
					if (upEvent.getX() - downEvent.getX() > GLIDE_MIN_LENGTH*GameUtil.bitmpScaleX
							&& Math.abs(velocityX) > GLIDE_VELOCITY)
					{
						// 自右向左
						Log.e("W", "right to left");
						mSurfaceView.stopAnimation();
						mSurfaceView.petAni_trunr.start();
						mSurfaceView.mStatus = State.TURN_RIGHT;
						mSurfaceView.gThread.setStopFlag();
						mActivity.stopRecord();
						return true;
					} else if (downEvent.getX() - upEvent.getX() > GLIDE_MIN_LENGTH*GameUtil.bitmpScaleX
							&& Math.abs(velocityX) > GLIDE_VELOCITY)
					{
						// 自左向右
						Log.e("W", "left to right");
						mSurfaceView.stopAnimation();
						mSurfaceView.petAni_trunl.start();
						mSurfaceView.mStatus = State.TURN_LEFT;
						mActivity.stopRecord();
						mSurfaceView.gThread.setStopFlag();
						result = true;
					}
				}
			}
		} catch (Exception e)
		{
		}
		return result;
	}
}
