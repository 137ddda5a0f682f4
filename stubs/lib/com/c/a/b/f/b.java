/*
 * Stand-in for the image loader's progress listener, under the shrunk name the app calls.
 */
package com.c.a.b.f;

import android.view.View;

public interface b {

	void a(String imageUri, View view, int current, int total);
}
