/*
 * Receives image load progress for MainActivity but ignores every update.
 */
package com.dalsafen.noisereducer;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class EditorProgressListener implements ImageLoadingProgressListener {
	final MainActivity activity;

	EditorProgressListener(MainActivity activity) {
		
		this.activity=activity;
	}

	public void onProgressUpdate(String imageUri, View view, int current, int total) {
	}

}
