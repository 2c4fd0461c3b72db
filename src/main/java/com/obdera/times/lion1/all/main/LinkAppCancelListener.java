/*
 * Negative-button handler for the missing link-app prompt. It does nothing itself, and the dialog
 * closes on the button press as usual.
 */
package com.obdera.times.lion1.all.main;

import android.content.DialogInterface;

class LinkAppCancelListener implements DialogInterface.OnClickListener
{
	final LinkLaunchListener owner;
	
	LinkAppCancelListener(LinkLaunchListener owner)
	{this.owner = owner;}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
