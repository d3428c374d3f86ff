/*
 * Callback that receives a WheelView with an old and new value.
 */
package com.selritix.view.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
