/*
 * Stand-in for the image loader's display options builder, under the shrunk names the app calls;
 * it hands on to Universal Image Loader's builder.
 */
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Image shown while loading. */
	public f_2 a(int drawableRes) {
		builder.showImageOnLoading(drawableRes);
		return this;
	}

	/** Image shown for an empty uri. */
	public f_2 b(int drawableRes) {
		builder.showImageForEmptyUri(drawableRes);
		return this;
	}

	/** Image shown when loading fails. */
	public f_2 c(int drawableRes) {
		builder.showImageOnFail(drawableRes);
		return this;
	}

	public f_2 a(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 b(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public f_2 c(boolean considerExifParams) {
		builder.considerExifParams(considerExifParams);
		return this;
	}

	/** Processes each loaded bitmap before it is shown. */
	public f_2 a(final com.c.a.b.g.a processor) {
		builder.postProcessor(processor::a);
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
