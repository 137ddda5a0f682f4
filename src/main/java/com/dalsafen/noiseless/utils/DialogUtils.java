/*
 * Builds the loading dialog for the screens; the class holds only static helpers and cannot be
 * instantiated.
 */
package com.dalsafen.noiseless.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalsafen.noisereducer.R;

public final class DialogUtils {

	private DialogUtils() {
	}

	/** A spinner dialog that says the screen is loading; the caller shows and dismisses it. */
	public static Dialog createLoadingDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(R.string.loading));
		// setCancelable(false) stops the back key from closing the dialog early.
		dialog.setCancelable(false);
		return dialog;
	}
}
