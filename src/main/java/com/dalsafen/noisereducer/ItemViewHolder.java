package com.dalsafen.noisereducer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	TextView title;
	ImageView icon;
	LinearLayout container;
	final NavigationAdapter owner;
	ItemViewHolder(NavigationAdapter owner) {
		this.owner=owner;
	}
}
