/*
 * Stand-in for the camera library's parameter helper, under the shrunk names the app calls.
 */
package com.b.a.a;

import android.hardware.Camera;

import java.util.List;

public final class e {

	private e() {
	}

	/** The first of the given flash modes that the camera supports, or null. */
	public static String a(Camera.Parameters parameters, String... modes) {
		List<String> supported = parameters.getSupportedFlashModes();
		if (supported != null) {
			for (String mode : modes) {
				if (supported.contains(mode)) {
					return mode;
				}
			}
		}
		return null;
	}
}
