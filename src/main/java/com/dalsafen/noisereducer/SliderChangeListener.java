/*
 * Listener for the main strength slider. While the slider is dragged, it fades in a label showing
 * the progress number. On release, it starts a new DenoiseTask only if the value differs from
 * customStrength, storing the new value and setting filterApplied.
 */
package com.dalsafen.noisereducer;

import android.view.View;
import android.widget.SeekBar;

class SliderChangeListener implements SeekBar.OnSeekBarChangeListener {
	final MainActivity activity;
	SliderChangeListener(MainActivity activity) {
		this.activity=activity;
	}

	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

		activity.noProgressText.setText("" + arg1);

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.progressNoLayout.setAnimation(activity.fadeInAnim);
		activity.progressNoLayout.setVisibility(View.VISIBLE);
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// Releasing at the current value, for example 40 after 40, starts no new task.
		if (activity.customStrength != seekBar.getProgress()) {

			activity.customStrength = seekBar.getProgress();
			activity.filterApplied=true;

			if (activity.denoiseTask != null) {

				activity.denoiseTask = null;
			}
			
			activity.denoiseTask = new DenoiseTask(activity);
			activity.denoiseTask.execute((float) seekBar.getProgress());

		}

	}

}
