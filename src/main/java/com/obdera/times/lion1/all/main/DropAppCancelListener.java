/*
 * Negative-button handler for the missing-app prompt. It does nothing itself, and the dialog
 * closes on the button press as usual.
 */
package com.obdera.times.lion1.all.main;

import android.content.DialogInterface;

class DropAppCancelListener implements DialogInterface.OnClickListener
{
	final DropLaunchListener owner;
	
	DropAppCancelListener(DropLaunchListener owner)
	{this.owner = owner;}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
