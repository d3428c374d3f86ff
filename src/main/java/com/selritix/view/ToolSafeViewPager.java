package com.selritix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The safe-period calendar's month pager: as tall as its tallest month card.
 */
public class ToolSafeViewPager extends ViewPager {
	private boolean left;

	public ToolSafeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether the last month change went back to an earlier month. */
	public void setLeft(boolean left) {
		this.left = left;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); // adds the month cards
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
