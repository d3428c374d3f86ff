/*
 * Supplies wheel items as strings by index, plus their count and maximum length.
 */
package com.selritix.view.wheelview;

public interface WheelAdapter {
	int getItemsCount();
	String getItem(int index);
	int getMaximumLength();
}
