/*
 * Robolectric test that starts the pet screen through PetHost, opens its popup, clicks the game
 * entry and builds GameActivity from the intent that click started. It taps just outside and just
 * inside the target's top left corner and checks that only the inside tap scores, moves the target
 * and updates the score text.
 */
package com.obdera.times.lion1.all.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obdera.times.lion1.all.R;
import com.obdera.times.lion1.all.main.PetHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The popup's Game button opens the mini game; a tap on the target scores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest
{
	private static void tap(GameActivity game, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, since CandroidSurfaceView reacts to down events alone.
		game.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void tappingTheTargetScoresAndMovesIt()
	{
		PetHost host = new PetHost();
		host.activity.findViewById(R.id.mainAdEntry).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.moreGame).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

		int x = game.target.x, y = game.target.y;
		// Five pixels up and left of the corner misses, as pointOnSprite excludes points above or
		// left of the sprite's x and y.
		tap(game, x - 5, y - 5);
		assertEquals(0, game.score.score);
		tap(game, x + 5, y + 5);
		assertEquals(1, game.score.score);
		// x * 10000 + y folds both coordinates into one value, so the check fails only if neither
		// coordinate changed.
		assertNotEquals(x * 10000 + y, game.target.x * 10000 + game.target.y);
		assertEquals("Score: 1", game.score.toString());
		// Closes the host so its surface threads end with the test.
		host.close();
	}
}
