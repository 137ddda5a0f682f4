/*
 * Stand-in for the support library's action bar, under the shrunk name the app calls; each call
 * hands on to the platform ActionBar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {

	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	public void a(Drawable background) {
		bar.setBackgroundDrawable(background);
	}

	public void a(float elevation) {
		bar.setElevation(elevation);
	}

	/** Shows the home button as "up". */
	public void a(boolean showHomeAsUp) {
		bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void b(boolean homeButtonEnabled) {
		bar.setHomeButtonEnabled(homeButtonEnabled);
	}

	public void a(CharSequence title) {
		bar.setTitle(title);
	}

	/** The home-as-up icon. */
	public void a(int drawableRes) {
		bar.setHomeAsUpIndicator(drawableRes);
	}

	public void b() {
		bar.hide();
	}
}
