package com.selritix.view.CalendarDateView;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages for a ViewPager from a few views used over and over: page p shows views[p % length]. The
 * pager starts in the middle of its pages so that it can go both ways.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {
	private final V[] views;

	public CalendarViewAdapter(V[] views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return 1000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		V view = views[position % views.length];
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is kept: it comes back for another page.
	}

	public V[] getAllItems() {
		return views;
	}
}
