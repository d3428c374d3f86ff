package com.selritix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.activity.R;

/**
 * An introduction text that shows its first lines with 展开 under it; a tap on 展开 / 收起 shows
 * the whole text or folds it again. The text view has the id expandable_text.
 */
public class ExpandableTextView extends LinearLayout {
	private static final int COLLAPSED_LINES = 3;
	private final TextView text;
	private final TextView toggle;
	private boolean collapsed = true;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		text = new TextView(context);
		text.setId(R.id.expandable_text);
		text.setTextColor(Color.parseColor("#666666"));
		toggle = new TextView(context);
		toggle.setTextColor(Color.parseColor("#4e8ff3"));
		toggle.setText("展开");
		toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				collapsed = !collapsed;
				toggle.setText(collapsed ? "展开" : "收起");
				requestLayout();
			}
		});
		addView(text);
		addView(toggle);
	}

	public void setText(CharSequence s) {
		text.setText(s);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		text.setMaxLines(Integer.MAX_VALUE);
		toggle.setVisibility(GONE);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (text.getLineCount() > COLLAPSED_LINES) {
			toggle.setVisibility(VISIBLE);
			if (collapsed) {
				text.setMaxLines(COLLAPSED_LINES);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
