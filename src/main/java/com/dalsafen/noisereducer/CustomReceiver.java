/*
 * Starts a ReferrerTask on a new thread with the referrer extra, so onReceive returns at once.
 * nextRandomValue is package-private and gives a value from 0 to Integer.MAX_VALUE - 1.
 */
package com.dalsafen.noisereducer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

/**
 * Receives the store's install referrer and reports the install with its parameters.
 */
public class CustomReceiver extends BroadcastReceiver {

	private final Random random = new Random();

	@Override
	public void onReceive(Context context, Intent intent) {
		new Thread(new ReferrerTask(this, intent.getStringExtra("referrer"))).start();
	}

	int nextRandomValue() {
		return random.nextInt(Integer.MAX_VALUE);
	}
}
