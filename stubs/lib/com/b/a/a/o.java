/*
 * Stand-in for the camera library's camera host, under the shrunk names the app calls: what the
 * camera fragment asks about the camera to use and tells about the camera's events. Its base
 * a(m, byte[]) writes each picture to a new JPEG file in the device's pictures folder.
 */
package com.b.a.a;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class o implements Camera.AutoFocusCallback {

	/** Media types of the files the host writes, for the media scanner. */
	public static final String[] a = { "image/jpeg" };

	private final Context context;
	private File photo;

	public o(Context context) {
		this.context = context;
	}

	/** Adjusts the preview parameters; the base keeps them. */
	public Camera.Parameters a(Camera.Parameters parameters) {
		return parameters;
	}

	/** Auto-focus is available. */
	public void a() {
	}

	/** Auto-focus is unavailable. */
	public void b() {
	}

	/** Whether to use the front camera. */
	public boolean n() {
		return false;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}

	/** The camera could not be used. */
	public void a(c reason) {
		Log.e("CameraHost", "Camera failed: " + reason);
	}

	/** Saves a picture's JPEG to a new file, k(), and asks the media scanner about it. */
	public void a(m transaction, byte[] image) {
		File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(image);
		} catch (IOException e) {
			Log.e("CameraHost", "Could not save " + photo, e);
			return;
		}
		MediaScannerConnection.scanFile(context, new String[] { photo.getPath() }, a, null);
	}

	/** The file of the last picture saved. */
	public File k() {
		return photo;
	}
}
