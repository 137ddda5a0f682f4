/*
 * Shows the about layout with the blue action bar and the back icon, and attaches the two link
 * views to listeners that each get this activity.
 */
package com.dalsafen.noisereducer;

import android.graphics.Color;
import android.os.Bundle;

/**
 * About screen: links to the product page and to the page for rating the app.
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		setActionBarColor(Color.parseColor("#004181"));
		g().a(R.drawable.back);
		findViewById(R.id.product_link).setOnClickListener(new ProductLinkListener(this));
		findViewById(R.id.rate_link).setOnClickListener(new RateLinkListener(this));
	}
}
