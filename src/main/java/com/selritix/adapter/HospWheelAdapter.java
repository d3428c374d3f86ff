/*
 * Feeds a wheel view with hospital names taken from a list of maps, one wheel item per map.
 */
package com.selritix.adapter;

import android.content.Context;

import com.selritix.activity.R;

import java.util.HashMap;
import java.util.List;

import com.selritix.view.wheelview.AbstractWheelTextAdapter;

public class HospWheelAdapter extends AbstractWheelTextAdapter {
	// Hospital entries, keyed by "hospital_name"
	private List<HashMap<String, String>> hosList;

	public HospWheelAdapter(Context context, List<HashMap<String, String>> hosList) {
		super(context, R.layout.hos_holo_layout, 0);
		setItemTextResource(R.id.hos_name);
		this.hosList = hosList;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Reads the "hospital_name" entry; a map without that key yields null item text.
		return hosList.get(index).get("hospital_name");
	}

	@Override
	public int getItemsCount() {
		return hosList.size();
	}
}
