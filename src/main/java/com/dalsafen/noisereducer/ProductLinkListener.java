/*
 * Click handler on the About screen that opens the product web page in whichever app handles
 * ACTION_VIEW for http links.
 */
package com.dalsafen.noisereducer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ProductLinkListener implements View.OnClickListener {
	final About about;

	ProductLinkListener(About about) {
		
		this.about=about;
	}

	public void onClick(View paramView) {
		this.about.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.product.example")));
	}
}
