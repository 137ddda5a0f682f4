/*
 * Holds an access-ordered memory map that moves evicted entries into a static map of soft
 * references, and clearCache empties both. Because the soft map is static, clearing any instance
 * empties it for every instance.
 */
package com.dalsafen.noisereducer;

import android.os.Handler;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
	static final ConcurrentHashMap softCache = new ConcurrentHashMap(
			5);
	private LoadStatus loadStatus = LoadStatus.NO_ASYNC_TASK;
		private boolean paused = false;
	private final HashMap memoryCache = new MemoryCache(
			this, 5, .75f, true);
	private final Handler handler = new Handler();
	private final Runnable cleanupTask = new ClearCacheTask(this);

	/**
	 * Clears the image cache.
	 */
	public void clearCache() {
		memoryCache.clear();
		ImageCache.softCache.clear();
	}
	
}
