/*
 * Stand-in for the AdWhirl ad SDK, which no registry serves: an empty view in the ad bar that
 * shows no ad. Only the members that AdsHelper calls.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout
{
	public AdWhirlLayout(Activity activity, String sdkKey)
	{
		super(activity);
	}

	public void setMaxWidth(int width)
	{
	}

	public void setMaxHeight(int height)
	{
	}
}
