/*
 * Stateless static helpers that each work on their own. getPathFromUri is the only one that
 * queries the content resolver, and it always closes its cursor before returning.
 */
package com.dalsafen.noiseless.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging, toasts and small image helpers shared by the screens.
 */
public final class ImageUtils {

	private static final String TAG = "NoiseReducer";

	private ImageUtils() {
	}

	public static void log(String message) {
		Log.d(TAG, message);
	}

	/** Logs the time between two System.nanoTime() readings, in milliseconds. */
	public static void logElapsedTime(long end, long start) {
		// Integer division truncates: 2,999,999 ns logs as 2 ms.
		log("Elapsed time: " + (end - start) / 1000000 + " ms");
	}

	public static void showMessage(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * The file path behind a file:// uri, or the DATA column of a content:// uri from the media
	 * store; null when it has none.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		// A file uri already carries the path, so no query is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty cursor gives null; only the DATA value of the first row is read.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * How heavy the denoise will be, from the image file's size: whole megabytes, so files under
	 * 1 MB give 0 and larger ones 1 or more.
	 */
	public static int estimateNoise(long fileSize) {
		// Example: 3,500,000 bytes / 1,048,576 truncates to 3.
		return (int) (fileSize / (1024 * 1024));
	}

	/** The intent that starts this app from its launcher entry. */
	public static Intent createIntent(Context context) {
		// Returns null when the package has no launcher activity.
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}
}
