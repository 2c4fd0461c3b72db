/*
 * Dialog offering to rate the app, share it or close. onCreate inflates the layout, builds the
 * recommendation text with the app's store link, and gives each button its own listener that keeps
 * a reference back to this dialog.
 */
package com.obdera.times.lion1.all.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.times.lion1.all.R;

public class RateDialog extends AlertDialog
{
	/**
	 * The host activity. The constructor casts the context, so building this dialog with any other
	 * context throws ClassCastException.
	 */
	MainActivity mContext;
	
	View dialogView;
	
	Button btnRate;
	Button btnShare;
	Button btnClose;
	
	/**
	 * Stays null until onCreate runs, which happens when the dialog is first shown.
	 */
	String msg;
	
	protected RateDialog(Context context) 
	{
		super(context);
		mContext = (MainActivity)context;
	}
	
	@Override public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        // The buttons are looked up only after setContentView, because findViewById searches the
        // dialog's content view.
        dialogView = getLayoutInflater().inflate(R.layout.dialog_rate, null);
        setContentView(dialogView);
        msg="The app of " + mContext.getString(R.string.app_name)+" is an application that repeats everything" +
    			" you say with a funny voice. You can also let him do all kinds of games. Therefore I highly recommend it to you," +
    			" sincerely hope you will love it. "+
    			"https://play.google.com/store/apps/details?id="+mContext.getApplication().getPackageName()+" ";
        
        // The TextView is created from the activity and holds the message, but it is not added to
        // the layout.
        txt=new TextView(mContext);
        txt.setText(msg);
        btnRate = (Button)findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new RateButtonListener(this));
        
        btnShare=(Button)findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new RateDialogShareListener(this));
        
        btnClose = (Button)findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new RateDialogCloseListener(this));
    }
	TextView txt;
}
