package com.dalsafen.noisereducer;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmap map ordered by access and capped at 10 entries.
 */
class MemoryCache extends LinkedHashMap<String, Bitmap> {

	final ImageCache owner;
	MemoryCache(ImageCache ow,
	int initialCapacity,
	float loadFactor,
	boolean accessOrder){
		super(initialCapacity, loadFactor, accessOrder);
		owner = ow;
	}
	protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		// The check runs after each insertion. The 11th entry evicts the least recently accessed
		// one, bringing the size back to 10.
		if (size() > 10) {
			// When we remove an entry because the cache is full, copy it to
			// the soft cache
			ImageCache.softCache.put(eldest.getKey(),
					new SoftReference(eldest.getValue()));
			return (true);
		}
		return (false);
	}
}
