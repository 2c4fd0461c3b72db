/*
 * Shows one picture loaded from the app's assets, with share, save and close buttons. The asset
 * path arrives as the "bmpValue" intent extra. Sharing stores the bitmap in the media store and
 * sends it with a caption, then closes. Saving hands the bitmap and its name to the application
 * object and opens the puzzle screen.
 */
package com.obdera.times.lion1.all.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.times.lion1.all.ApplicationBitmap;
import com.obdera.times.lion1.all.R;
import com.obdera.times.lion1.all.puzzle.PuzzleActivity;

import java.io.BufferedInputStream;

public class PopActivity extends Activity implements View.OnClickListener
{
	/**
	 * The application object, cast in onCreate. It carries the chosen bitmap to the puzzle screen.
	 */
	ApplicationBitmap applicationBitmap;
	ImageView image,shareButton,saveButton,closeButton;
	TextView text;
	Bitmap bitmap;
	/**
	 * This is an asset path from the intent, not a file-system path.
	 */
	String fileName;
	
	/**
	 * Returns null when the path is null or missing, or when decoding fails. The stream is always
	 * closed, and errors from close are ignored.
	 */
	private Bitmap getImage(String photoPath) {  
	    Bitmap bitmap = null;  
	    BufferedInputStream in = null;  
	    try {  
	        in = new BufferedInputStream(getAssets().open(photoPath));  
	        bitmap = BitmapFactory.decodeStream(in);  
	    } catch (Exception e) {  
	        e.printStackTrace();  
	    } finally {  
	        try {  
	            if(in != null)  
	            {  
	                in.close();  
	            }  
	        } catch (Exception e) {  
	        }  
	    }  
	    return bitmap;  
	} 
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.share:
			// insertImage gives null when the picture can't be stored; then only the text is shared.
			String stored=MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
			Uri uri=stored==null?null:Uri.parse(stored);
			Intent intent=new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)+"  Picture" );
			intent.putExtra(Intent.EXTRA_TEXT,text.getText());
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM,uri);
			startActivity(Intent.createChooser(intent, getTitle()));
			// The activity closes right after the chooser is started.
			finish();
		break;
			
		case R.id.save:
			// The application object holds the bitmap for PuzzleActivity. This activity stays on
			// the back stack.
			applicationBitmap.setmBitmap(bitmap);
			applicationBitmap.setFileName(fileName);
			startActivity(new Intent(PopActivity.this,PuzzleActivity.class));
		break;
		
		case R.id.close:
			finish();
		break;
		}
	}	
		
		
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_pop);
		text=new TextView(this);
		// This caption goes into the share intent's text.
		SpannableString msp=new SpannableString(getResources().getString(R.string.app_name)+"-"+"More Talking App for android.");  
		// Both spans cover index 13 through the end of the string, so only that tail is linked and
		// italic.
		msp.setSpan(new URLSpan("https://play.google.com/store/apps/details?id=com.obdera.times.dog1.all"), 13, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置下划线  
		msp.setSpan(new StyleSpan(Typeface.ITALIC), 13, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		text.setText(msp);  
		text.setMovementMethod(LinkMovementMethod.getInstance());
		fileName=this.getIntent().getStringExtra("bmpValue");
		// If the extra is missing or the asset cannot be read, bitmap is null. The image view is
		// then left empty.
		bitmap=getImage(fileName);
		image=(ImageView) findViewById(R.id.image);	
		image.setImageBitmap(bitmap);

		shareButton=(ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(this);		
		
		saveButton=(ImageView) findViewById(R.id.save);
		saveButton.setOnClickListener(this);
		
		closeButton=(ImageView) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		// This requires the app's Application class to be ApplicationBitmap, or the cast throws.
		// It is assigned before any button click can run.
		applicationBitmap=(ApplicationBitmap) getApplicationContext();
		
	}
}
