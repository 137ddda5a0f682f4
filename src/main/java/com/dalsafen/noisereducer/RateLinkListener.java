/*
 * Click handler on the About screen that views the URI held in the about_url string resource,
 * using ACTION_VIEW.
 */
package com.dalsafen.noisereducer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateLinkListener implements View.OnClickListener {
	final About about;

	RateLinkListener(About about) {
		this.about=about;
	}

	public void onClick(View paramView) {
		this.about
				.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(this.about.getString(R.string.about_url))));
	}
}
