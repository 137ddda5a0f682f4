/*
 * Application class that loads OpenCV and the NoiseReducer native library when the class is first
 * loaded, and configures Universal Image Loader in onCreate. It also keeps a static resumed flag
 * that BaseActivity sets on resume and clears on pause.
 */
package com.dalsafen.noisereducer;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.opencv.android.OpenCVLoader;

public class UILApplication extends Application {
	static
	{
		OpenCVLoader.initDebug();
		try{
			System.loadLibrary("NoiseReducer");
				  		   
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("unused")
	private static boolean resumed=false;
	public static void markPaused(){ resumed=false;
	}
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		config.diskCacheSize(50 * 1024 * 1024);
		// LIFO runs the most recently queued image load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * An instance method that writes the static field, so any instance, even one created with new,
	 * sets the shared flag.
	 */
	public void markResumed(Context context) {
		 resumed=true;
		
		
	}
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
	
	
	
}
