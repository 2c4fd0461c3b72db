/*
 * Builds and shows the "more" popup under the main activity's image view. It then wires the
 * popup's three buttons to listeners that launch the other apps or the game. Those listeners reach
 * the activity and its pw field through this object.
 */
package com.obdera.times.lion1.all.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.obdera.times.lion1.all.R;

class MorePopupClickListener implements View.OnClickListener 
{
	final MainActivity activity;
	
	MorePopupClickListener(MainActivity activity)
	{this.activity = activity;}
	
	@Override
	public void onClick(View v) 
	{
		ViewGroup moreContainer=(ViewGroup)((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.more_popup,null,true);		
		// Each click creates a fresh popup and overwrites activity.pw. The child listeners read pw
		// when they are clicked, so they always dismiss the latest one. The final true makes the
		// popup focusable.
		activity.pw=new PopupWindow(moreContainer,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		activity.pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		activity.pw.setOutsideTouchable(false);
		activity.pw.setAnimationStyle(R.style.popwin_anim_style);
		// This uses integer division. With a 1080 px display and a 200 px image view, xDrop = 540
		// - 100 = 440, so the popup is shown 420 px to the left of the image view's left edge.
		int xDrop = activity.getWindowManager().getDefaultDisplay().getWidth() / 2 - activity.imageView.getWidth() / 2;
		activity.pw.showAsDropDown(activity.imageView,-xDrop+20,0);
		activity.pw.update();
		// The buttons are looked up in the inflated popup layout, not the activity. This works
		// because moreContainer is that layout's root.
		ImageView dropButton=(ImageView) moreContainer.findViewById(R.id.moreDrop);
		dropButton.setOnClickListener(new DropLaunchListener(this));		
		ImageView gameButton=(ImageView) moreContainer.findViewById(R.id.moreGame);
		gameButton.setOnClickListener(new GameLaunchListener(this));
		ImageView linkButton=(ImageView) moreContainer.findViewById(R.id.link);
		linkButton.setOnClickListener(new LinkLaunchListener(this));
	}
}
