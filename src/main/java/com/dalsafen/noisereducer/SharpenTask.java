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
			
			Mat tmp1 = new Mat ();
		    Mat tmp2 = new Mat ();
		    Mat tmp3 = new Mat ();
		    
		    Mat tmp4 = new Mat ();

		    Utils.bitmapToMat(activity.bitmapArray[0], tmp1);  
		    
		    Imgproc.cvtColor(tmp1, tmp2, 4);
		    
		    // edge-preserving smoothing with the slider value as colour sigma
		    Imgproc.bilateralFilter(tmp2,  tmp3, 10, params[0], 80);
		    
		    Imgproc.cvtColor(tmp3, tmp4, 4);
		    
		    Utils.matToBitmap(tmp4, activity.previewBitmap);

		 

		} finally {
			
		}
		return null;

	}

	protected void showOpenCvResult(Void result) {

		super.onPostExecute(result);
		if (progressDialog != null) {

			progressDialog.dismiss();

		}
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
