/*
 * Drawer toggle for ImageEditingActivity whose two overridden callbacks each make the activity
 * rebuild its options menu. It keeps the editing activity in its own field apart from the Activity
 * passed to the superclass, and uses only the kept one.
 */
package com.dalsafen.noisereducer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class EditorDrawerToggle extends android.support.v4.app.a {

	final ImageEditingActivity activity;
	EditorDrawerToggle(ImageEditingActivity act,Activity activity,
			 DrawerLayout drawerLayout, int openDrawerContentDescRes,
			int closeDrawerContentDescRes,int drawerImageRes) {
		super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes,drawerImageRes);
		this.activity=act;
	}

	@Override
	public void a(View drawerView) {
		activity.invalidateOptionsMenu();
	}

	@Override
	public void b(View drawerView) {
		activity.invalidateOptionsMenu();
	}

}
