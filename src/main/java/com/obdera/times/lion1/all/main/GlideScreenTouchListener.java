/*
 * Forwards every touch on the view to the shared static gesture detector and returns its result,
 * which decides whether the event counts as consumed.
 */
package com.obdera.times.lion1.all.main;

import android.view.MotionEvent;
import android.view.View;

class GlideScreenTouchListener implements View.OnTouchListener 
{
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		return GlideScreen.mDetector.onTouchEvent(event);       
    }
}
