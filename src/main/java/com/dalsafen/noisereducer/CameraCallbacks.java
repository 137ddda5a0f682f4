/*
 * Gives CameraFragment its camera callbacks. When camera parameters are prepared, it stores e.a's
 * result for three mode names in fragment.flashMode, sets up or disables the zoom bar, and notes
 * whether face detection exists, then returns the superclass's result. n() returns the boolean
 * that newInstance put in the fragment's arguments. The other overrides show toasts or write a log
 * line after calling the superclass, and face toasts are throttled through the fragment's
 * lastFaceTime.
 */
package com.dalsafen.noisereducer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.widget.Toast;

import com.dalsafen.noiseless.utils.ImageUtils;

@SuppressLint("NewApi")
class CameraCallbacks extends com.b.a.a.o implements Camera.FaceDetectionListener {
	final CameraFragment fragment;

	public CameraCallbacks(CameraFragment frag, Context context) {
		super(context);
		fragment = frag;
	}

	/**
	 * Set true only inside a(Camera.Parameters), and only when the camera reports it can detect at
	 * least one face; nothing here sets it back to false.
	 */
	boolean faceDetectionAvailable = false;

	@SuppressLint("NewApi")
	@Override
	public Camera.Parameters a(Camera.Parameters parameters) {

		fragment.flashMode = com.b.a.a.e.a(parameters, "red-eye", "auto",
				"on");
		// disable zoom if no zoom availbale
		if (fragment.d() && parameters.getMaxZoom() > 0) {
			fragment.zoomBar.setMax(parameters.getMaxZoom());
			fragment.zoomBar.setOnSeekBarChangeListener(fragment);
		} else {
			fragment.zoomBar.setEnabled(false);

		}
		if (parameters.getMaxNumDetectedFaces() > 0) {
			faceDetectionAvailable = true;
		} else {
			Toast.makeText(
					fragment.getActivity(),
					"Face detection not available for this camera",
					Toast.LENGTH_LONG).show();
		}
		return (super.a(parameters));
	}

	@Override
	public void a() {
	}

	@Override
	public void b() {

	}

	@Override
	public boolean n() {
		// A fragment built without arguments, rather than through newInstance, makes this return
		// false.
		if (fragment.getArguments() == null) {
			return (false);
		}

		return (fragment.getArguments().getBoolean(
				"com.commonsware.cwac.camera.demo.USE_FFC"));
	}
	

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		super.onAutoFocus(success, camera);
	}

	@Override
	public void a(com.b.a.a.c e) {
		super.a(e);
		Toast.makeText(fragment.getActivity(),
				"Sorry, but you cannot use the camera now!", Toast.LENGTH_LONG)
				.show();
	}


	public void a(com.b.a.a.m transaction, byte[] image) {
		super.a(transaction, image);
		ImageUtils.log("Captured Photo Path====="+k());
	}

	public void onFaceDetection(Camera.Face[] faces, Camera camera) {
		if (faces.length > 0) {
			long now = android.os.SystemClock.elapsedRealtime();

			// The toast shows at most once per 10 000 ms of elapsed realtime. With lastFaceTime at
			// 5 000, faces at 12 000 are ignored, while faces at 15 001 show the toast and move
			// lastFaceTime to 15 001.
			if (now > (fragment.lastFaceTime + (10 * 1000))) {
				Toast.makeText(fragment.getActivity(), "I see your face!",
						Toast.LENGTH_LONG).show();

				fragment.lastFaceTime = now;
			}
		}
	}
}
