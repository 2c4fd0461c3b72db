/*
 * Button handler that only dismisses the dialog it belongs to. The held activity reference is not
 * used.
 */
package com.obdera.times.lion1.all.main;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	MainDialogDismissListener(MainActivity activity)
	{this.activity = activity;}
	
	@Override public void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
