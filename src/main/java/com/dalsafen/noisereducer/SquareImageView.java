/*
 * ImageView that always measures square, using its width for both sides; a 300-pixel-wide slot
 * gives a 300x300 view whatever height the parent offered.
 */
package com.dalsafen.noisereducer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
	public SquareImageView(Context context) {
		super(context);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Override measurement to make height equal to width
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure must run first, so that getMeasuredWidth holds the width resolved from
		// the spec.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Set height equal to width
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
