package com.selritix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tab titles over a ViewPager: one tab a page (the adapter's page titles), a tap shows
 * that page, and the current page's tab has the selected text colour and an indicator line under
 * it, over a thin underline across the row.
 */
public class PagerSlidingTabStrip extends LinearLayout {
	private final Paint paint = new Paint();
	private ViewPager pager;
	private int current;
	private boolean shouldExpand;
	private int dividerColor = Color.LTGRAY;
	private static final int UNDERLINE_COLOR = Color.LTGRAY;
	private int underlineHeight = 2;
	private int indicatorColor = Color.DKGRAY;
	private int indicatorHeight = 8;
	private int textSize = 32;
	private int textColor = Color.parseColor("#333333");
	private int selectedTextColor = Color.DKGRAY;
	private int tabBackground;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(page);
				}
			});
			addView(tab);
		}
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				current = position;
				updateTabs();
			}
		});
		current = pager.getCurrentItem();
		updateTabs();
	}

	private void updateTabs() {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setLayoutParams(shouldExpand ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tab.setTextColor(i == current ? selectedTextColor : textColor);
			tab.setBackgroundResource(tabBackground);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(UNDERLINE_COLOR);
		canvas.drawRect(0, height - underlineHeight, getWidth(), height, paint);
		paint.setColor(dividerColor);
		for (int i = 1; i < getChildCount(); i++) {
			int x = getChildAt(i).getLeft();
			canvas.drawRect(x, height / 4, x + 1, height * 3 / 4, paint);
		}
		if (current < getChildCount()) {
			View tab = getChildAt(current);
			paint.setColor(indicatorColor);
			canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
		}
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabs();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	/** In pixels. */
	public void setTextSize(int px) {
		textSize = px;
		updateTabs();
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabs();
	}

	/** A drawable resource for each tab; 0 for none. */
	public void setTabBackground(int resId) {
		tabBackground = resId;
		updateTabs();
	}
}
