package com.selritix.view.DropDownView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The button above a DropdownListView: shows the list's current entry and is checked while the
 * list is open. A tap opens or closes the list (DropdownListView.bind sets that up).
 */
public class DropdownButton extends TextView {
	private static final int COLOR_CHECKED = Color.parseColor("#4e8ff3");
	private static final int COLOR_NORMAL = Color.parseColor("#333333");
	private boolean checked;

	public DropdownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setChecked(false);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
	}

	boolean isChecked() {
		return checked;
	}
}
