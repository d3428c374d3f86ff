/*
 * Lists medicine-guide titles, binding the YYXZBT value of each MedicineGuideResponse to the
 * common_item_txt view of a row whose views are cached in a ViewHolder tag.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.MedicineGuideResponse;
import com.selritix.activity.R;

import java.util.List;

/**
 * 用药指导列表适配器
 */
public class MedicineGuideAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	/**
	 * Set only by the three-argument constructor; getCount, getItem and getView read it without a
	 * null check.
	 */
	private List<MedicineGuideResponse> mMedicineGuideresponse;


	public MedicineGuideAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public MedicineGuideAdapter(Context context, int resid, List<MedicineGuideResponse> oMedicineGuideresponse) {
		mLayoutResourceID = resid;
		mMedicineGuideresponse = oMedicineGuideresponse ;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mMedicineGuideresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mMedicineGuideresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.medicine_name_tv = (TextView) convertView
					.findViewById(R.id.common_item_txt);
			convertView.setTag(viewHolder);

		}
		else
		{
			// The tag set at inflation is reused, so findViewById runs only once per row view.
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// toString is called with no null check, so every entry must have a non-null YYXZBT or
		// getView throws.
		String titleStr  = mMedicineGuideresponse.get(position).getYYXZBT().toString();
		viewHolder.medicine_name_tv.setText(titleStr);

		return convertView;
	}
	static class ViewHolder {
		/** 标题 */
		public TextView medicine_name_tv;
	}
}
