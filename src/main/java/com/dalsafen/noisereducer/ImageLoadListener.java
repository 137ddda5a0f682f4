package com.dalsafen.noisereducer;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All load callbacks do nothing. The listener exists only to fill the loader call.
 */
class ImageLoadListener extends com.c.a.b.f.c {

	final GalleryAdapter adapter;

	ImageLoadListener(GalleryAdapter ad) {
		adapter = ad;
	}

	public void a(String imageUri, View view) {
	}

	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
	}

	public void a(String imageUri, View view, Bitmap loadedImage) {
	}

}
