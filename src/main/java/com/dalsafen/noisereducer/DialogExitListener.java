/*
 * Click handler that dismisses the activity's shared alertDialog and then finishes MainActivity.
 */
package com.dalsafen.noisereducer;

import android.view.View;

class DialogExitListener implements View.OnClickListener {

	final MainActivity activity;

	DialogExitListener(MainActivity activity) {

		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.alertDialog.dismiss();
		activity.finish();
	}

}
