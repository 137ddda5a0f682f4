/*
 * Progress listener passed with each gallery image load; its only callback is empty, and the
 * stored adapter is not read.
 */
package com.dalsafen.noisereducer;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {

	final GalleryAdapter adapter;

	ImageProgressListener(GalleryAdapter ad) {
		adapter = ad;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
	}

}
