/*
 * Keeps a gallery cell's ImageView in the view tag, so recycled cells skip findViewById.
 */
package com.dalsafen.noisereducer;

import android.widget.ImageView;

class ViewHolder {

	final GalleryAdapter adapter;
	ViewHolder(GalleryAdapter ad){
		adapter=ad;
	}
	ImageView imageView;
}
