/*
 * Each test starts from a PetHost that is past the prologue and presses a control on the pet
 * screen. It then follows the started Intent or the latest dialog into what opened and presses its
 * buttons. Each result is checked through the next recorded intent or the showing and finishing
 * state. Helpers unwrap chooser intents, check store links and build the target activity from the
 * recorded intent after checking its class. The host is closed after every test, so each test
 * starts fresh.
 */
package com.obdera.times.lion1.all.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.obdera.times.lion1.all.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The screens and dialogs that the pet screen opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest
{
	private PetHost host;

	@Before
	public void start()
	{
		host = new PetHost().afterPrologue();
	}

	@After
	public void close()
	{
		host.close();
	}

	/**
	 * Removes and returns the oldest activity start that the application recorded, so each call
	 * uses up one intent; it gives null when none is left.
	 */
	private Intent next()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void assertStore(String app, Intent intent)
	{
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + app, intent.getDataString());
	}

	/** The intent inside a send chooser. */
	private static Intent sent(Intent chooser)
	{
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	/**
	 * The class check comes before building, and setup() takes the activity through create, start,
	 * resume and visible, so its views can be clicked.
	 */
	private <T extends android.app.Activity> T open(Class<T> type, Intent intent)
	{
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void photoShowsTheCurrentFrameToShareOrClose()
	{
		// Starting action1 and idling three frames leaves the surface on frame 003, which the
		// photo intent then names in bmpValue.
		host.tap(PetHost.BUTTON1[0], PetHost.BUTTON1[1]);
		host.idle(PetHost.FRAME_MS * 3);
		host.tap(PetHost.PHOTO[0], PetHost.PHOTO[1]);
		// Taking the photo must leave the drawing thread's flag false.
		assertFalse(host.view.gThread.flag);
		Intent intent = next();
		assertEquals("animation/action1/action1_003.jpg", intent.getStringExtra("bmpValue"));

		PopActivity pop = open(PopActivity.class, intent);
		assertNotNull(((BitmapDrawable) ((ImageView) pop.findViewById(R.id.image)).getDrawable()).getBitmap());
		pop.findViewById(R.id.share).performClick();
		Intent send = sent(shadowOf(pop).getNextStartedActivity());
		assertEquals("image/*", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// Sharing both starts the chooser and finishes the pop-up.
		assertTrue(pop.isFinishing());

		PopActivity again = open(PopActivity.class, intent);
		again.findViewById(R.id.close).performClick();
		assertTrue(again.isFinishing());

		PopActivity blank = open(PopActivity.class, new Intent(intent).putExtra("bmpValue", "animation/none.jpg"));
		blank.findViewById(R.id.share).performClick();
		assertEquals("image/*", sent(shadowOf(blank).getNextStartedActivity()).getType());
		assertTrue(blank.isFinishing());
	}

	@Test
	public void tipDialogRatesSharesAndCloses()
	{
		host.tap(PetHost.TIP[0], PetHost.TIP[1]);
		RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btnRate).performClick();
		// Rating opens this app's own store page and dismisses the dialog.
		assertStore("com.obdera.times.lion1.all", next());
		assertFalse(dialog.isShowing());

		// The same dialog instance is shown again before each button, so its msg field can be
		// compared with the shared text.
		dialog.show();
		dialog.findViewById(R.id.btnShare).performClick();
		assertEquals(dialog.msg, sent(next()).getStringExtra(Intent.EXTRA_TEXT));

		dialog.show();
		dialog.findViewById(R.id.btnClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void moreButtonOpensTheGridOfSisterApps()
	{
		host.tap(PetHost.MORE[0], PetHost.MORE[1]);
		DialogActivity grid = open(DialogActivity.class, next());
		GridView view = grid.findViewById(R.id.GridView01);
		// Ten apps are listed, and position 3 maps to the giraffe app's store page.
		assertEquals(10, view.getAdapter().getCount());
		view.performItemClick(null, 3, 3);
		assertStore("com.obdera.times.giraffe1.all", shadowOf(grid).getNextStartedActivity());

		grid.findViewById(R.id.share).performClick();
		assertTrue(sent(shadowOf(grid).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT)
				.contains("com.obdera.times.lion1.all"));
		grid.findViewById(R.id.main_list_close).performClick();
		assertTrue(grid.isFinishing());
	}

	@Test
	public void appsPopupStartsDropAndLinkOrOffersTheirDownload()
	{
		// With activity checking on, only components registered with the package manager resolve.
		// The drop app is registered and link is not, and the link button is expected to bring up
		// a download dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName drop = new ComponentName("com.obdera.drop", "com.obdera.drop.drop.DropActivity");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(drop);
		host.activity.imageView.performClick();
		host.activity.pw.getContentView().findViewById(R.id.moreDrop).performClick();
		assertEquals(drop, next().getComponent());
		assertFalse(host.activity.pw.isShowing());

		host.activity.imageView.performClick();
		host.activity.pw.getContentView().findViewById(R.id.link).performClick();
		AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(download.isShowing());
		// Checking is turned off before the positive button, so the market intent is recorded even
		// though no store activity is registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's button handling is posted to the main looper, so the looper is idled before
		// the checks.
		ShadowLooper.idleMainLooper();
		assertStore("com.obdera.link", next());
	}

	@Test
	public void menuItemsOpenInfoAndAboutThatCloseWithTheirButton()
	{
		// Each pair holds a menu item id and the id of the button that closes the dialog that item
		// opens.
		int[][] items = {{R.id.item1, R.id.infoButton}, {R.id.item2, R.id.buttonAboutView}};
		for (int[] item : items)
		{
			shadowOf(host.activity).clickMenuItem(item[0]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.findViewById(item[1]).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void backAsksBeforeLeavingAndNoStays()
	{
		// Back is sent straight to onKeyDown, and the negative answer must leave the activity
		// running.
		host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(host.activity.isFinishing());
	}
}
