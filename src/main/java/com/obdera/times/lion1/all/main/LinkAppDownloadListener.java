/*
 * Positive-button handler for the missing link-app prompt. It opens the store page of the app that
 * could not be launched.
 */
package com.obdera.times.lion1.all.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class LinkAppDownloadListener implements DialogInterface.OnClickListener
{
	final LinkLaunchListener owner;
	
	
	LinkAppDownloadListener(LinkLaunchListener owner)
	{this.owner = owner;}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("TT","\u0237\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
		// Reaches the activity through two owner links, from this listener through the link launch
		// listener to the popup listener.
		owner.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.link")));
	}

}
