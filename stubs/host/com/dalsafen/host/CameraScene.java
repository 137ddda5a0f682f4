/*
 * Host stand-in for the camera's sensor: Robolectric's camera hands takePicture an empty JPEG.
 * This shadow hands the JPEG callback the scene the lens sees instead: the JPEG file named by the
 * system property camera.scene (without it, the empty JPEG as before).
 */
package com.dalsafen.host;

import android.hardware.Camera;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class CameraScene extends ShadowCamera {

	@RealObject
	private Camera camera;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
			Camera.PictureCallback jpeg) {
		String scene = System.getProperty("camera.scene");
		if (scene == null) {
			super.takePicture(shutter, raw, jpeg);
			return;
		}
		try {
			byte[] picture = Files.readAllBytes(Paths.get(scene));
			// The callbacks run at once inside this call, unlike Android's Camera, which posts
			// them to its event looper after the capture.
			if (shutter != null) {
				shutter.onShutter();
			}
			if (jpeg != null) {
				jpeg.onPictureTaken(picture, camera);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
