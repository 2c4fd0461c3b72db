/*
 * Collects textures in order so TextureManager.load can decode them in one pass; the list is
 * package-visible for that reason.
 */
package com.obdera.times.lion1.all.texture;

import java.util.ArrayList;
import java.util.List;

/**
 * The textures that TextureManager.load decodes together.
 */
public class TextureAtlas
{
	final List<Texture> textures = new ArrayList<Texture>();

	public void addTexture(Texture texture)
	{
		textures.add(texture);
	}
}
