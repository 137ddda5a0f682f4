/*
 * Listener passed with each gallery image load. Its start, failure and completion callbacks are
 * empty, and the stored adapter is not read here.
 */
package com.dalsafen.noisereducer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {

	final GalleryAdapter adapter;

	ImageLoadListener(GalleryAdapter ad) {
		adapter = ad;
	}

	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

}
