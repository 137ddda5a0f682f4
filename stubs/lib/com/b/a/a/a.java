/*
 * Stand-in for the camera library's camera fragment, under the shrunk names the app calls, working
 * over android.hardware.Camera: it opens the camera its host chooses while resumed, lets the host
 * adjust the parameters, zooms, and takes pictures that it hands to the host.
 */
package com.b.a.a;

import android.app.Fragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

public class a extends Fragment {

	private o host;
	private Camera camera;
	private SurfaceView preview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		preview = new SurfaceView(getActivity());
		return preview;
	}

	@Override
	public void onResume() {
		super.onResume();
		int id = cameraId(host.n() ? Camera.CameraInfo.CAMERA_FACING_FRONT
				: Camera.CameraInfo.CAMERA_FACING_BACK);
		try {
			camera = id < 0 ? null : Camera.open(id);
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			host.a(c.OPEN_FAILED);
			return;
		}
		camera.setParameters(host.a(camera.getParameters()));
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			host.a();
		} else {
			host.b();
		}
		try {
			camera.setPreviewDisplay(preview.getHolder());
		} catch (IOException e) {
			host.a(c.OPEN_FAILED);
			return;
		}
		camera.startPreview();
		if (host instanceof Camera.FaceDetectionListener && parameters.getMaxNumDetectedFaces() > 0) {
			camera.setFaceDetectionListener((Camera.FaceDetectionListener) host);
			camera.startFaceDetection();
		}
	}

	@Override
	public void onPause() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private static int cameraId(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return -1;
	}

	/** Sets the host. */
	public void a(o host) {
		this.host = host;
	}

	/** The host. */
	public o a() {
		return host;
	}

	/** Whether the open camera can zoom. */
	public boolean d() {
		return camera != null && camera.getParameters().isZoomSupported();
	}

	/** A zoom to the given level, run by its a(). */
	public ZoomTransaction a(int level) {
		return new ZoomTransaction(camera, level);
	}

	/** Takes a picture with the transaction's flash mode and hands the JPEG to the host. */
	public void a(final m transaction) {
		Camera.Parameters parameters = camera.getParameters();
		List<String> flashModes = parameters.getSupportedFlashModes();
		if (flashModes != null && flashModes.contains(transaction.flashMode)) {
			parameters.setFlashMode(transaction.flashMode);
			camera.setParameters(parameters);
		}
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] jpeg, Camera taken) {
				transaction.host.a(transaction, jpeg);
				taken.startPreview();
			}
		});
	}
}
