package com.selritix.view.compoundbuttonview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * An on/off switch: a tap flips it and tells the listener; setChecked only sets it.
 */
public class SlideSwitchView extends CheckBox {
	public interface OnSwitchChangedListener {
		void onSwitchChange(SlideSwitchView switchView, boolean isChecked);
	}

	private OnSwitchChangedListener listener;

	public SlideSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnChangeListener(OnSwitchChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void toggle() {
		super.toggle();
		if (listener != null) {
			listener.onSwitchChange(this, isChecked());
		}
	}
}
