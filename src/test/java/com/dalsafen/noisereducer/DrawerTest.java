/*
 * Tests the drawer on the camera screen: each row is reached through the home button and a row
 * click, and the activity the row starts is checked. Also covers the rate-us dialog's store link
 * and its web fallback, and the row text size after scrolling.
 */
package com.dalsafen.noisereducer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/**
	 * JUnit builds a new test instance for each method, so every test gets a fresh activity.
	 */
	private ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();

	/** Opens the drawer with the home button and taps its row; gives the screen that row started. */
	private Intent tapRow(int position) {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
		// Idling lets the list lay out its rows before getChildAt is used.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.drawer_list);
		list.getChildAt(position).performClick();
		// A row tap is expected to hide the drawer list.
		assertEquals(View.GONE, list.getVisibility());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowsOpenSettingsFeedbackAboutAndThePrivacyPolicy() {
		// getNextStartedActivity removes each intent it returns, so one tap's intent never shows
		// up in a later check.
		assertEquals(Settings.class.getName(), tapRow(1).getComponent().getClassName());
		assertEquals(FeedBack.class.getName(), tapRow(3).getComponent().getClassName());
		assertEquals(About.class.getName(), tapRow(4).getComponent().getClassName());
		assertEquals("https://www.app.example/privacy-policy/", tapRow(5).getDataString());
		// Row 0 starts nothing, so tapRow returns null for it.
		assertNull(tapRow(0));
	}

	@Test
	public void rateUsOkOpensTheStorePageOrElseTheWebPage() {
		// Row 2 shows the rating dialog instead of starting a screen.
		assertNull(tapRow(2));
		AlertDialog dialog = activity.ratingDialog;
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.ok_rate_us).performClick();
		assertEquals("market://details?id=com.dalsafen.noiseless",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The dialog field is cleared once OK has been handled.
		assertNull(activity.ratingDialog);

		// checkActivities makes startActivity fail for intents that nothing resolves, so the
		// market uri is refused and the web page registered below is opened instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
				"https://play.google.com/store/apps/details?id=com.dalsafen.noiseless"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		tapRow(2);
		activity.ratingDialog.findViewById(R.id.ok_rate_us).performClick();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void rowsScrolledPastTheHeaderKeepTheItemLayout() {
		shadowOf(activity).clickMenuItem(android.R.id.home);
		ListView list = (ListView) activity.findViewById(R.id.drawer_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 240, 200);
		// Scrolling one pixel past the first row makes row 1 the first visible row, so the rows
		// after it are bound through scrolling.
		list.scrollListBy(list.getChildAt(0).getHeight() + 1);
		assertEquals(1, list.getFirstVisiblePosition());
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1);
			// 16sp in pixels is 16 times scaledDensity, for example 16 at density 1.
			assertEquals(16 * activity.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
		}
	}

	@Test
	public void viewWithoutAnIdStartsTheApp() {
		new NavigationItemClickListener((NavigationAdapter) ((ListView) activity
				.findViewById(R.id.drawer_list)).getAdapter()).onClick(new View(activity));
		assertEquals(SplashActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
