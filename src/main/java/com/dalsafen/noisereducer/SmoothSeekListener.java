/*
 * Smooth slider listener. On release it maps the slider's progress to a kernel value and runs
 * SmoothTask, or shows a toast on API level 16 and below.
 */
package com.dalsafen.noisereducer;

import android.os.Build;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.Toast;

class SmoothSeekListener implements SeekBar.OnSeekBarChangeListener {

	final MainActivity activity;

	SmoothSeekListener(MainActivity activity) {

		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

		Log.d("Progress\t", "" + seekBar.getProgress());
		// Integer arithmetic: progress 50 gives 50*7/100 = 3, and 3 + 5 = 8.0 is passed, so
		// progress 0 gives 5 and 100 gives 12.
		int pro = seekBar.getProgress() * 7 / 100;
		Log.d("progress Value", ">>>" + (float) pro + "5");
		if (Build.VERSION.SDK_INT
				> Build.VERSION_CODES.JELLY_BEAN) {
			new SmoothTask(activity).execute((float) pro + 5);
		} else {
			Toast.makeText(activity,
					"Your Phone doesnt support this feature",
					Toast.LENGTH_LONG).show();
		}
	}

}
