/*
 * Maps sound names to asset paths and plays each name on a fresh MediaPlayer opened from the
 * asset's file descriptor, keeping at most one live player per name in playing. play and stop
 * share the object's lock, so restarting a name stops and releases its old player before the new
 * one is stored.
 */
package com.obdera.times.lion1.all.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

/**
 * Named sounds from the assets, each played on a MediaPlayer of its own.
 */
public class SFXManager
{
	private final Context context;
	/**
	 * Registering a name twice keeps the last path.
	 */
	private final HashMap<String, String> paths = new HashMap<String, String>();
	private final HashMap<String, MediaPlayer> playing = new HashMap<String, MediaPlayer>();

	public SFXManager(Context context)
	{
		this.context = context;
	}

	public void addSound(String name, String assetPath)
	{
		paths.put(name, assetPath);
	}

	/**
	 * Plays the sound from its start, cutting off the same sound if it still plays.
	 */
	public synchronized void play(String name)
	{
		stop(name);
		MediaPlayer player = new MediaPlayer();
		try (AssetFileDescriptor afd = context.getAssets().openFd(paths.get(name)))
		{
			// Offset and length are needed because the asset's descriptor points into the package
			// file rather than at a file of its own.
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			player.prepare();
			player.start();
			// Stored only after start succeeds; a player that has finished stays in the map until
			// the next play or stop of that name.
			playing.put(name, player);
		} catch (IOException | RuntimeException e)
		{
			Log.e("SFXManager", "cannot play " + name, e);
			// Releasing here frees the player that would otherwise be lost after a failure.
			player.release();
		}
	}

	public synchronized void stop(String name)
	{
		MediaPlayer player = playing.remove(name);
		if (player != null)
		{
			player.stop();
			player.release();
		}
	}
}
