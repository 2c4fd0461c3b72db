/*
 * Tries to open another installed app's activity by explicit component name. If launching fails,
 * it shows a download prompt built on the main activity's shared dialog builder. The popup is
 * dismissed either way.
 */
package com.obdera.times.lion1.all.main;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.obdera.times.lion1.all.R;

class DropLaunchListener implements View.OnClickListener
{
	final MorePopupClickListener owner;
	
	DropLaunchListener(MorePopupClickListener owner)
	{this.owner = owner;}
	
	@Override
	public void onClick(View v) {
			try
			{
				ComponentName component=new ComponentName("com.obdera.drop","com.obdera.drop.drop.DropActivity");
				Intent intent=new Intent();
				intent.setComponent(component);
				// If the package or activity is not installed, startActivity throws and control
				// moves to the catch block.
				owner.activity.startActivity(intent);		
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// The builder belongs to the activity and is reused, so each failure sets title,
				// icon, message and buttons again, replacing earlier values.
				owner.activity.builder.setTitle("Notification")
					.setIcon(R.drawable.launcher)  
					.setMessage("Determine access to the new App, and enter the game world?")
					.setPositiveButton("DownLoad", new DropAppDownloadListener(this))  
					.setNegativeButton("Cancel", new DropAppCancelListener(this));
				owner.activity.builder.create().show();
			}
		// Runs after both the success and the failure path. It relies on pw having been set by the
		// popup listener before this click.
		owner.activity.pw.dismiss();
	}
}
