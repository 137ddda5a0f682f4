/*
 * Common base for the app's activities. It builds titles as small HTML text and sends the home
 * button to back navigation. On every resume it installs a CrashReporter as the default
 * uncaught-exception handler and sets UILApplication's resumed flag, which onPause clears again.
 */
package com.dalsafen.noisereducer;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.e;
import android.text.Html;
import android.view.MenuItem;

import com.dalsafen.noiseless.support.CrashReporter;

public class BaseActivity extends e {

	public void setActionBarColor(int color) {

		g().a(new ColorDrawable(color));
		g().a(0.0F);
		g().a(true);
		g().b(true);

	}

	public void setTitleHtml(String title, boolean hasColor, String color) {


		// The color string goes into the font tag as given, so it must already be an HTML color
		// value such as #004181.
		if(hasColor)
			setTitle(Html.fromHtml("<font color="+color+"> <small>" + title + "</small> </font>"));
		else
			setTitle(Html.fromHtml(" <small>" + title + "</small> "));



	}

	public void goBack() {

		onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home does nothing when the concrete class name contains ImageEditingActivity; every
			// item, handled or not, returns true.
			if (!getClass().getName().contains("ImageEditingActivity")) {
				goBack();
			}
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		UILApplication.markPaused();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on each resume, so the handler is built with whichever activity is in front.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this, getClass()));
		try {
			// markResumed only writes the static flag, so a fresh instance is enough; any
			// exception is printed and ignored.
			new UILApplication().markResumed(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
