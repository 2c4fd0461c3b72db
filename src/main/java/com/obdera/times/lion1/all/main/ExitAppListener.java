/*
 * Confirms quitting the app. The dialog is dismissed first, then the whole process ends with exit
 * status 0.
 */
package com.obdera.times.lion1.all.main;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	ExitAppListener(MainActivity activity)
	{this.activity = activity;}
	@Override 
	public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
		System.exit(0);		
	}	
}
