package com.dalsafen.noisereducer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

class ImageLoadListener2 extends com.c.a.b.f.c {

	final MainActivity activity;
	ImageLoadListener2(MainActivity activity) {
		this.activity=activity;
		
	}
	public void a(String imageUri, View view) {

	}

	public void a(String imageUri, View view, Bitmap loadedImage) {
		

		try {
			activity.workingBitmap = MediaStore.Images.Media
					.getBitmap(activity.getContentResolver(),
							Uri.parse("file://" + imageUri));
			activity.originalBitmap = MediaStore.Images.Media.getBitmap(
					activity.getContentResolver(),
					Uri.parse("file://" + imageUri));
		} catch (IOException e) {

			e.printStackTrace();
			return;
		}
		activity.refreshImage();

	}

	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {

	}

}
