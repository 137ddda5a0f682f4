package com.dalsafen.noisereducer;

import android.app.Application;
import android.content.Context;

import com.c.a.a.a.b.c;
import com.c.a.b.g_2;
import com.c.a.b.j;
import com.c.a.b.a.h;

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
		j config = new j(
				context);
		config.a(3);
		config.a();
		config.a(new c());
		config.b(50 * 1024 * 1024);
		config.a(h.LIFO);
		config.b();
		g_2.a().a(config.c());
	}

	public void markResumed(Context context) {
		 resumed=true;
		
		
	}
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
	}
	
	
	
}
