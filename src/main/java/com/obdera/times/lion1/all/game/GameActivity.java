/*
 * Mini game activity: onCreate fills the shared display metrics, loads two textures through one
 * atlas, builds a renderer with background, target sprite, score and hint text, and shows it in a
 * surface view whose touch-down hook calls hit. hit scores only when the touch lies on the target
 * and then moves the target to a random spot that keeps it wholly on screen. Fields are
 * package-visible so the test can read target, score and view.
 */
package com.obdera.times.lion1.all.game;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.obdera.times.lion1.all.CandroidActivity;
import com.obdera.times.lion1.all.CandroidSurfaceView;
import com.obdera.times.lion1.all.background.FixedBackground;
import com.obdera.times.lion1.all.ingame.Score;
import com.obdera.times.lion1.all.ingame.Text;
import com.obdera.times.lion1.all.renderable.Sprite;
import com.obdera.times.lion1.all.renderer.SurfaceRenderer;
import com.obdera.times.lion1.all.texture.Texture;
import com.obdera.times.lion1.all.texture.TextureAtlas;
import com.obdera.times.lion1.all.texture.TextureManager;

import java.util.Random;

/**
 * The mini game: tap the target to score a point; it then jumps to a random place.
 */
public class GameActivity extends CandroidActivity
{
	private final Random random = new Random();
	private Texture targetTexture;
	Sprite target;
	Score score;
	CandroidSurfaceView view;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Called before setContentView, as setFullscreen requires.
		setFullscreen(true);
		DisplayMetrics dm = getDisplayMetrics();
		// Fills the activity's shared metrics object in place; the background and the view are
		// given this same object.
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		Texture background = new Texture("drawable/bg.jpg");
		targetTexture = new Texture("drawable/target.png");
		TextureAtlas atlas = new TextureAtlas();
		atlas.addTexture(background);
		atlas.addTexture(targetTexture);
		// Loads the bitmaps before anything is drawn; a texture whose asset cannot be opened keeps
		// a null bitmap.
		TextureManager.load(this, atlas);

		target = new Sprite(targetTexture, dm.widthPixels / 2, dm.heightPixels / 2);
		score = new Score(this, 10, 30, "Score: ", Color.BLACK, 24, true);
		SurfaceRenderer renderer = new SurfaceRenderer();
		renderer.setBackground(new FixedBackground(background, dm));
		renderer.addRenderable(target);
		renderer.addRenderable(score);
		renderer.addRenderable(new Text(this, 10, 60, "Tap the target!", Color.DKGRAY, 18, false));

		view = new CandroidSurfaceView(this, dm)
		{
			@Override
			public void onTouchDown(int x, int y, int pointerIndex)
			{
				// Runs on the UI thread inside onTouchEvent, while the drawing thread reads target
				// and score.
				hit(x, y);
			}
		};
		view.setRendererAndStart(renderer);
		setContentView(view);
	}

	void hit(int x, int y)
	{
		if (!target.pointOnSprite(x, y))
			return;
		score.score++;
		DisplayMetrics dm = getDisplayMetrics();
		// nextInt needs a positive bound, hence max(1, ...); with a 480-pixel wide screen and an
		// 80-pixel target, x falls in 0 to 399, so the whole target stays on screen.
		target.x = random.nextInt(Math.max(1, dm.widthPixels - targetTexture.bitmap.getWidth()));
		target.y = random.nextInt(Math.max(1, dm.heightPixels - targetTexture.bitmap.getHeight()));
	}
}
