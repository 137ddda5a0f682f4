/*
 * Rating button handler reached through a NavigationItemClickListener's adapter. It opens the
 * app's store listing, falls back to a web page, and then dismisses and clears the activity's
 * ratingDialog.
 */
package com.dalsafen.noisereducer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketRateListener implements View.OnClickListener {
	final NavigationItemClickListener owner;
	Uri marketUri;

	MarketRateListener(NavigationItemClickListener owner) {
		
		this.owner=owner;
	}

	public void onClick(View v) {
		marketUri = Uri.parse("market://details?id=com.dalsafen.noiseless");

		Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			// A market: URI needs an installed store app; without one, startActivity throws
			// ActivityNotFoundException and the https page is opened instead.
			owner.adapter.activity.startActivity(intent);
		} catch (ActivityNotFoundException exc) {
			// no store app installed, open the store page in a browser
			marketUri = Uri
					.parse("https://play.google.com/store/apps/details?id=com.dalsafen.noiseless");
			owner.adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
		}

		owner.adapter.activity.ratingDialog.dismiss();

		marketUri = null;
		// After dismissing, the activity no longer holds a reference to the closed dialog.
		owner.adapter.activity.ratingDialog = null;
	}
}
