/*
 * Stand-in for the support library's drawer toggle, under the shrunk name the app calls. It follows
 * a DrawerLayout: a(View) when the drawer opens, b(View) when it closes, and the action bar's home
 * button, showing the drawer icon, opens or closes it.
 */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class a {

	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int openDescription;
	private final int closeDescription;

	public a(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
			int closeDrawerContentDescRes, int drawerImageRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.openDescription = openDrawerContentDescRes;
		this.closeDescription = closeDrawerContentDescRes;
		activity.getActionBar().setHomeAsUpIndicator(drawerImageRes);
		activity.getActionBar().setHomeActionContentDescription(openDescription);
		// Registers itself as the drawer's listener and sets the home icon at once, whereas the
		// support library's toggle leaves these to the app's setDrawerListener and syncState
		// calls.
		drawerLayout.setDrawerListener(this);
	}

	/** The drawer has opened. */
	public void a(View drawerView) {
		activity.getActionBar().setHomeActionContentDescription(closeDescription);
	}

	/** The drawer has closed. */
	public void b(View drawerView) {
		activity.getActionBar().setHomeActionContentDescription(openDescription);
	}

	/** Opens or closes the drawer when item is the home button; true when it was. */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != android.R.id.home) {
			return false;
		}
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.e(Gravity.START);
		} else {
			drawerLayout.openDrawer(Gravity.START);
		}
		return true;
	}
}
