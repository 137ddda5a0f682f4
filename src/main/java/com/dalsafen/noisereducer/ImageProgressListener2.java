package com.dalsafen.noisereducer;

import android.view.View;

class ImageProgressListener2 implements com.c.a.b.f.b {
	final MainActivity activity;

	ImageProgressListener2(MainActivity activity) {
		
		this.activity=activity;
	}

	public void a(String imageUri, View view, int current, int total) {
	}

}
