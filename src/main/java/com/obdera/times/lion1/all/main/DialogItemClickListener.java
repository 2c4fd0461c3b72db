/*
 * Handles a tap in the activity's list. It records the tapped row as the activity's picture index,
 * then opens the app store page for a fixed package id chosen by that row. Rows 0 to 9 each map to
 * one id. Any other row only updates the index.
 */
package com.obdera.times.lion1.all.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener
{
	final DialogActivity activity;
	
	DialogItemClickListener(DialogActivity activity)
	{this.activity = activity;}
	
	@Override public void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		// The index is stored before the bounds check, so even a row past the list size still
		// overwrites pictureIndex.
		activity.pictureIndex = position;
        // Rows at or beyond the list size open nothing. With ten entries, rows 0 to 9 pass and row
        // 10 would be ignored.
        if (position < activity.mLibraryList.size()) 
        {
        	// The checks are independent ifs rather than else-ifs, but positions are distinct, so
        	// at most one matches. Row 1 opens this app's own package page. Rows above 9 in a
        	// longer list match none of them.
        	if (position == 0) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.poodle1.all")));
            }
        	if (position == 1) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.lion1.all")));
            }
        	if (position == 2) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.labrador1.all")));
            }
        	if (position == 3) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.giraffe1.all")));
            }
        	if (position == 4) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.dalmatian1.all")));
            }
        	if (position == 5) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.chihuahua1.all")));
            }
        	if (position == 6) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.cat1.all")));
            }
        	if (position == 7) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.bear1.all")));
            }
        	if (position == 8) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.basset1.all")));
            }
        	if (position == 9) 
            {
            	activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.obdera.times.seal1.all")));
            }
        }
	}	
}
