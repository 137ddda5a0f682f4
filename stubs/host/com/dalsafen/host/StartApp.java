/*
 * Launcher for the README's start command (mvn -B test -Dtest=StartApp): starts the stand-in
 * server, gives the Robolectric device a back and a front camera, launches the app's launcher
 * activity as a phone's launcher does, lets the splash's 2 s pass, then prints which screen is in
 * front and saves a screenshot of it to target/screenshot.png. It checks nothing.
 */
package com.dalsafen.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		for (int facing = 0; facing < 2; facing++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facing;
			ShadowCamera.addCameraInfo(facing, info);
		}
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity front = launch(intent);
		System.out.println("Launched: " + front.getClass().getSimpleName());
		for (int waited = 0; waited < 50; waited++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
			Intent next = shadowOf(front).getNextStartedActivity();
			if (next != null) {
				front = launch(next);
			}
		}
		System.out.println("Screen in front: " + front.getClass().getSimpleName());
		View screen = front.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// Builds each next screen directly while the one before stays resumed, unlike Android,
		// which pauses and stops the previous activity when another starts.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
