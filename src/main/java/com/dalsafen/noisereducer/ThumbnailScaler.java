package com.dalsafen.noisereducer;

import android.graphics.Bitmap;

/**
 * Scales every loaded bitmap to the adapter's imageWidth by imageHeight. It is attached only when
 * both are non-zero.
 */
class ThumbnailScaler implements com.c.a.b.g.a {

	final GalleryAdapter adapter;

	ThumbnailScaler(GalleryAdapter act) {
		adapter = act;
	}

	@Override
	public Bitmap a(Bitmap loadedBitmap) {
		return Bitmap.createScaledBitmap(loadedBitmap, adapter.imageWidth,
				adapter.imageHeight, true);
	}

}
