/*
 * When the loader finishes, decodes the file at imageUri twice through the media store, giving the
 * activity a separate working bitmap and original bitmap, then redraws. The bitmap the loader
 * passes in is ignored.
 */
package com.dalsafen.noisereducer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

class EditorImageLoadListener extends SimpleImageLoadingListener {

	final MainActivity activity;
	EditorImageLoadListener(MainActivity activity) {
		this.activity=activity;
		
	}
	public void onLoadingStarted(String imageUri, View view) {

	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		

		try {
			activity.workingBitmap = MediaStore.Images.Media
					.getBitmap(activity.getContentResolver(),
							Uri.parse("file://" + imageUri));
			activity.originalBitmap = MediaStore.Images.Media.getBitmap(
					activity.getContentResolver(),
					Uri.parse("file://" + imageUri));
		} catch (IOException e) {

			e.printStackTrace();
			// On a read error no redraw happens; workingBitmap may already be set if only the
			// second decode failed.
			return;
		}
		activity.refreshImage();

	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

}
