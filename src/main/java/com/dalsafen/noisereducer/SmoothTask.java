/*
 * Runs a convolution in the background. The slider value is written into sharpenKernel, and
 * convolve is applied to bitmapArray[0], which is copied from workingBitmap if no earlier task
 * filled it. onPostExecute dismisses the progress dialog and shows workingBitmap, or
 * bitmapArray[0] when workingBitmap is null.
 */
package com.dalsafen.noisereducer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class SmoothTask extends AsyncTask<Float, Void, Void> {

	private ProgressDialog progressDialog;
	final MainActivity activity;
	SmoothTask(MainActivity activity) {
		this.activity=activity;
	}

	private Void smooth(Float... params) {

		activity.editedBitmap = Bitmap.createBitmap(
				activity.workingBitmap.getWidth(),
				activity.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		if (activity.bitmapArray == null) {

			activity.bitmapArray = new Bitmap[1];
			activity.bitmapArray[0] = activity.workingBitmap.copy(
					activity.workingBitmap.getConfig(), true);
		}
		
		// Overwrites element 4 of the shared sharpenKernel array in place, so the value stays for
		// later runs.
		activity.sharpenKernel[4] = params[0];
		
		activity.convolve(activity.bitmapArray[0],
				activity.sharpenKernel);
		

		return null;

	}

	protected void showSmoothResult(Void result) {

		super.onPostExecute(result);
		if (progressDialog != null) {

			progressDialog.dismiss();

		}
		if (activity.bitmapArray != null) {
			activity.mainImageView.setImageBitmap(null);
			// editedBitmap now refers to the same object as workingBitmap; no copy is made.
			activity.editedBitmap=activity.workingBitmap;
			if (activity.workingBitmap != null) {

				activity.showBitmap(activity.workingBitmap);
				 activity.filterApplied=true;
				 activity.tabLayout.setVisibility(View.VISIBLE);

			} else {

				// On this path, filterApplied and the tab layout are left unchanged.
				activity.showBitmap(activity.bitmapArray[0]);

			}

		}
	}

	protected Void doInBackground(Float... params) {
		return smooth(params);
	}

	protected void onPostExecute(Void result) {
		showSmoothResult(result);

	}

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog
				.show(activity,
						"",
						activity.getResources().getString(
								R.string.please_wait_smooth), false, false);

	}
}
