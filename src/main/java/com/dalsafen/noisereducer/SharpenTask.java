/*
 * Applies an OpenCV bilateral filter in the background, using the slider value as the colour
 * sigma, and writes into a new previewBitmap the size of workingBitmap. onPostExecute dismisses
 * the progress dialog, shows the preview, sets filterApplied and reveals the tab layout. The
 * source is bitmapArray[0], which is created from workingBitmap only when no earlier run filled
 * it, so an earlier denoise result is filtered if there is one.
 */
package com.dalsafen.noisereducer;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

class SharpenTask extends AsyncTask<Float, Void, Void> {

	private ProgressDialog progressDialog;
	final MainActivity activity;
	SharpenTask(MainActivity activity) {
		this.activity=activity;
	}

	private Void denoiseOpenCv(Float... params) {

		activity.previewBitmap = Bitmap.createBitmap(
				activity.workingBitmap.getWidth(),
				activity.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		
		try {
			if (activity.bitmapArray == null) {

				activity.bitmapArray = new Bitmap[1];
				activity.bitmapArray[0] = activity.workingBitmap.copy(
						activity.workingBitmap.getConfig(), true);
			}
			
			Mat rgba = new Mat ();
		    Mat bgr = new Mat ();
		    Mat filtered = new Mat ();
		    
		    Mat rgb = new Mat ();

		    // bitmapToMat produces four-channel RGBA data.
		    Utils.bitmapToMat(activity.bitmapArray[0], rgba);  
		    
		    // bilateralFilter accepts one or three channels, so the image is first made
		    // three-channel BGR; the filter then uses a 10-pixel neighbourhood diameter and a
		    // spatial sigma of 80.
		    Imgproc.cvtColor(rgba, bgr, Imgproc.COLOR_RGB2BGR);
		    
		    // edge-preserving smoothing with the slider value as colour sigma
		    Imgproc.bilateralFilter(bgr,  filtered, 10, params[0], 80);
		    
		    // Back to three-channel RGB; matToBitmap fills the ARGB_8888 preview with opaque
		    // alpha.
		    Imgproc.cvtColor(filtered, rgb, Imgproc.COLOR_BGR2RGB);
		    
		    Utils.matToBitmap(rgb, activity.previewBitmap);

		 

		} finally {
			
		}
		return null;

	}

	protected void showOpenCvResult(Void result) {

		super.onPostExecute(result);
		if (progressDialog != null) {

			progressDialog.dismiss();

		}
		// Output is shown only when bitmapArray is set.
		if (activity.bitmapArray != null) {
			activity.mainImageView.setImageBitmap(null);
				activity.showBitmap(activity.previewBitmap);
				 activity.filterApplied=true;
				 activity.tabLayout.setVisibility(View.VISIBLE);



		}
	}

	protected Void doInBackground(Float... params) {
		return denoiseOpenCv(params);
	}

	protected void onPostExecute(Void result) {
		showOpenCvResult(result);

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
