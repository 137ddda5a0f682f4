/*
 * Holds one drawer row's title, icon and layout views, plus the adapter that made it.
 */
package com.dalsafen.noisereducer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NavigationViewHolder {
	TextView titleView;
	ImageView iconView;
	LinearLayout itemLayout;
	final NavigationAdapter owner;
	NavigationViewHolder(NavigationAdapter owner) {
		this.owner=owner;
	}
}
