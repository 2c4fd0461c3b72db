/*
 * Takes a photo at once, while the prologue plays, and saves it from the pop-up into the
 * application's bitmap. It then opens the puzzle from the next started intent. The 3 by 3 board is
 * solved cell by cell: for each position, the test finds the cell that holds the tile belonging
 * there and taps both cells to swap them. A placed cell is never touched again. The status must
 * not read Solved until the last swap.
 */
package com.obdera.times.lion1.all.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.obdera.times.lion1.all.ApplicationBitmap;
import com.obdera.times.lion1.all.R;
import com.obdera.times.lion1.all.main.PetHost;
import com.obdera.times.lion1.all.main.PopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The photo's save button makes a puzzle of it, solved by swapping tiles into place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTest
{
	private static Intent next()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void savedPhotoBecomesAShuffledPuzzleThatSwapsSolve()
	{
		PetHost host = new PetHost();
		host.tap(PetHost.PHOTO[0], PetHost.PHOTO[1]);
		PopActivity pop = Robolectric.buildActivity(PopActivity.class, next()).setup().get();
		pop.findViewById(R.id.save).performClick();
		ApplicationBitmap application = (ApplicationBitmap) RuntimeEnvironment.getApplication();
		assertEquals("animation/prologue/prologue_000.jpg", application.getFileName());
		Intent intent = next();
		assertEquals(PuzzleActivity.class.getName(), intent.getComponent().getClassName());

		PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
		// Each tile is one column of the 3 by 3 grid, so its width is a third of the saved
		// bitmap's width.
		assertEquals(application.getmBitmap().getWidth() / 3, puzzle.tiles[0].getWidth());
		ViewGroup board = (ViewGroup) puzzle.status.getParent();
		for (int position = 0; position < 9; position++)
		{
			int tile = position;
			int from = 0;
			// order[from] is the tile shown at cell from; the loop looks for the cell holding the
			// tile that belongs at position.
			while (puzzle.order[from] != tile)
				from++;
			if (from == position)
				continue;
			assertFalse(puzzle.status.getText().toString().startsWith("Solved"));
			cell(board, position).performClick();
			cell(board, from).performClick();
			assertEquals(tile, puzzle.order[position]);
		}
		assertTrue(puzzle.status.getText().toString().startsWith("Solved"));
		host.close();
	}

	private static View cell(ViewGroup board, int position)
	{
		// Rows start at child 1 of the board, so position 7 maps to row child 3, column 1.
		return ((ViewGroup) board.getChildAt(1 + position / 3)).getChildAt(position % 3);
	}
}
