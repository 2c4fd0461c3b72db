/*
 * Shows one Animation on a SurfaceView by decoding the current frame's asset image and stretching
 * it over the whole surface. A ViewThread started in surfaceCreated calls advanceFrame and then
 * doDraw on each tick, while playAnimation swaps in animations from other callers. All three
 * synchronize on this view, so a frame number and its animation are read together. The surface
 * callbacks start and stop the thread and record the surface size. mState and mLastPlay let
 * callers ask how long the current state has lasted.
 */
package com.obdera.times.lion1.all.g2d;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedInputStream;

public class PaintView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so the size is shared by every instance and set by the most recent surfaceChanged;
     * it is 0 until then.
     */
    public static float mWidth;
    public static float mHeight;
    private Listener mListener = null;
    private Animation mAnimation = null;
    private Integer mCurrentFrame = 0;
    private Paint mPaint = new Paint();
    private boolean bRunning = false;
    private boolean bLoop = false;
    /**
     * Starts at -1, so a first playAnimation with any other state sets mLastPlay.
     */
    private int mState = -1;
    private long mLastPlay = 0;

    public static interface Listener {
        public void onAnimationEnd();
    }

    private ViewThread mThread;

    public PaintView(Context context, Listener listener) {
        super(context);
        mListener = listener;
        // 获取holder并设置callback
        getHolder().addCallback(this);
        // 创建子线程对象
        mThread = new ViewThread(this);
        mPaint.setColor(0xFFFFFFFF);
        mAm = context.getAssets();
    }

    // 执行绘制操作
    public void doDraw(Canvas canvas) {
        synchronized (this) {
            // The asset is opened and decoded again on every draw; if nothing has been played yet
            // or decoding fails, null comes back and nothing is drawn this tick.
            Bitmap bmp = loadImage(mCurrentFrame);
            if (bmp != null) {
                canvas.drawBitmap(bmp, null, new RectF(0, 0, mWidth, mHeight), null);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mWidth = width;
        mHeight = height;
    }

   // 接口方法
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The thread built in the constructor is never started; it is replaced here, because a
        // Thread can be started only once and one from an earlier surface has already finished.
        if (!mThread.isAlive()) {
            mThread = new ViewThread(this);
            mThread.setRunning(true);
            mThread.start();
        }
    }

    // 接口方法
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mThread.isAlive()) {
            // The thread ends after its current tick and is waited for, so surfaceCreated can
            // start a new one.
            mThread.setRunning(false);
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (this) {
        }
        return super.onTouchEvent(event);
    }

    public void advanceFrame() {
        synchronized (this) {
            if (mAnimation != null) {
                if (bRunning) {
                    // The sound is matched against the frame about to be left, before the
                    // increment.
                    mAnimation.playSound(mCurrentFrame);
                    mCurrentFrame = mCurrentFrame + 1;
                    int maxFrame = mAnimation.getTotalFrames();
                    // The frame wraps to 0 before the listener runs, so an animation that is not
                    // replaced keeps going from its first frame. The listener runs under this lock
                    // and may call playAnimation, since Java monitors are reentrant.
                    if (mCurrentFrame >= maxFrame) {
                        mCurrentFrame = 0;
                        if (!bLoop) {
                            mListener.onAnimationEnd();
                            mAnimation.stopSound();
                        }
                    }
                }
            }
        }
    }

    public void playAnimation(Animation animation, int state) {
        synchronized (this) {
            mAnimation = animation;
            mCurrentFrame = 0;
            bRunning = true;
            bLoop = false;
            if (mState != state) {
                // Only a state change restarts the timer, so replaying the same state keeps
                // measuring from when it was first entered.
                mLastPlay = System.currentTimeMillis();
            }
            mState = state;
        }
    }

    public void playAnimation(Animation animation, int state, boolean bLoop, boolean bResetTimer) {
        synchronized (this) {
            mAnimation = animation;
            mCurrentFrame = 0;
            bRunning = true;
            this.bLoop = bLoop;
            // bResetTimer restarts the timer even when the state is unchanged.
            if ((mState != state) || (bResetTimer)) {
                mLastPlay = System.currentTimeMillis();
            }
            mState = state;
        }
    }

    public boolean isExpired(long span) {
        // Example: with mLastPlay at 10000, the time now at 13500 and span 3000, 3500 > 3000 gives
        // true.
        return (System.currentTimeMillis() - mLastPlay) > span;
    }

    public int getState() {
        return mState;
    }

    // --------------------------------------------------------
    // private methods

    private AssetManager mAm;
    private Bitmap loadImage(int no) {
        // Prep for decode
        BufferedInputStream r = null;
        // Do decode
        Bitmap bitmap = null;
        try {
            String fname = mAnimation.getImagePath(no);
            r = new BufferedInputStream(mAm.open(fname));
            bitmap = BitmapFactory.decodeStream(r);
        } catch (Exception e) {
            // Any failure, including a missing asset or a null mAnimation, is logged and yields
            // null, which doDraw skips.
            bitmap = null;
            e.printStackTrace();
        } finally {
            try {
                if (r != null) r.close();
            } catch (Exception xe) {
                // ignore
            }
        }
        return bitmap;
    }
}
