package com.selritix.view.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

/**
 * Wheel items given as text by a subclass. The item layout's text view (itemTextResource) lends
 * its text size and colour to the wheel, which draws the texts itself.
 */
public abstract class AbstractWheelTextAdapter implements WheelAdapter {
	private final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	protected abstract CharSequence getItemText(int index);

	@Override
	public String getItem(int index) {
		CharSequence text = getItemText(index);
		return text == null ? "" : text.toString();
	}

	@Override
	public int getMaximumLength() {
		int max = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			max = Math.max(max, getItem(i).length());
		}
		return max;
	}

	/** The text view of one inflated item, or null if the layout has none under that id. */
	TextView itemTextView() {
		return (TextView) LayoutInflater.from(context).inflate(itemResource, null).findViewById(itemTextResource);
	}
}
