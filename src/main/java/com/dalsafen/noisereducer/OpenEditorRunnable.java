/*
 * Delayed splash step that starts ImageEditingActivity and then finishes the splash screen, so
 * back navigation does not return to it.
 */
package com.dalsafen.noisereducer;

import android.content.Intent;

class OpenEditorRunnable implements Runnable {

	final SplashActivity splashActivity;

	OpenEditorRunnable(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	public void run() {
		splashActivity.startActivity(new Intent(splashActivity,
				ImageEditingActivity.class));
		splashActivity.finish();
	}

}
