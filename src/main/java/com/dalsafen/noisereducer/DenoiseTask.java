/*
 * Runs one denoise pass off the UI thread. onPreExecute takes the wake lock, resets the smooth
 * slider and shows a progress dialog. The background step copies workingBitmap into a one-slot
 * bitmapArray, runs a DenoiseRunnable per slot on a thread pool and waits for it. onPostExecute
 * marks the result pending, shows it at half size and reveals the tab layout. The executor,
 * bitmapArray and workingBitmap are fields of the activity that the other tasks share.
 */
package com.dalsafen.noisereducer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.dalsafen.noiseless.utils.ImageUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class DenoiseTask extends AsyncTask<Float, Void, Void> {

	private ProgressDialog progressDialog;
	final MainActivity activity;

	DenoiseTask(MainActivity activity) {
		this.activity = activity;
	}

	 Void denoise(
			Float... strengths) {

		if (activity.executor != null) {

			activity.executor = null;
		}
		if (activity.bitmapArray != null) {

			activity.bitmapArray = null;
		}

		// Uses at least one thread even when availableCores returns 0 or less; with one slot, only
		// one worker is submitted.
		activity.executor = Executors.newFixedThreadPool(Math.max(
				activity.availableCores(), 1));
		activity.bitmapArray = new Bitmap[1];
		// A mutable copy, so slot 0 can be written without touching workingBitmap.
		activity.bitmapArray[0] = activity.workingBitmap.copy(
				activity.workingBitmap.getConfig(), true);
		for (int i = 0; i < activity.bitmapArray.length; ++i) {

			Runnable worker = new DenoiseRunnable(activity,
					strengths[0], i);
			activity.executor.execute(worker);
			Log.d("Index", i + "");
		}
		// shutdown followed by an effectively unbounded awaitTermination blocks this background
		// thread until the worker ends. onPostExecute therefore normally runs after the worker is
		// done; an interruption is only printed.
		activity.executor.shutdown();
		try {
			activity.executor.awaitTermination(Long.MAX_VALUE,
					TimeUnit.NANOSECONDS);
		} catch (Exception e) {

			e.printStackTrace();
		}
		activity.executor = null;
		return null;
	}

	void showResult(Void result) {

		super.onPostExecute(result);

		
		activity.denoisedPending=true;
			

		activity.progressNoLayout.setAnimation(activity.fadeOutAnim);
		activity.mainImageView.setImageBitmap(null);
		 // Both sizes are halved by integer division, so a 1001x800 result is passed to showBitmap
		 // as 500x400.
		 activity.showBitmap(activity.scaleBitmap(activity.bitmapArray[0], activity.bitmapArray[0].getWidth()/2, activity.bitmapArray[0].getHeight()/2));
		activity.tabLayout.setVisibility(View.VISIBLE);
		
		ImageUtils.showMessage(activity.getString(R.string.img_denoise), activity);
		if (progressDialog != null) {

			progressDialog.dismiss();

		}

	}

	protected Void doInBackground(Float... params) {
		return denoise(params);
	}

	protected void onPostExecute(Void result) {
		showResult(result);

	}

	protected void onPreExecute() {
		activity.wakeLock.acquire();
		super.onPreExecute();

		activity.smoothSeekBar.setProgress(0);
		// Shows the plain wait message when noiseEstimate is below 1, and the large-image message
		// otherwise.
		if (activity.noiseEstimate < 1) {
			progressDialog = ProgressDialog
					.show(activity,
							"",
							activity.getResources().getString(
									R.string.please_wait), false, false);
		}

		else
			progressDialog = ProgressDialog
					.show(activity,
							"",
							activity.getResources().getString(
									R.string.please_wait_highsize), false,
							false);

	}
}
