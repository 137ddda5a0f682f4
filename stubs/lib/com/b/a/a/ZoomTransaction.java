/*
 * Stand-in for the camera library's zoom transaction: a() sets the zoom level, then runs the
 * on-complete action on the main thread, as the camera reports a finished zoom.
 */
package com.b.a.a;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

public class ZoomTransaction {

	private final Camera camera;
	private final int level;
	private Runnable onComplete;

	ZoomTransaction(Camera camera, int level) {
		this.camera = camera;
		this.level = level;
	}

	/** The action to run once the zoom is done. */
	public ZoomTransaction a(Runnable onComplete) {
		this.onComplete = onComplete;
		return this;
	}

	public void a() {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setZoom(level);
		camera.setParameters(parameters);
		if (onComplete != null) {
			new Handler(Looper.getMainLooper()).post(onComplete);
		}
	}
}
