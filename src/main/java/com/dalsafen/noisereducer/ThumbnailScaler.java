/*
 * Image-loader post-processor that resizes each decoded gallery bitmap to the adapter's imageWidth
 * × imageHeight with filtering; GalleryAdapter adds it only when both are non-zero.
 */
package com.dalsafen.noisereducer;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

class ThumbnailScaler implements BitmapProcessor {

	final GalleryAdapter adapter;

	ThumbnailScaler(GalleryAdapter ad) {
		adapter = ad;
	}

	@Override
	public Bitmap process(Bitmap loadedBitmap) {
		return Bitmap.createScaledBitmap(loadedBitmap, adapter.imageWidth,
				adapter.imageHeight, true);
	}

}
