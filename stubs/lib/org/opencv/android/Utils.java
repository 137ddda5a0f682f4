/*
 * Stand-in for OpenCV's Android bitmap conversions, over the OpenCV Java API of org.openpnp:opencv.
 */
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

	/** Fills mat with the bitmap as a CV_8UC4 RGBA image. */
	public static void bitmapToMat(Bitmap bitmap, Mat mat) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		// getPixels gives colours without premultiplied alpha, so translucent pixels differ from
		// OpenCV's own bitmapToMat, which by default copies the bitmap's premultiplied bytes.
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] rgba = new byte[pixels.length * 4];
		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			rgba[i * 4] = (byte) (pixel >> 16);
			rgba[i * 4 + 1] = (byte) (pixel >> 8);
			rgba[i * 4 + 2] = (byte) pixel;
			rgba[i * 4 + 3] = (byte) (pixel >>> 24);
		}
		mat.create(height, width, CvType.CV_8UC4);
		mat.put(0, 0, rgba);
	}

	/**
	 * Writes a CV_8UC1 (grey), CV_8UC3 (RGB) or CV_8UC4 (RGBA) mat into the bitmap, which has the
	 * mat's size.
	 */
	public static void matToBitmap(Mat mat, Bitmap bitmap) {
		int channels = mat.channels();
		int count = mat.rows() * mat.cols();
		byte[] data = new byte[count * channels];
		mat.get(0, 0, data);
		int[] pixels = new int[count];
		for (int i = 0; i < count; i++) {
			int at = i * channels;
			int r = data[at] & 0xff;
			int g = channels == 1 ? r : data[at + 1] & 0xff;
			int b = channels == 1 ? r : data[at + 2] & 0xff;
			int alpha = channels == 4 ? data[at + 3] & 0xff : 0xff;
			pixels[i] = alpha << 24 | r << 16 | g << 8 | b;
		}
		bitmap.setPixels(pixels, 0, mat.cols(), 0, 0, mat.cols(), mat.rows());
	}
}
