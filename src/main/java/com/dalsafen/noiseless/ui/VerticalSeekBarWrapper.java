/*
 * Hands the child swapped measure specs so the bar's width follows the container's height. It then
 * lays the bar out height by width and turns it -90 degrees about its top-left corner, shifting it
 * down by the height to bring it back into view.
 */
package com.dalsafen.noiseless.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its one child, a SeekBar, upright: the bar is measured and laid out lying down, with its
 * length along this container's height, then turned a quarter turn so its start is at the bottom.
 */
public class VerticalSeekBarWrapper extends FrameLayout {

	public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View bar = getChildAt(0);
		bar.measure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(resolveSize(bar.getMeasuredHeight(), widthMeasureSpec),
				resolveSize(bar.getMeasuredWidth(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View bar = getChildAt(0);
		int width = right - left;
		int height = bottom - top;
		bar.layout(0, 0, height, width);
		bar.setPivotX(0);
		bar.setPivotY(0);
		bar.setRotation(-90);
		// Example: a 40x300 container lays the bar out 300 wide and 40 tall; after the turn it
		// spans y -300..0, and translating by 300 moves it to 0..300.
		bar.setTranslationY(height);
	}
}
