/*
 * Adds an AdWhirl banner to the layout with id ad_linearlayout in the given activity.
 * createAdWhirl uses a wrap-content height, or 48 on the level-3 SDK. createAdWhirl2 also sets ad
 * targeting and the config expiry, and sizes the banner to the screen width and to a height
 * converted from dp to pixels. Both catch every exception, so a missing layout or ad failure does
 * not reach the caller.
 */
package com.obdera.times.lion1.all.main;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.obdera.times.lion1.all.R;

public class AdsHelper {

	/**
	 * Computed once when the class loads; true only when Build.VERSION.SDK reads "3", ignoring
	 * case.
	 */
	private static final boolean blackscreen = isBlackScreen();

	public static void createAdWhirl(Activity activity) {
		// On other levels WRAP_CONTENT, a negative constant, is passed through as the height.
		int height = blackscreen ? 48 : RelativeLayout.LayoutParams.WRAP_CONTENT;
		try
		{ LinearLayout layout = (LinearLayout) activity.findViewById(R.id.ad_linearlayout);
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(activity,
				"YOUR_ADWHIRL_SDK_KEY");
		// AD LAYOUT
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, height);

		layout.addView(adWhirlLayout, adWhirlLayoutParams);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void createAdWhirl2(Activity activity) {
		try
		{
		int height = blackscreen ? 52 : RelativeLayout.LayoutParams.WRAP_CONTENT;
		DisplayMetrics dm = new DisplayMetrics();
		
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// 1000 * 60 * 2 ms is two minutes.
		AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 2);
		// 设置年龄
		AdWhirlTargeting.setAge(23);
		// 设置性别
		AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.UNKNOWN);
		AdWhirlTargeting.setKeywords("game free music mp3 media player movie video ringtone online games gaming casino");
		AdWhirlTargeting.setTestMode(true);
		LinearLayout adLayout = (LinearLayout) activity.findViewById(R.id.ad_linearlayout);

		// AdWhirl程序ID
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(activity,"YOUR_ADWHIRL_SDK_KEY_2");
		// 计算广告条高度
		float density = activity.getResources().getDisplayMetrics().density;
		// Read from the display metrics filled in above, so the banner cannot be wider than the
		// screen.
		int widthPixels =  dm.widthPixels;
		// Converts a fixed dp height to pixels, e.g. 52 * density 1.5 = 78 px. WRAP_CONTENT stays.
		int adHeight = height > 0 ? (int)(height*density) : height;
		adWhirlLayout.setMaxWidth(widthPixels);
		adWhirlLayout.setMaxHeight(adHeight);
		
		adLayout.addView(adWhirlLayout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,adHeight));
		adLayout.invalidate();
		}catch(Exception e)
		{
			
		}
		
	}


	private static boolean isBlackScreen() {
		return Build.VERSION.SDK.equalsIgnoreCase("3");
	}

}
