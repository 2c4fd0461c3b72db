/*
 * Walks an atlas's textures, decodes each asset, scales it by the GameUtil factors and stores the
 * result in the texture, logging and skipping any asset that cannot be opened.
 */
package com.obdera.times.lion1.all.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obdera.times.lion1.all.utils.GameUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes textures from the assets, scaled by GameUtil.bitmpScaleX / bitmpScaleY as the screen
 * positions are.
 */
public class TextureManager
{
	public static void load(Context context, TextureAtlas atlas)
	{
		for (Texture texture : atlas.textures)
		{
			try (InputStream in = context.getAssets().open(texture.assetPath))
			{
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// Rounded and kept at least 1, as createScaledBitmap needs positive sizes: a
				// 100-pixel side at scale 1.5 becomes 150, at 0.004 it rounds to 0 and becomes 1.
				int width = Math.max(1, Math.round(bitmap.getWidth() * GameUtil.bitmpScaleX));
				int height = Math.max(1, Math.round(bitmap.getHeight() * GameUtil.bitmpScaleY));
				texture.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			} catch (IOException e)
			{
				Log.e("TextureManager", "cannot load " + texture.assetPath, e);
			}
		}
	}
}
