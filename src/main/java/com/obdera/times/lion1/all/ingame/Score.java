/*
 * Draws a score on a canvas as its label followed by the current number, using one Paint set up in
 * the constructor, then hands on to the Renderable base draw.
 */
package com.obdera.times.lion1.all.ingame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.obdera.times.lion1.all.Renderable;

public class Score extends Renderable
{
	/**
	 * 分数
	 */
	public  int score = 0;
	/**
	 * 分数的标签栏
	 */
	public String label;
	public Paint mPaint =  new Paint();

	public Score(final Context context,int x, int y,String label,int TextColor,int TextSize,boolean isFake)
	{
		this.x = x;
		this.y = y;
		this.label = label;
		
		mPaint.setTextSize(TextSize);
		mPaint.setColor(TextColor);
		mPaint.setAntiAlias(true);
		mPaint.setFakeBoldText(isFake);
		

	}

	public Score(Context context, int X,int Y,String label1,
			int color, int textSize, boolean isFake,
			String fontPath)
	{
		x = X;
		y = Y;
		this.label = label1;
		
		mPaint.setTextSize(textSize);
		mPaint.setColor(color);
		mPaint.setAntiAlias(true);
		mPaint.setFakeBoldText(isFake);
		// Loads the font from the app's assets each time this constructor runs; fontPath is a path
		// inside the assets folder.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
				fontPath);
		mPaint.setTypeface(typeFace);
	}

	public void draw(Canvas canvas)
	{
		// Label and score are joined as text, so label "Score: " with score 12 draws "Score: 12";
		// y is the text baseline.
		canvas.drawText(label + score, x, y, mPaint);
		super.draw(canvas);
	}

	public void setColor(int mColor)
	{
		mPaint.setColor(mColor);
	}
	
	public String toString()
	{
		// Returns the same text that draw puts on the canvas.
		return label + score;
	}
	
}
