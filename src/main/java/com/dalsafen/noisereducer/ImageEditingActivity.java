/*
 * Builds the drawer from two parallel resource arrays, icons and titles, and makes a toggle that
 * lets the home button open the drawer. The camera fragment is added only on first creation, on
 * the camera stored in DenoiseHelper.
 */
package com.dalsafen.noisereducer;

import android.app.AlertDialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.ListView;

import com.dalsafen.noiseless.helper.DenoiseHelper;

/**
 * The camera screen: CameraFragment in the container, with the navigation drawer beside it.
 */
public class ImageEditingActivity extends BaseActivity {

	DrawerLayout drawerLayout;
	AlertDialog ratingDialog;
	private EditorDrawerToggle drawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_editing);
		setActionBarColor(Color.parseColor("#004181"));

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		TypedArray iconArray = getResources().obtainTypedArray(R.array.navigation_icons);
		int[] icons = new int[iconArray.length()];
		for (int i = 0; i < icons.length; i++) {
			// getResourceId gives 0 for an entry that is not a resource reference.
			icons[i] = iconArray.getResourceId(i, 0);
		}
		// The ids were copied out before recycle, so nothing reads the TypedArray after it is
		// released.
		iconArray.recycle();
		((ListView) findViewById(R.id.drawer_list)).setAdapter(new NavigationAdapter(this, this,
				icons, getResources().getStringArray(R.array.navigation_titles)));
		drawerToggle = new EditorDrawerToggle(this, this, drawerLayout, R.string.drawer_open,
				R.string.drawer_close, R.drawable.ic_drawer);

		// After a restore the fragment manager recreates the old fragment, so adding another would
		// stack a second camera fragment.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.container,
					CameraFragment.newInstance(new DenoiseHelper(this).isFrontCamera())).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button; other items fall through to the default handling.
		return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
	}

	AlertDialog createRatingDialog() {
		return new AlertDialog.Builder(this)
				.setView(getLayoutInflater().inflate(R.layout.ratingus_alert, null)).create();
	}
}
