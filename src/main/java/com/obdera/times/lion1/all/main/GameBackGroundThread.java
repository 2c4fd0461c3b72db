package com.obdera.times.lion1.all.main;

import java.util.Random;

/**
 * Polls every 10 ms. While flag is set and isIdle is false, it starts one random idle animation.
 * It ends when interrupted, as MySurfaceView does when its surface goes.
 */
public class GameBackGroundThread extends Thread
{
	public volatile boolean flag = true;
	private MySurfaceView mSurfaceViews;
	public volatile boolean isIdle = false;
	private Random generator = new Random();
	
	public GameBackGroundThread(MySurfaceView surfaceView)
	{
		mSurfaceViews = surfaceView;
	}
	
	@Override
	public void run()
	{
		super.run();
		while(!isInterrupted())
		{
		if (flag && !isIdle)
		{
			// Checked in order, this gives idle3 about 1/4, idle2 about 3/4 * 1/3 = 1/4, and idle1
			// the remaining 1/2, since run(1) is always true.
			if (run(4))
			{
				mSurfaceViews.petAni_idle3.start();
				mSurfaceViews.mStatus = 15;
			} else if (run(3))
			{
				mSurfaceViews.petAni_idle2.start();
				mSurfaceViews.mStatus = 14;
			} else if (run(1)) {
				mSurfaceViews.petAni_idle1.start();
				mSurfaceViews.mStatus = 0;
			}
			// Blocks further animations until isIdle is cleared, as RP_OnStopPlay does.
			isIdle =true;
		}
		try
		{
			sleep(10);
		} catch (InterruptedException e)
		{
			return;
		}
		}
	}
	
	public  boolean run(int i)
	{
		// nextInt() may be negative, but a zero remainder still has about a 1-in-i chance. i must
		// not be 0.
		return (generator.nextInt() % i == 0);
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	public void setStopFlag()
	{
		 flag = false;
	}
	
	public void setResume()
	{
		if(!flag)
		{
			flag = true;
		}
	}
	
}
