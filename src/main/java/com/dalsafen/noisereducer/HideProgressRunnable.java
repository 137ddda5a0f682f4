/*
 * Runnable that hides MainActivity's sharpenWrapper with GONE; it must run on the UI thread,
 * because it touches a view.
 */
package com.dalsafen.noisereducer;

import android.view.View;

class HideProgressRunnable implements Runnable {

	final MainActivity activity;

	HideProgressRunnable(MainActivity activity) {

		this.activity = activity;
	}

	public void run() {
		activity.sharpenWrapper.setVisibility(View.GONE);

	}

}
