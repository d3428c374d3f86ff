/*
 * Callback pair for when a WheelView's scrolling starts and finishes.
 */
package com.selritix.view.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
