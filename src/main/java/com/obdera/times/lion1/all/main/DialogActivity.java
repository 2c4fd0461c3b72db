/*
 * Shows a grid of ten labelled pictures with a close button and a share button. onCreate inflates
 * the layout, wires the click and selection listeners, binds a SimpleAdapter to mLibraryList, sets
 * the column width, then fills that list. Each row map's key_row_title and image values go to the
 * text1 and icon views of the simplerow layout. Close finishes the activity; share passes a
 * recommendation text with the app name and its store page address to Browser.sendString.
 */
package com.obdera.times.lion1.all.main;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Browser;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.obdera.times.lion1.all.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DialogActivity extends Activity implements View.OnClickListener {
	private DisplayMetrics dm;
	private GridView mGridView;
	/**
	 * Raw list of row maps that simpleAdapter reads; it must exist before the adapter is built on
	 * it.
	 */
	ArrayList mLibraryList;
	private SimpleAdapter simpleAdapter;
	int pictureIndex = 0;
	ImageView closeView;
	ImageView shareView;
	private int screenWidth;

	/**
	 * Adds ten maps, each holding a title and a drawable resource id, in the order they appear in
	 * the grid.
	 */
	private void populateLibraryListView() {
		HashMap<String, Object> hashMap1 = new HashMap<String, Object>();
		hashMap1.put("key_row_title", "Poodle");
		hashMap1.put("image", R.drawable.pic4);
		mLibraryList.add(hashMap1);
		
		HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
		hashMap2.put("key_row_title", "Lion");
		hashMap2.put("image",
				R.drawable.pic6);
		mLibraryList.add(hashMap2);
		
		HashMap<String, Object> hashMap3 = new HashMap<String, Object>();
		hashMap3.put("key_row_title", "Labradol");
		hashMap3.put("image",
				R.drawable.pic7);
		mLibraryList.add(hashMap3);
		
		HashMap<String, Object> hashMap4 = new HashMap<String, Object>();
		hashMap4.put("key_row_title", "Giraffe");
		hashMap4.put("image",
				R.drawable.pic8);
		mLibraryList.add(hashMap4);
		
		HashMap<String, Object> hashMap5 = new HashMap<String, Object>();
		hashMap5.put("key_row_title", "Dalmatian");
		hashMap5.put("image",
				R.drawable.pic9);
		mLibraryList.add(hashMap5);
		
		HashMap<String, Object> hashMap6 = new HashMap<String, Object>();
		hashMap6.put("key_row_title", "Chihuahua");
		hashMap6.put("image",
				R.drawable.pic10);
		mLibraryList.add(hashMap6);
		
		HashMap<String, Object> hashMap7 = new HashMap<String, Object>();
		hashMap7.put("key_row_title", "Cat");
		hashMap7.put("image",
				R.drawable.pic11);
		mLibraryList.add(hashMap7);
		
		HashMap<String, Object> hashMap8 = new HashMap<String, Object>();
		hashMap8.put("key_row_title", "Bear");
		hashMap8.put("image",
				R.drawable.pic12);
		mLibraryList.add(hashMap8);
		
		HashMap<String, Object> hashMap9 = new HashMap<String, Object>();
		hashMap9.put("key_row_title", "Basset");
		hashMap9.put("image",
				R.drawable.pic13);
		mLibraryList.add(hashMap9);
		
		HashMap<String, Object> hashMap10 = new HashMap<String, Object>();
		hashMap10.put("key_row_title", "Seal");
		hashMap10.put("image",
				R.drawable.pic5);
		mLibraryList.add(hashMap10);
	}

	private void showGridView() {
		dm = this.getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		// Splits the screen width less 40 px into three columns, e.g. a 480 px wide screen gives
		// (480 - 40) / 3 = 146 px by integer division.
		int columnWidth = (screenWidth - 40) / 3;
		mGridView.setColumnWidth(columnWidth);
	}

	public void onClick(View v) {
		// One listener serves both image views, so the view id picks the action.
		switch (v.getId()) {
		case R.id.main_list_close:
			finish();
			break;
		case R.id.share:
			// Any failure while building or sending the share text is swallowed and the activity
			// stays open.
			try {
				CharSequence title = getString(R.string.app_name);
				
				Browser.sendString(this, "The app of "+title+" is an application that repeats everything you say with a funny voice. You can also let him do all kinds of games. Therefore I highly recommend it to you, sincerely hope you will love it. https://play.google.com/store/apps/details?id="
						+ this.getApplication().getPackageName() + " ");
			} catch (Exception e) {
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_list);
		Log.e("TT", "DialogActivity____onCreat");
		mLibraryList = new ArrayList();
		closeView = (ImageView) this.findViewById(R.id.main_list_close);
		closeView.setOnClickListener(this);
		shareView = (ImageView) this.findViewById(R.id.share);
		shareView.setOnClickListener(this);
		screenWidth = 0;

		mGridView = (GridView) findViewById(R.id.GridView01);
		mGridView.setOnItemClickListener(new DialogItemClickListener(this));
		mGridView.setOnItemSelectedListener(new PictureSelectedListener(this));
		// The from and to arrays pair by index: key_row_title fills text1 and image fills icon.
		simpleAdapter = new SimpleAdapter(this, mLibraryList,
				R.layout.simplerow, new String[] { "key_row_title",
						"image" }, new int[] {
						R.id.text1, R.id.icon });
		mGridView.setAdapter(simpleAdapter);
		showGridView();
		populateLibraryListView();
	}

}
