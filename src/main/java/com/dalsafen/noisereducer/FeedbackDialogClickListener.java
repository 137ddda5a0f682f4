/*
 * Finishes the FeedBack activity when the success dialog's button is pressed, reaching it through
 * the task that built the dialog.
 */
package com.dalsafen.noisereducer;

import android.content.DialogInterface;

class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
	final FeedbackTask task;

	FeedbackDialogClickListener(FeedbackTask feed) {
		task = feed;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.feedback.finish();
	}
}
