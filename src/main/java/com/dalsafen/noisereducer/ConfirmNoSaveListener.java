/*
 * Save-dialog button handler: it calls saveBitmap(false), closes the dialog and stores false as
 * the save choice, marking the choice remembered when the checkbox is ticked.
 */
package com.dalsafen.noisereducer;

import android.view.View;
import android.widget.CheckBox;

class ConfirmNoSaveListener implements View.OnClickListener {

	final MainActivity activity;
	private final CheckBox checkBox;

	ConfirmNoSaveListener(MainActivity activity, CheckBox checkBox) {

		this.activity = activity;
		this.checkBox = checkBox;
	}

	public void onClick(View arg0) {
		activity.saveBitmap(false);
		activity.alertDialog.dismiss();
		// An unticked box never clears an earlier remembered flag.
		if (checkBox.isChecked()) {
			activity.denoiseHelper.setSaveChoiceRemembered(true);
		}
		activity.denoiseHelper.setSaveChoice(false);

	}

}
