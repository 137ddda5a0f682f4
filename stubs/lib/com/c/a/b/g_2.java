/*
 * Stand-in for the image loader, under the shrunk names the app calls; it hands on to Universal
 * Image Loader 1.9.5.
 */
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class g_2 {

	private static final g_2 INSTANCE = new g_2();

	public static g_2 a() {
		return INSTANCE;
	}

	/** Initialises the loader with its configuration. */
	public void a(ImageLoaderConfiguration configuration) {
		ImageLoader.getInstance().init(configuration);
	}

	/** Loads the image at uri into view, telling the listeners how it goes. */
	public void a(String uri, ImageView view, d_2 options, final com.c.a.b.f.c listener,
			final com.c.a.b.f.b progressListener) {
		ImageLoader.getInstance().displayImage(uri, view, options.options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View v) {
						listener.a(imageUri, v);
					}

					@Override
					public void onLoadingFailed(String imageUri, View v, FailReason reason) {
						listener.a(imageUri, v, new com.c.a.b.a.b(reason));
					}

					@Override
					public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
						listener.a(imageUri, v, bitmap);
					}
				}, new ImageLoadingProgressListener() {
					@Override
					public void onProgressUpdate(String imageUri, View v, int current, int total) {
						progressListener.a(imageUri, v, current, total);
					}
				});
	}
}
