/*
 * Runs the drawing loop for one PaintView. While running, it locks the canvas, advances and draws
 * a frame, posts it, and sleeps to keep about one tick per 80 ms.
 */
package com.obdera.times.lion1.all.g2d;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread {

    private PaintView mPanel;
    private SurfaceHolder mHolder;
    private boolean mRun = false;

    public ViewThread(PaintView panel) {
        mPanel = panel;
        mHolder = mPanel.getHolder();
    }

    public void setRunning(boolean run) {
        mRun = run;
    }

    @Override
    public void run() {
        while (mRun) {
            long startTime = System.currentTimeMillis();
            // 获取canvas
            Canvas c = mHolder.lockCanvas();
            // lockCanvas gives null when the surface is unavailable; the tick is skipped, but the
            // pacing sleep still happens.
            if (c != null) {
                // 执行更新逻辑
                mPanel.advanceFrame();
                // 执行绘制逻辑
                mPanel.doDraw(c);
                // 释放lock并提交
                mHolder.unlockCanvasAndPost(c);
            }
            // 睡眠
            long nextFrame = 80 - (System.currentTimeMillis() - startTime);
            // Example: a 30 ms tick sleeps 50 ms, and a tick of 80 ms or longer starts the next
            // one at once.
            if (nextFrame > 0) {
                try {
                    Thread.sleep(nextFrame);
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }
    }

}
