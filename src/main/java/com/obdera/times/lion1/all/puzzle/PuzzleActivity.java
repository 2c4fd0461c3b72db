/*
 * Cuts the application's saved bitmap into nine equal tiles, shuffles their order until it differs
 * from the solved one, and builds a vertical layout of a status line above three rows of three
 * image cells. Each cell's tag is its position; onClick keeps the first tapped position in
 * selected, and the second tap swaps those two entries of order, redraws both cells and checks
 * isSolved. tiles never change after onCreate; only order moves.
 */
package com.obdera.times.lion1.all.puzzle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.times.lion1.all.ApplicationBitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved picture cut into a 3 x 3 grid of shuffled tiles. Tapping one tile and then another
 * swaps them; when every tile is back in place the puzzle says so.
 */
public class PuzzleActivity extends Activity implements View.OnClickListener
{
	static final int SIZE = 3;
	/** order[position] is the tile shown at that position. */
	final int[] order = new int[SIZE * SIZE];
	final Bitmap[] tiles = new Bitmap[SIZE * SIZE];
	private final ImageView[] cells = new ImageView[SIZE * SIZE];
	TextView status;
	private int selected = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bitmap picture = ((ApplicationBitmap) getApplicationContext()).getmBitmap();
		// Integer division: a 301-pixel wide picture gives 100-pixel tiles and its last pixel
		// column is left out.
		int width = picture.getWidth() / SIZE;
		int height = picture.getHeight() / SIZE;
		List<Integer> shuffled = new ArrayList<Integer>();
		for (int i = 0; i < order.length; i++)
		{
			// Tile i comes from column i % 3 and row i / 3; tile 5, for example, is cut at x = 2 *
			// width, y = height.
			tiles[i] = Bitmap.createBitmap(picture, i % SIZE * width, i / SIZE * height, width, height);
			shuffled.add(i);
		}
		// Reshuffles while the result equals the solved order, so the puzzle never starts solved.
		do
		{
			Collections.shuffle(shuffled);
			for (int i = 0; i < order.length; i++)
				order[i] = shuffled.get(i);
		} while (isSolved());

		LinearLayout board = new LinearLayout(this);
		board.setOrientation(LinearLayout.VERTICAL);
		status = new TextView(this);
		status.setText("Tap two tiles to swap them");
		board.addView(status);
		for (int row = 0; row < SIZE; row++)
		{
			LinearLayout line = new LinearLayout(this);
			for (int column = 0; column < SIZE; column++)
			{
				int position = row * SIZE + column;
				cells[position] = new ImageView(this);
				cells[position].setPadding(2, 2, 2, 2);
				cells[position].setImageBitmap(tiles[order[position]]);
				// The tag holds the position, not the tile, so it stays valid after any number of
				// swaps.
				cells[position].setTag(position);
				cells[position].setOnClickListener(this);
				// Width 0 with weight 1 gives each of the three cells a third of the row.
				line.addView(cells[position], new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			board.addView(line);
		}
		setContentView(board);
	}

	@Override
	public void onClick(View v)
	{
		// A second tap on the same cell swaps it with itself, leaving order unchanged and only
		// clearing the selection.
		int position = (Integer) v.getTag();
		if (selected < 0)
		{
			selected = position;
			// Half alpha marks the selected cell until the next tap restores it.
			v.setAlpha(0.5f);
			return;
		}
		int tile = order[selected];
		order[selected] = order[position];
		order[position] = tile;
		cells[selected].setImageBitmap(tiles[order[selected]]);
		cells[position].setImageBitmap(tiles[order[position]]);
		cells[selected].setAlpha(1f);
		selected = -1;
		// The status text changes only on solving and is never set back.
		if (isSolved())
			status.setText("Solved! Every tile is in place.");
	}

	private boolean isSolved()
	{
		for (int i = 0; i < order.length; i++)
			if (order[i] != i)
				return false;
		return true;
	}
}
