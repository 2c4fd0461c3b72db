/*
 * Closes the about dialog when its attached view is clicked, by dismissing the dialog instance
 * passed in at construction.
 */
package com.obdera.times.lion1.all.main;

import android.view.View;

class AboutDialogCloseListener implements View.OnClickListener 
{
	final AboutDialog dialog;
	
	AboutDialogCloseListener(AboutDialog dialog)
	{this.dialog = dialog;}
	
	@Override public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
