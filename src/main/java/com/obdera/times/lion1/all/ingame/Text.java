package com.obdera.times.lion1.all.ingame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.obdera.times.lion1.all.Renderable;

/**
 * Draws one string at (x, y). setText changes what the next draw shows.
 */
public class Text extends Renderable {
	/**
	 * 文字
	 */
	private String text = "";
	/**
	 * 画笔
	 */
	private Paint paint = new Paint();
	/**
	 * 构造器
	 * @param context
	 * @param x
	 * @param y
	 * @param text
	 * @param color
	 * @param TextSize
	 * @param isFake
	 * @param fontPath
	 */
	public Text(final Context context,int x, int y,String text,int color,int TextSize,boolean isFake,
			String fontPath)
	{
		this.text  = text;
		this.x = x;
		this.y = y;
		
		paint.setTextSize(TextSize);
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(isFake);
		// Only this constructor loads a typeface from assets; the shorter one keeps the paint's
		// default font.
		Typeface typeFace = Typeface.createFromAsset(
				context.getAssets(), fontPath);
		paint.setTypeface(typeFace);
		
	}
	/**
	 * 构造器
	 * @param context
	 * @param x
	 * @param y
	 * @param text
	 * @param color
	 * @param TextSize
	 * @param isFake
	 */
	public Text(final Context context,int x, int y,String text,int color,int TextSize,boolean isFake)
	{
		this.text = text;
		this.x = x;
		this.y = y;
		
		paint.setTextSize(TextSize);
		paint.setColor(color);
		paint.setAntiAlias(true);
		paint.setFakeBoldText(isFake);
	}
	/**
	 * 绘画相关
	 */
	public void draw(Canvas canvas)
	{
		// y is the baseline, so the glyphs sit above it and descenders fall below it.
		canvas.drawText(text, x, y, paint);
		super.draw(canvas);
	}
	/**
	 * 得到文字
	 */
	public String getText()
	{
		return text;
	}
	/**
	 * 设置文字
	 * @param str
	 */
	public void setText(String str)
	{
		this.text= str;
	}
}
