/*
 * Puts the camera preview inside the app's own layout and wires the capture, flash, flip, close,
 * gallery and zoom controls. onCreate makes the DenoiseHelper and the CameraCallbacks, and
 * onCreateView runs after it and reads that helper to set the flip and flash boxes. Flipping
 * stores the box state in the helper and replaces this fragment with a new one from newInstance,
 * so the same boolean reaches the arguments that CameraCallbacks.n() reads. A zoom change disables
 * the zoom bar until EnableZoomRunnable turns it back on.
 */
package com.dalsafen.noisereducer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dalsafen.noiseless.helper.DenoiseHelper;

public class CameraFragment extends com.b.a.a.a implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	private ImageView captureImage;
	private CheckBox flashCheckBox;
	public CheckBox flipCheckBox;
	private ImageView closeButton, galleryButton;

	/**
	 * Stays null until onCreateView finds the SeekBar; CameraCallbacks and EnableZoomRunnable both
	 * reach the bar through this field.
	 */
	SeekBar zoomBar = null;
	/**
	 * Elapsed-realtime milliseconds of the last face toast, kept on the fragment for the throttle
	 * in CameraCallbacks.onFaceDetection.
	 */
	long lastFaceTime = 0;
	String flashMode = null;
	boolean hasFlash;
	private DenoiseHelper cameraHelper;

	/**
	 * Stores the flag under the exact key that CameraCallbacks.n() reads back, so the two strings
	 * must stay identical.
	 */
	static CameraFragment newInstance(boolean useFFC) {
		CameraFragment f = new CameraFragment();
		Bundle b = new Bundle();

		b.putBoolean("com.commonsware.cwac.camera.demo.USE_FFC", useFFC);
		f.setArguments(b);

		return (f);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View cameraView = super.onCreateView(inflater, container,
				savedInstanceState);
		// The superclass's view is added into the inflated layout's camera container, so this
		// method returns the app layout and not the bare preview.
		final View result = inflater.inflate(R.layout.fragment, container,
				false);

		PackageManager pm = getActivity().getPackageManager();
		hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

		((ViewGroup) result.findViewById(R.id.camera)).addView(cameraView);

		captureImage = (ImageView) result
				.findViewById(R.id.camera_capture_image);
		flipCheckBox = (CheckBox) result.findViewById(R.id.flip_camera);
		flashCheckBox = (CheckBox) result.findViewById(R.id.flash);
		closeButton = (ImageView) result.findViewById(R.id.closs_camera);
		galleryButton = (ImageView) result.findViewById(R.id.image_gallery);
		// The flash box is hidden when the device reports no flash feature, and the front-camera
		// check below can hide it as well.
		if (!hasFlash) {

			flashCheckBox.setVisibility(View.GONE);
		}

		// cameraHelper is created in onCreate, which runs before onCreateView, so it is set by
		// this point.
		if (cameraHelper.isFrontCamera()) {
			flashCheckBox.setVisibility(View.GONE);
			flipCheckBox.setChecked(true);
		} else {
			flipCheckBox.setChecked(false);
		}
		closeButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		flipCheckBox.setOnClickListener(this);
		flashCheckBox.setOnClickListener(this);
		captureImage.setOnClickListener(new CaptureClickListener(this));
		zoomBar = (SeekBar) result.findViewById(R.id.zoom);
		zoomBar.setKeepScreenOn(true);
		return (result);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.flip_camera:
			// The box has already toggled when the click arrives. The new state goes to the helper
			// and into a fresh fragment that replaces this one in R.id.container.
			if (flipCheckBox.isChecked()) {
				cameraHelper.setFrontCamera(true);
				CameraFragment frag = CameraFragment.newInstance(true);
				getFragmentManager().beginTransaction()
						.replace(R.id.container, frag).commit();
			} else {
				cameraHelper.setFrontCamera(false);
				CameraFragment frag = CameraFragment.newInstance(false);
				getFragmentManager().beginTransaction()
						.replace(R.id.container, frag).commit();
			}

			break;
		case R.id.closs_camera:
			getActivity().finish();

			break;
		case R.id.image_gallery:

			// The gallery opens as a new activity and this activity finishes, so going back does
			// not return to the camera.
			Intent intent = new Intent(getActivity(), GallaryActivity.class);
			getActivity().startActivity(intent);
			getActivity().finish();
			break;

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		cameraHelper = new DenoiseHelper(getActivity());
		setHasOptionsMenu(true);

		com.b.a.a.p builder = new com.b.a.a.p(
				new CameraCallbacks(this, getActivity())).a(true);

		a(builder.a());
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags by the user start a zoom; the bar stays disabled, taking no further drags,
		// until the EnableZoomRunnable passed along the chain runs.
		if (fromUser) {
			zoomBar.setEnabled(false);
			a(zoomBar.getProgress())
					.a(new EnableZoomRunnable(this)).a();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	void capturePhoto() {
		com.b.a.a.m transaction;
		transaction = new com.b.a.a.m(
				a());
		// The flash for this capture follows the check box: "on" when it is checked and "off"
		// otherwise.
		if (flashCheckBox.isChecked()) {
			transaction.a("on");
		}
		else {
			transaction.a("off");
		}
		a(transaction);

		try {
			Thread.sleep(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
