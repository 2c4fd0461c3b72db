package com.obdera.times.lion1.all.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.obdera.times.lion1.all.CandroidActivity;
import com.obdera.times.lion1.all.R;
import com.obdera.times.lion1.all.utils.GameUtil;
import com.soundtouch.RecordAndPlay;

import java.util.Random;

/**
 * 整作画面的入口点
 */
public class MainActivity extends CandroidActivity implements RecordAndPlay.RPListener
{

	/**
	 * 唤醒锁
	 */
	private PowerManager.WakeLock wLock = null;
	/**
	 * SurfaceView
	 */
	private MySurfaceView myView;//MY的曲面

	// 记录
	public RecordAndPlay mRap;
	AlertDialog.Builder builder;
	private InfoDialog infoDialog;// 关于本游戏的说明对话框
	PopupWindow pw;

	/**
	 * 随机数生成器
	 */
	private Random generator = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mRap = new RecordAndPlay(this);

		builder = new AlertDialog.Builder(this);
		// Fills the shared DisplayMetrics before MySurfaceView is built with it below.
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(getDisplayMetrics());
		/**
		 * 根据分辨率算出屏幕放大缩小比例
		 */
		// Scale is relative to a 320x480 base, e.g. a 480x800 screen gives 1.5 and about 1.667. It
		// is set before the gesture listener, which scales fling limits by bitmpScaleX.
		GameUtil.bitmpScaleX = (float) this.getWindowManager().getDefaultDisplay().getWidth()/320;
		
		GameUtil.bitmpScaleY = (float) this.getWindowManager().getDefaultDisplay().getHeight()/480;
		/**
		游戏相关设定
		**/
		setFullscreen(true);
		setContentView(R.layout.main);
		// Must follow setContentView, because the ad helper looks up ad_linearlayout in this
		// layout.
		AdsHelper.createAdWhirl(this);

		LinearLayout layout = (LinearLayout) findViewById(R.id.root);
		myView = new MySurfaceView(this,getDisplayMetrics());
		layout.addView(myView);
		myView.setOnTouchListener(GlideScreen.getTouchListener(myView, this));

		// About one launch in three stops any recording and opens the picture grid over the game.
		if (oneChanceIn(3))
		{
			stopRecord();
			Intent it = new Intent(MainActivity.this, DialogActivity.class);
			startActivity(it);
		}
		 imageView =(ImageView)findViewById(R.id.mainAdEntry);
		 imageView.setOnClickListener(new MorePopupClickListener(this));
		
	}
	ImageView imageView;

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops recording or playback whenever the activity leaves the foreground.
		if(mRap!=null)
		mRap.StopRecordOrPlay();
		// The screen may go dark again; onResume takes a fresh lock.
		releaseWakeLock();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Coming back from another activity pauses the idle thread, replays the prologue as
		// PROLOGUE and disables flings.
		myView.gThread.setStopFlag();
		myView.petAni_prologue.start();
		myView.mStatus = State.PROLOGUE;
		myView.isFirstComing = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The lock is created only while null. onPause and onUserLeaveHint release it and null it,
		// so the next resume takes a fresh lock.
		if (wLock == null)
		{
			PowerManager pm = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			// 屏幕常亮
			wLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "LW");

			wLock.acquire();
		}
	}

	@Override
	protected void onUserLeaveHint()
	{
		releaseWakeLock();
	}

	private void releaseWakeLock()
	{
		if (wLock != null)
		{
			wLock.release();
			wLock = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
			 // Back opens the exit confirmation. super.onKeyDown is never called, so this key does
			 // not close the activity by itself.
			 if (keyCode == KeyEvent.KEYCODE_BACK)
			 {
				 backDialog();
			
			 }
		return false;
	}

	public void backDialog()
	{
		new AlertDialog.Builder(this)
				.setTitle(getResources().getText(R.string.znzt))
				.setIcon(R.drawable.icon)
				.setMessage(
						getResources().getText(R.string.mess))
				.setPositiveButton(getResources().getText(R.string.pestivel),
						new ExitAppListener(this))
				.setNegativeButton(getResources().getText(R.string.no),
						new MainDialogDismissListener(
								this)).create().show();
	}

	/**
	 * 关于本游戏说明对话框
	 */
	private AboutDialog aboutDialog;

	public boolean onOptionsItemSelected(MenuItem item)
	{

		switch (item.getItemId())
		{

		case R.id.item1:
			infoDialog = new InfoDialog(MainActivity.this);
			infoDialog.show();

			break;
		case R.id.item2:
			aboutDialog = new AboutDialog(MainActivity.this, R.layout.about);
			aboutDialog.show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	public void stopAudioRecord()
	{
		if (mRap != null)
		{
			mRap.StopRecordOrPlay();
		}
	}

	public void startRecord()
	{
		if (mRap != null)
		{
			// Starts only when idle, so repeated calls do not restart a running session.
			if (!mRap.isRunning())
				mRap.ReadyRecordAndPlay();
		}
	}

	public void stopRecord()
	{
		if (mRap != null)
		{
			mRap.StopRecordOrPlay();
		}
	}

	/**
	 * 随机判断：随机数能否被i整除
	 */
	public boolean oneChanceIn(int i)
	{

		// nextInt() may be negative, but a zero remainder still has about a 1-in-i chance, e.g.
		// oneChanceIn(3) is about one third. i must not be 0.
		return (generator.nextInt() % i == 0);
	}

	@Override
	public void RP_OnError()
	{

	}

	@Override
	public void RP_OnStartPlay()
	{

		// Playback shows the speaking animation as SPEAK and pauses random idle animations.
		myView.stopAnimation();
		myView.petAni_speak.start();
		myView.mStatus = State.SPEAK;
		myView.gThread.setStopFlag();

	}

	@Override
	public void RP_OnStartRecord()
	{
		// mStatus is left as it was, unlike the playback callback.
		myView.stopAnimation();
		myView.petAni_listen.start();
		myView.gThread.setStopFlag();
	}

	@Override
	public void RP_OnStopPlay()
	{
		// Clearing isIdle after resuming lets the idle thread pick a new animation on its next
		// poll, within about 10 ms.
		myView.stopAnimation();
		myView.gThread.setResume();
		myView.gThread.isIdle = false;
	}

	@Override
	public void RP_OnStopRecord()
	{
		myView.stopAnimation();
	}

}
