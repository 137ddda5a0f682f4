/*
 * Stand-in for OpenCV's Android loader: loads the OpenCV natives that org.openpnp:opencv ships.
 */
package org.opencv.android;

public class OpenCVLoader {

	/** Loads OpenCV's native library; true when it is loaded. */
	public static boolean initDebug() {
		try {
			nu.pattern.OpenCV.loadLocally();
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
