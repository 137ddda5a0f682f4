/*
 * Worker that calls MainActivity.denoise with the strength and slot index captured at
 * construction, on whichever thread runs it.
 */
package com.dalsafen.noisereducer;

class DenoiseRunnable implements Runnable {
	final MainActivity activity;
	int index;
	float strength;

	DenoiseRunnable(MainActivity activity, float strength, int index) {

		this.activity = activity;
		this.strength = strength;
		this.index = index;
	}

	public void run() {
		activity.denoise(strength, index);
	}

}
