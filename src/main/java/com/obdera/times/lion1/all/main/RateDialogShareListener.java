/*
 * Click listener that hands the dialog's msg to Browser.sendString with the dialog's context, then
 * dismisses the dialog.
 */
package com.obdera.times.lion1.all.main;

import android.provider.Browser;
import android.view.View;

class RateDialogShareListener implements View.OnClickListener 
{
	final RateDialog dialog; 
	
	RateDialogShareListener(RateDialog dialog)
	{this.dialog = dialog;}

	@Override public void onClick(View v) 
	{
		Browser.sendString(dialog.mContext, dialog.msg);
		dialog.dismiss();
	}
}
