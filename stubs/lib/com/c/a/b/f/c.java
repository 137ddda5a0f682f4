/*
 * Stand-in for the image loader's simple loading listener, under the shrunk names the app calls:
 * each callback does nothing until overridden.
 */
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public class c {

	/** Loading started. */
	public void a(String imageUri, View view) {
	}

	/** Loading failed. */
	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
	}

	/** Loading completed. */
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
