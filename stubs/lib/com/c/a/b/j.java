/*
 * Stand-in for the image loader's configuration builder, under the shrunk names the app calls; it
 * hands on to Universal Image Loader's builder.
 */
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {

	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	public j a(int threadPriority) {
		builder.threadPriority(threadPriority);
		return this;
	}

	/** Keeps one size of each image in memory. */
	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	/** Names disk-cache files by the MD5 of their uri. */
	public j a(com.c.a.a.a.b.c generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	public j b(int diskCacheSize) {
		builder.diskCacheSize(diskCacheSize);
		return this;
	}

	public j a(com.c.a.b.a.h order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	public j b() {
		builder.writeDebugLogs();
		return this;
	}

	public ImageLoaderConfiguration c() {
		return builder.build();
	}
}
