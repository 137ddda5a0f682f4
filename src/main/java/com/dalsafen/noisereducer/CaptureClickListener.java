/*
 * Forwards a tap on the capture image to CameraFragment.capturePhoto and does nothing else.
 */
package com.dalsafen.noisereducer;

import android.view.View;

class CaptureClickListener implements View.OnClickListener
{
  final CameraFragment fragment;

  CaptureClickListener(CameraFragment frag) {
    fragment = frag;
  }

  @Override
  public void onClick(final View v)
  {
    fragment.capturePhoto();
  }
}
