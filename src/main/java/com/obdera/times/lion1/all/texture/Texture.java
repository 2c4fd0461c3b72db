/*
 * Pairs an asset path with the bitmap decoded from it; bitmap stays null until loaded or when
 * loading fails.
 */
package com.obdera.times.lion1.all.texture;

import android.graphics.Bitmap;

/**
 * An image in the assets; TextureManager.load fills its bitmap.
 */
public class Texture
{
	public final String assetPath;
	public Bitmap bitmap;

	public Texture(String assetPath)
	{
		this.assetPath = assetPath;
	}
}
