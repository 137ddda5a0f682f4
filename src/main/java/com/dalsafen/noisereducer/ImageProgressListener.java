package com.dalsafen.noisereducer;

import android.view.View;

/**
 * Load progress updates are received and ignored.
 */
class ImageProgressListener implements com.c.a.b.f.b {

	final GalleryAdapter adapter;

	ImageProgressListener(GalleryAdapter ad) {
		adapter = ad;
	}

	@Override
	public void a(String imageUri, View view, int current, int total) {
	}

}
