/*
 * Robolectric tests of the camera screen. Before each test two shadow cameras are registered, back
 * at id 0 and front at id 1, and the back camera's parameters get zoom up to 30 and hardware face
 * detection. Each test then drives the screen through clicks and the main looper, and checks
 * captured files, flash visibility, zoom, face toasts and navigation.
 */
package com.dalsafen.noisereducer;

import static com.dalsafen.noisereducer.Photos.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.dalsafen.noiseless.helper.DenoiseHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

	private Camera.Parameters back;

	@Before
	public void device() {
		// facing 0 and 1 are CAMERA_FACING_BACK and CAMERA_FACING_FRONT, and the loop index also
		// serves as the camera id.
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
		Camera camera = Camera.open(0);
		// Kept in a field so the zoom test can read the zoom value the screen writes back.
		back = camera.getParameters();
		back.set("zoom-supported", "true");
		back.set("max-zoom", "30");
		back.set("max-num-detected-faces-hw", "5");
		camera.release();
	}

	@After
	public void noScene() {
		// Clearing the scene path stops a capture test from passing its file on to the next test.
		System.clearProperty("camera.scene");
	}

	private static ImageEditingActivity open() {
		return Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
	}

	private static CameraFragment fragment(ImageEditingActivity activity) {
		// Idling first lets pending fragment transactions run before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return (CameraFragment) activity.getFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void captureWritesTheScenesJpegThatTheGalleryThenLists() throws Exception {
		File scene = Photos.save(Photos.scene(32, 24, 0), "scenes", "scene.jpg");
		// camera.scene points the capture at this file, which the test then expects byte for byte
		// in Pictures.
		System.setProperty("camera.scene", scene.getPath());
		ImageEditingActivity activity = open();
		activity.findViewById(R.id.camera_capture_image).performClick();
		File[] photos = new File(Environment.getExternalStorageDirectory(), "Pictures").listFiles();
		assertEquals(1, photos.length);
		assertArrayEquals(Files.readAllBytes(scene.toPath()), Files.readAllBytes(photos[0].toPath()));
		GallaryActivity gallery = Robolectric.buildActivity(GallaryActivity.class).setup().get();
		// The gallery loads on a background task, and the adapter being set marks the end of
		// loading.
		idleUntil(() -> gallery.adapter != null);
		assertTrue(gallery.imagePaths.contains(photos[0].getPath()));
	}

	@Test
	public void flipStoresTheChoiceAndOpensTheFrontCameraWithoutFlash() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ImageEditingActivity activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.flash).getVisibility());
		activity.findViewById(R.id.flip_camera).performClick();
		CameraFragment front = fragment(activity);
		assertTrue(new DenoiseHelper(activity).isFrontCamera());
		assertTrue(front.flipCheckBox.isChecked());
		// Id 1 is the front camera registered in device().
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(View.GONE, front.getView().findViewById(R.id.flash).getVisibility());
	}

	@Test
	public void flashIsHiddenWithoutFlashHardware() {
		assertEquals(View.GONE, open().findViewById(R.id.flash).getVisibility());
	}

	@Test
	public void zoomBarFollowsTheCameraAndWaitsForEachZoom() {
		ImageEditingActivity activity = open();
		SeekBar zoom = (SeekBar) activity.findViewById(R.id.zoom);
		assertEquals(30, zoom.getMax());
		Photos.drag(zoom, 0.5f);
		assertFalse(zoom.isEnabled());
		// The screen writes the zoom into the parameters, and the bar stays disabled until the
		// looper runs the zoom's completion.
		assertEquals(zoom.getProgress(), back.getZoom());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(zoom.isEnabled());
	}

	@Test
	public void facesAreToastedAtMostOnceEveryTenSeconds() {
		ImageEditingActivity activity = open();
		Camera camera = ReflectionHelpers.getField(fragment(activity), "camera");
		Camera.FaceDetectionListener faces = ReflectionHelpers.getField(camera, "mFaceListener");
		// Idling 11 s first moves the clock past any earlier toast window, so the first detection
		// toasts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		Camera.Face face = new Camera.Face();
		face.rect = new Rect(-10, -10, 10, 10);
		ShadowToast.reset();
		faces.onFaceDetection(new Camera.Face[] { face }, null);
		// A second detection within ten seconds is swallowed, which leaves one toast.
		faces.onFaceDetection(new Camera.Face[] { face }, null);
		assertEquals(1, ShadowToast.shownToastCount());
		// After another 11 s the window has passed, and the next detection toasts again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		faces.onFaceDetection(new Camera.Face[] { face }, null);
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void noCameraShowsTheFailureToast() {
		// With no camera registered, opening fails and the screen reports it with a toast.
		ShadowCamera.clearCameraInfo();
		open();
		assertEquals("Sorry, but you cannot use the camera now!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeFinishesAndGalleryOpensTheGallery() {
		ImageEditingActivity activity = open();
		activity.findViewById(R.id.image_gallery).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GallaryActivity.class.getName(), next.getComponent().getClassName());
		// Opening the gallery also finishes the camera screen.
		assertTrue(activity.isFinishing());
		ImageEditingActivity other = open();
		other.findViewById(R.id.closs_camera).performClick();
		assertTrue(other.isFinishing());
	}
}
