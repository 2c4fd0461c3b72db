/*
 * Opens the game screen from the "more" popup, then dismisses that popup. The intent is explicit
 * and targets GameActivity within this app.
 */
package com.obdera.times.lion1.all.main;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obdera.times.lion1.all.game.GameActivity;

class GameLaunchListener implements View.OnClickListener
{
	final MorePopupClickListener owner;
	
	GameLaunchListener(MorePopupClickListener owner)
	{this.owner = owner;}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(owner.activity, GameActivity.class);
		owner.activity.startActivity(intent);		
		Log.i("LL","\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b4\u037c\ufffd\ufffd\ufffd\ufffd\u03f7");
		// The popup is dismissed after the new activity is requested, so the dismiss runs whether
		// or not the start succeeds in showing a screen.
		owner.activity.pw.dismiss();
	}
}
