/*
 * Keeps the activity's picture index in step with the selected item. When nothing is selected, the
 * previous index is left unchanged.
 */
package com.obdera.times.lion1.all.main;

import android.view.View;
import android.widget.AdapterView;

class PictureSelectedListener implements AdapterView.OnItemSelectedListener
{
	final DialogActivity activity;

	PictureSelectedListener(DialogActivity activity)
	{this.activity = activity;}

	@Override 
	public void onItemSelected(AdapterView parent, View v, int position, long id) 
	{
		activity.pictureIndex = position;
	}
	@Override public void onNothingSelected(AdapterView parent) {}	
}
