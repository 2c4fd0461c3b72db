/*
 * Opens the store page for this app's own package, then closes the rating dialog. Any exception,
 * such as when no store app handles the link, is ignored.
 */
package com.obdera.times.lion1.all.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateButtonListener implements View.OnClickListener 
{
	final RateDialog dialog; 
	
	RateButtonListener(RateDialog dialog)
	{this.dialog = dialog;}

	@Override public void onClick(View v) 
	{
		try
		{
			Uri uri = Uri.parse("market://details?id=" + dialog.getContext().getPackageName());
			dialog.mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
		catch (Exception e)
		{}
		// Runs whether or not the store page opened.
		dialog.dismiss();
	}
	
}
