/*
 * Plain stand-in for the push-messaging registration service, under the shrunk names the app
 * calls. The service itself can't be had here: a(sender) gives a registration id made from this
 * app, this device and the sender, the same each time for the three.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class a {

	private final Context context;

	private a(Context context) {
		this.context = context;
	}

	public static a a(Context context) {
		return new a(context.getApplicationContext());
	}

	/** Registers this app for the senders' messages and gives its registration id. */
	public String a(String... senderIds) throws IOException {
		if (senderIds.length == 0) {
			throw new IOException("No sender to register with");
		}
		String device = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String key = context.getPackageName() + "/" + device + "/" + String.join(",", senderIds);
		return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
	}
}
