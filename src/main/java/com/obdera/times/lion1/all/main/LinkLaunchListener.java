/*
 * Tries to start another app's activity by explicit component name. If that throws, it shows a
 * download prompt through the main activity's shared dialog builder, wired to the link-app
 * download and cancel listeners. In every case the "more" popup is dismissed afterwards.
 */
package com.obdera.times.lion1.all.main;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.obdera.times.lion1.all.R;

class LinkLaunchListener implements View.OnClickListener
{
	final MorePopupClickListener owner;
	
	LinkLaunchListener(MorePopupClickListener owner)
	{this.owner = owner;}
	
	@Override
	public void onClick(View v) {
		Log.i("TT","\ufffd\ufffd\ufffd\u037c\u01ac\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7");
			try
			{
				ComponentName component=new ComponentName("com.obdera.link","com.obdera.link.AnimalActivity");
				Intent intent=new Intent();
				intent.setComponent(component);
				// Throws when the target app or activity is absent, which sends control to the
				// catch block.
				owner.activity.startActivity(intent);		
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// The shared builder keeps whatever was last set on it, so every field and both
				// buttons are set again before create().
				owner.activity.builder.setTitle("Notification")
				.setIcon(R.drawable.symbol)  
				.setMessage("Determine access to the new App, and enter the game world?")
				.setPositiveButton("DownLoad", new LinkAppDownloadListener(this))  
				.setNegativeButton("Cancel", new LinkAppCancelListener(this));
				owner.activity.builder.create().show();
			}
		// Outside the try, so it runs on success and after the prompt is shown. pw must already
		// hold the popup created by the popup listener.
		owner.activity.pw.dismiss();
	}
}
