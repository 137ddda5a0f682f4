/*
 * Obtains a registration id from gcm.a(senderId) in the background and stores it in
 * splashActivity.registrationId. Afterwards, on the UI thread, it starts RegisterServerTask only
 * if an id was obtained.
 */
package com.dalsafen.noisereducer;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

class RegisterDeviceTask extends AsyncTask<Void, Void, Void> {
	private com.google.android.gms.b.a gcm;

	final SplashActivity splashActivity;
	RegisterDeviceTask(SplashActivity splashActivity) {
		this.splashActivity=splashActivity;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			// gcm is created lazily, on first use.
			if (gcm == null) {
				gcm = com.google.android.gms.b.a.a(splashActivity);
			}
			splashActivity.registrationId = gcm.a(splashActivity.senderId);
			Log.d("",
					"########################################");
			Log.d("",
					"Current Device's Registration ID is: "
							+ splashActivity.registrationId);

		} catch (IOException e) {
			
		}
		// When an IOException is caught, registrationId stays null, so no server registration
		// follows.
		return null;
	}
	protected void onPostExecute(Void result) 
	{
		if (splashActivity.registrationId != null) {
			new RegisterServerTask(splashActivity).execute();
		}
	}}
