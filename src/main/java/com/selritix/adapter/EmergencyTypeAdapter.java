package com.selritix.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selritix.Entity.EmergencyTypeResponse;
import com.selritix.activity.R;

import java.util.List;

/**
 * 急救医学分类: one row per first-aid category, showing JJFLMC in R.id.name of the given row layout.
 */
public class EmergencyTypeAdapter extends SimpleBaseAdapter<EmergencyTypeResponse> {
	private int mLayoutResourceID;

	public EmergencyTypeAdapter(Context context, int resid, List<EmergencyTypeResponse> oEmergencyTypeResponse) {
		super(context, oEmergencyTypeResponse);
		mLayoutResourceID = resid;
	}

	@Override
	public int getItemResource() {
		return mLayoutResourceID;
	}

	@Override
	public View getItemView(int position, View convertView, ViewHolder holder) {
		TextView name = holder.getView(R.id.name);
		name.setText(getItem(position).getJJFLMC());
		return convertView;
	}
}
