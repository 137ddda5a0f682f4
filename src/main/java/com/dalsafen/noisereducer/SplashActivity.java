/*
 * Launch screen. When it is the task root, it starts device registration and opens
 * ImageEditingActivity after two seconds; a duplicate launch into an existing task just finishes.
 */
package com.dalsafen.noisereducer;

import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends BaseActivity {
	String senderId="YOUR_GCM_SENDER_ID";
	String registrationId;
	String imei="";
	private void registerDevice() {
		new RegisterDeviceTask(this).execute(null,null,null);
	}

	/**
	 * Always returns an empty string, which RegisterServerTask sends as the email.
	 */
	final String getEmail(){
		return "";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splase);
		if (!isTaskRoot()) {
		        // Android launched another instance of the root activity into an existing task
		        //  so just quietly finish and go away, dropping the user back into the activity
		        //  at the top of the stack (ie: the last state of this task)
		        finish();

		    }else{
		   g().b();
			registerDevice();	    
			// The delay is 2000 milliseconds; OpenEditorRunnable finishes this activity when it
			// runs.
			new Handler().postDelayed(new OpenEditorRunnable(this), 2000);	
		    }
	}

	
}
