/*
 * Builds repeatable test bitmaps and writes them as JPEGs under the emulated external storage. It
 * also helps tests drive and wait on the app: idleUntil pumps the main looper between real sleeps
 * so that background threads can post back, and drag sends a down, move, up touch sequence to a
 * SeekBar. scene and difference together let a test measure how far a filter moved a noisy image
 * towards the clean one.
 */
package com.dalsafen.noisereducer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

/** Test photos and waiting for the app's background work. */
final class Photos {

	private Photos() {
	}

	/** A smooth colour gradient; with noise, each channel is shifted by up to +-noise at random. */
	static Bitmap scene(int width, int height, int noise) {
		// The fixed seed makes every call with the same arguments return the same pixels, so noisy
		// scenes and the numbers measured on them repeat from run to run.
		Random random = new Random(7);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Example for a 16-pixel width: x = 8 gives r = 60 + 960 / 16 = 120, and x = 15
				// gives 60 + 112 = 172. Blue stays at 140.
				int r = 60 + x * 120 / width, g = 80 + y * 100 / height, b = 140;
				int[] c = { r, g, b };
				for (int i = 0; noise > 0 && i < 3; i++) {
					// nextInt(2 * noise + 1) - noise lies in -noise..noise; with noise 20 it is
					// 0..40 minus 20. The clamp keeps the channel within 0..255.
					c[i] = Math.min(255, Math.max(0, c[i] + random.nextInt(2 * noise + 1) - noise));
				}
				bitmap.setPixel(x, y, 0xff000000 | c[0] << 16 | c[1] << 8 | c[2]);
			}
		}
		return bitmap;
	}

	/** Writes the bitmap as a JPEG file in external storage's given folder. */
	static File save(Bitmap bitmap, String folder, String name) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), folder);
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	/** Runs the main looper until the condition holds, for up to 20 s. */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		// There are at most 400 rounds of 10 ms on the looper clock plus 50 ms of real sleep,
		// which is the 20 s limit. The real sleep lets worker threads run, and they post their
		// results to the looper.
		for (int i = 0; i < 400 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(50);
		}
		// The condition is checked once more after the loop, so a condition that first holds
		// during the last round still passes.
		if (!condition.call()) {
			throw new AssertionError("Timed out");
		}
	}

	/** Drags the bar's thumb from its start to the given fraction of its length and lets go. */
	static void drag(SeekBar bar, float fraction) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		float y = bar.getHeight() / 2f;
		// Example: width 200, padding 10 on each side and fraction 0.5 give x = 10 + 0.5 * 180 =
		// 100. The earlier idle lets layout give the bar its size.
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Mean absolute difference per channel between two bitmaps of the same size. */
	static double difference(Bitmap a, Bitmap b) {
		long sum = 0;
		for (int y = 0; y < a.getHeight(); y++) {
			for (int x = 0; x < a.getWidth(); x++) {
				int p = a.getPixel(x, y), q = b.getPixel(x, y);
				for (int shift = 0; shift < 24; shift += 8) {
					// Shifts 0, 8 and 16 read blue, green and red. Alpha is left out, which
					// matches the divisor of 3 below.
					sum += Math.abs((p >> shift & 0xff) - (q >> shift & 0xff));
				}
			}
		}
		// Example: two 2x1 bitmaps differing by 3 in one channel of one pixel give 3 / 6 = 0.5.
		// Pixels are read by a's size, so b must be at least as large.
		return sum / (3.0 * a.getWidth() * a.getHeight());
	}
}
