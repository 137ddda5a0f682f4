/*
 * Reads and writes three boolean flags in a private preferences file named denoise_helper. Every
 * getter falls back to false when its key was never written, so a fresh install uses the back
 * camera, saves as a copy and asks each time.
 */
package com.dalsafen.noiseless.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices: which camera to use, and how the editor saves (over the original or
 * as a copy) and whether that choice is remembered so the save dialog is skipped.
 */
public class DenoiseHelper {

	private static final String FRONT_CAMERA = "front_camera";
	private static final String SAVE_CHOICE = "save_choice";
	private static final String SAVE_CHOICE_REMEMBERED = "save_choice_remembered";

	private final SharedPreferences preferences;

	public DenoiseHelper(Context context) {
		preferences = context.getSharedPreferences("denoise_helper", Context.MODE_PRIVATE);
	}

	public boolean isFrontCamera() {
		return preferences.getBoolean(FRONT_CAMERA, false);
	}

	public void setFrontCamera(boolean front) {
		// apply() writes to disk in the background, but the new value is visible to the next
		// getter at once, so a read right after a set sees it.
		preferences.edit().putBoolean(FRONT_CAMERA, front).apply();
	}

	/** True saves over the original image, false writes a copy. */
	public boolean getSaveChoice() {
		return preferences.getBoolean(SAVE_CHOICE, false);
	}

	public void setSaveChoice(boolean overwrite) {
		preferences.edit().putBoolean(SAVE_CHOICE, overwrite).apply();
	}

	public boolean isSaveChoiceRemembered() {
		return preferences.getBoolean(SAVE_CHOICE_REMEMBERED, false);
	}

	public void setSaveChoiceRemembered(boolean remembered) {
		preferences.edit().putBoolean(SAVE_CHOICE_REMEMBERED, remembered).apply();
	}
}
