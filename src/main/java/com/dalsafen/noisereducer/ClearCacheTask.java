/*
 * Runnable that empties both maps of the ImageCache it was given.
 */
package com.dalsafen.noisereducer;

class ClearCacheTask implements Runnable {
	final ImageCache cache;
	ClearCacheTask(ImageCache cache){
		this.cache = cache;
	}

	public void run()
	{
	  cache.clearCache();
	}
}
