/*
 * Background task that passes the splash activity's email, registrationId and imei to
 * DeviceRegistrar with product id 16 and device type "1", keeping the blocking POST off the UI
 * thread.
 */
package com.dalsafen.noisereducer;

import android.os.AsyncTask;

class RegisterServerTask extends AsyncTask<Void, Void, Void> 
{
	final SplashActivity splashActivity;
	RegisterServerTask(SplashActivity splashActivity) {
		this.splashActivity = splashActivity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		new DeviceRegistrar(16, splashActivity.getEmail(), "1",
				splashActivity.registrationId, splashActivity.imei);
		return null;
	}

}
