/*
 * Loads the gallery's image paths in the background behind a loading dialog. Back on the main
 * thread, it builds a GalleryAdapter over activity.imagePaths and sets it on the grid. execute
 * must be given at least one Boolean, because doInBackground passes params[0] to loadImagePaths.
 */
package com.dalsafen.noisereducer;

import android.app.Dialog;
import android.os.AsyncTask;

import com.dalsafen.noiseless.utils.DialogUtils;

class GalleryLoadTask extends AsyncTask<Boolean, Void, Void> {

	final GallaryActivity activity;

	GalleryLoadTask(GallaryActivity act) {
		activity = act;
	}

	Dialog progressDialog;

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtils.createLoadingDialog(activity.context);
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(Boolean... params) {

		activity.loadImagePaths(params[0]);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		activity.adapter = new GalleryAdapter(activity, activity.context,
				activity.imagePaths);
		activity.gridView.setAdapter(activity.adapter);

	}
}
