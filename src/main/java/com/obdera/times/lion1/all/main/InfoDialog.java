/*
 * Shows the info layout in an AlertDialog whose button closes it through InfoDialogCloseListener.
 * The layout is inflated and the button wired in onCreate, which runs when the dialog is first
 * shown.
 */
package com.obdera.times.lion1.all.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdera.times.lion1.all.R;

/**
 * 关于本游戏的说明对话框
 * @ClassName: InfoDialog
 */
public class InfoDialog extends AlertDialog {
	View infoView;
	/**
	 * 关闭按钮
	 */
	Button mButton;
	protected InfoDialog(Context context) {
		super(context);
	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		infoView = getLayoutInflater().inflate(R.layout.info, null);
		this.setContentView(infoView);
		mButton = (Button)findViewById(R.id.infoButton);
		mButton.setOnClickListener(new InfoDialogCloseListener(this));
		
	}
	
}
