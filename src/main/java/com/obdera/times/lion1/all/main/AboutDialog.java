/*
 * Shows the about layout in an AlertDialog whose button closes it through
 * AboutDialogCloseListener; the layout and button are set up in onCreate, which runs when the
 * dialog is first shown.
 */
package com.obdera.times.lion1.all.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdera.times.lion1.all.R;

/**
 * 关于对话框
 * @ClassName: AboutDialog
 */
public class AboutDialog extends AlertDialog {
	Button btn;
	View dialogView;
	MainActivity mContext;
	protected AboutDialog(Context context, int theme) {
		super(context);
		// The cast requires the context to be a MainActivity, or a ClassCastException is thrown.
		mContext = (MainActivity)context;
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogView = getLayoutInflater().inflate(R.layout.about, null);
		this.setContentView(dialogView);
		btn = (Button)findViewById(R.id.buttonAboutView);
		btn.setOnClickListener(new AboutDialogCloseListener(this));
	}

}
