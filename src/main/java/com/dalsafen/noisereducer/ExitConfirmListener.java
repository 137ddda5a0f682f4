/*
 * Click handler for the exit dialog it is given: it clears MainActivity's denoisedPending flag,
 * dismisses that dialog and finishes the activity.
 */
package com.dalsafen.noisereducer;

import android.app.AlertDialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
	final MainActivity activity; private final AlertDialog dialog;

	ExitConfirmListener(MainActivity activity, AlertDialog dialog) {
		this.activity=activity;
		this.dialog=dialog;
	}

	public void onClick(View arg0) {
		activity.denoisedPending = false;
		dialog.dismiss();
		activity.finish();
	}

}
