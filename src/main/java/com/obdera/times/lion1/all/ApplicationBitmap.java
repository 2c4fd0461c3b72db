/*
 * Keeps one Bitmap and one file name on the Application object so they outlive a single activity;
 * PuzzleActivity casts the application context to this type to read the bitmap.
 */
package com.obdera.times.lion1.all;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * Holds the picture that PopActivity saves for PuzzleActivity.
 */
public class ApplicationBitmap extends Application
{
	private Bitmap mBitmap;
	private String fileName;

	public Bitmap getmBitmap()
	{
		return mBitmap;
	}

	public void setmBitmap(Bitmap mBitmap)
	{
		this.mBitmap = mBitmap;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
}
