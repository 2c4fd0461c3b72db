/*
 * Two mutable static scale factors, both 1 until some code sets them, read by TextureManager when
 * it sizes bitmaps.
 */
package com.obdera.times.lion1.all.utils;

/**
 * Screen scale against the 320x480 base that positions and textures are laid out in.
 */
public class GameUtil
{
	public static float bitmpScaleX = 1;
	public static float bitmpScaleY = 1;
}
