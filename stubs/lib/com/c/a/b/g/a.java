/*
 * Stand-in for the image loader's bitmap processor, under the shrunk name the app calls.
 */
package com.c.a.b.g;

import android.graphics.Bitmap;

public interface a {

	Bitmap a(Bitmap bitmap);
}
