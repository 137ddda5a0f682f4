/*
 * Turns the camera fragment's zoom bar back on after onProgressChanged disabled it for a zoom
 * change.
 */
package com.dalsafen.noisereducer;

class EnableZoomRunnable implements Runnable {

	final CameraFragment fragment;

	EnableZoomRunnable(CameraFragment frag) {
		fragment = frag;
	}

	public void run() {
		fragment.zoomBar.setEnabled(true);
	}
}
