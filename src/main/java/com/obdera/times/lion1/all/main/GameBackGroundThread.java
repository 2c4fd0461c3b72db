package com.obdera.times.lion1.all.main;

import java.util.Random;

/**
 * Polls every 10 ms. While flag is set and isIdle is false, it starts one random idle animation.
 * It ends when interrupted, as MySurfaceView does when its surface goes.
 */
public class GameBackGroundThread extends Thread
{
	public volatile boolean flag = true;
	private MySurfaceView mSurfaceView;
	public volatile boolean isIdle = false;
	private Random generator = new Random();
	
	public GameBackGroundThread(MySurfaceView surfaceView)
	{
		mSurfaceView = surfaceView;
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
			// the remaining 1/2, since oneChanceIn(1) is always true.
			if (oneChanceIn(4))
			{
				mSurfaceView.petAni_idle3.start();
				mSurfaceView.mStatus = 15;
			} else if (oneChanceIn(3))
			{
				mSurfaceView.petAni_idle2.start();
				mSurfaceView.mStatus = 14;
			} else if (oneChanceIn(1)) {
				mSurfaceView.petAni_idle1.start();
				mSurfaceView.mStatus = 0;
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
	
	public  boolean oneChanceIn(int i)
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
