package com.obdera.times.lion1.all.utils;

import android.content.Context;

public class Conversion
{
	public static int px2dip(Context context, int px)
	{
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
}
