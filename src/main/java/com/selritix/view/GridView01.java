package com.selritix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that shows all its rows, for use inside a list row.
 */
public class GridView01 extends GridView {
	public GridView01(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(4);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
