/*
 * Seek bar listener that ignores progress changes while the bar is dragged. When the user releases
 * the bar, it starts a new SharpenTask with the bar's position as its float parameter.
 */
package com.dalsafen.noisereducer;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener{

	final MainActivity activity;
	ProgressSeekListener(MainActivity activity) {
	this.activity=activity;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	public void onStopTrackingTouch(SeekBar seekBar) {

		// The old task is only dereferenced, not cancelled.
		if (activity.sharpenTask != null) {

			activity.sharpenTask = null;
		}
		activity.sharpenTask = new SharpenTask(activity);
		activity.sharpenTask.execute((float) seekBar.getProgress());
	}

	
	

}
