/*
 * Closes the rating dialog when its attached view is clicked, by dismissing the dialog instance
 * passed in at construction.
 */
package com.obdera.times.lion1.all.main;

import android.view.View;

class RateDialogCloseListener implements View.OnClickListener 
{
	final RateDialog dialog; 
	
	RateDialogCloseListener(RateDialog dialog)
	{this.dialog = dialog;}
	
	@Override public void onClick(View v) 
	{
		dialog.dismiss();
	}
}
