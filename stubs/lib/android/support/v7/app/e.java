/*
 * Stand-in for the support library's action-bar activity, under the shrunk name the app calls.
 * The platform Activity already has an action bar with the theme the manifest sets: g() hands it
 * on through the bar stand-in a.
 */
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {

	private a bar;

	/** The action bar of this screen. */
	public a g() {
		if (bar == null) {
			// This never returns null, unlike the support library, which returns null when there
			// is no bar.
			bar = new a(getActionBar());
		}
		return bar;
	}
}
