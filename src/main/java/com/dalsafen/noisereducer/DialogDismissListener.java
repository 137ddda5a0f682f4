/*
 * Click handler that only dismisses the activity's shared alertDialog and leaves the activity
 * open.
 */
package com.dalsafen.noisereducer;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final MainActivity activity;

	DialogDismissListener(MainActivity activity) {

		this.activity = activity;
	}

	public void onClick(View arg0) {
		activity.alertDialog.dismiss();
	}

}
