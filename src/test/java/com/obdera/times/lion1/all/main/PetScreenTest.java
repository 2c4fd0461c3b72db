/*
 * Robolectric tests of the pet screen through PetHost, each building a fresh host that an After
 * method closes. They drive the screen with taps, swipes, looper time and lifecycle calls, and
 * check the view's status, the colour at the pet's centre, the sounds played and the idle thread's
 * fields.
 */
package com.obdera.times.lion1.all.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

/** The pet screen from its start: prologue, idle, touches, buttons, swipes and lifecycle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PetScreenTest
{
	private PetHost host;

	/**
	 * Every test must set host, since this runs after each one.
	 */
	@After
	public void close()
	{
		host.close();
	}

	@Test
	public void startPlaysPrologueWithItsSoundThenIdles()
	{
		host = new PetHost();
		assertEquals(State.PROLOGUE, host.view.mStatus);
		assertTrue(host.shows(PetHost.PROLOGUE));
		host.idle(PetHost.FRAME_MS * 2);
		assertTrue(host.played("prologue.mp3"));
		// isFirstComing stays false while the prologue plays and becomes true when the pet is
		// handed back.
		assertFalse(host.view.isFirstComing);

		host.afterPrologue();
		assertTrue(host.view.isFirstComing);
		assertTrue(host.showsIdle());
		assertTrue(host.view.mStatus == State.IDLE1 || host.view.mStatus == State.IDLE2
				|| host.view.mStatus == State.IDLE3);
	}

	@Test
	public void aboutOneLaunchInThreeOpensTheMoreAppsGrid()
	{
		host = new PetHost();
		int opened = 0;
		// One launch in three gives about 15 of 45; the bounds 5 to 28 leave room for chance.
		for (int launch = 0; launch < 45; launch++)
		{
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && DialogActivity.class.getName().equals(next.getComponent().getClassName()))
				opened++;
		}
		assertTrue("opened " + opened, opened >= 5 && opened <= 28);
	}

	@Test
	public void touchingHeadBellyAndFeetPlaysTheirAnimationAndSound()
	{
		host = new PetHost().afterPrologue();
		// Each row holds a tap point in the 320 x 480 layout, the status it should set and the
		// centre colour it should show.
		int[][] touches = {{160, 230, State.TOUCH_HEAD, PetHost.HEAD},
				{160, 320, State.TOUCH_BELLY, PetHost.BELLY},
				{130, 390, State.TOUCH_FEET1, PetHost.LEFT_FOOT},
				{190, 390, State.TOUCH_FEET2, PetHost.RIGHT_FOOT}};
		String[] sounds = {"head.mp3", "laugh.mp3", "leftfoot.mp3", "rightfoot.mp3"};
		for (int i = 0; i < touches.length; i++)
		{
			host.tap(touches[i][0], touches[i][1]);
			assertEquals(touches[i][2], host.view.mStatus);
			assertTrue(host.shows(touches[i][3]));
			// gThread.flag is expected false while a touch animation plays; the action test sees
			// it true once its animation is over.
			assertFalse(host.view.gThread.flag);
			host.idle(PetHost.FRAME_MS * 4);
			assertTrue(sounds[i], host.played(sounds[i]));
		}
	}

	@Test
	public void actionButtonPlaysItsAnimationAndSoundThenHandsThePetBack()
	{
		host = new PetHost().afterPrologue();
		host.tap(PetHost.BUTTON1[0], PetHost.BUTTON1[1]);
		assertEquals(State.ACTION1, host.view.mStatus);
		assertTrue(host.shows(PetHost.ACTION1));
		host.idle(PetHost.FRAME_MS * 5);
		assertTrue(host.played("action1.mp3"));
		assertFalse(host.view.gThread.flag);

		// 145 more frame times let the action animation run to its end and hand the pet back.
		host.idle(PetHost.FRAME_MS * 145);
		assertTrue(host.view.gThread.flag);
		PetHost.waitFor(() -> host.view.gThread.isIdle);
		assertTrue(host.showsIdle());
	}

	@Test
	public void swipesTurnThePetRightAndLeft()
	{
		host = new PetHost().afterPrologue();
		host.swipe(200);
		assertEquals(State.TURN_RIGHT, host.view.mStatus);
		assertTrue(host.shows(PetHost.TURN_RIGHT));
		host.swipe(-200);
		assertEquals(State.TURN_LEFT, host.view.mStatus);
		assertTrue(host.shows(PetHost.TURN_LEFT));
		host.idle(PetHost.FRAME_MS * 3);
		assertTrue(host.played("trun.mp3"));

		host.tap(160, 230);
		// Follows a head tap; a 40-pixel swipe must leave that head status in place.
		host.swipe(40);
		assertEquals("a short swipe is no turn", State.TOUCH_HEAD, host.view.mStatus);
	}

	@Test
	public void pauseStopsListeningAndRestartReplaysThePrologueIgnoringTaps() throws InterruptedException
	{
		host = new PetHost().afterPrologue();
		// While idle after the prologue, mRap runs and the wake lock is held; pause must end both.
		assertTrue(host.activity.mRap.isRunning());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		host.controller.pause();
		assertFalse(host.activity.mRap.isRunning());
		assertFalse("the screen may go dark", ShadowPowerManager.getLatestWakeLock().isHeld());
		GameBackGroundThread idleThread = host.view.gThread;
		host.surface(false);
		// A timed join, so a thread that does not end fails the assertion instead of hanging the
		// test.
		idleThread.join(1000);
		assertFalse("the idle thread ends with the surface", idleThread.isAlive());

		// Restart lifecycle calls and then a new surface, as when a stopped activity is shown
		// again.
		host.controller.stop().restart().start().resume();
		host.surface(true);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(State.PROLOGUE, host.view.mStatus);
		// Taps and swipes during the replayed prologue must leave its status unchanged.
		host.tap(160, 230);
		host.swipe(200);
		assertEquals(State.PROLOGUE, host.view.mStatus);
		assertTrue(host.shows(PetHost.PROLOGUE));

		host.afterPrologue();
		host.tap(160, 230);
		assertEquals(State.TOUCH_HEAD, host.view.mStatus);
	}
}
