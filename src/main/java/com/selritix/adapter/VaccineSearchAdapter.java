/*
 * Lists VaccineResponse records, one row each, showing the value of getVAC_NAME. The row layout
 * must contain a TextView with id common_item_txt, which is looked up once and kept in a
 * ViewHolder on the view's tag.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.VaccineResponse;
import com.selritix.activity.R;

import java.util.List;

public class VaccineSearchAdapter extends BaseAdapter {

	private List<VaccineResponse> mVaccineresponse;
	private int mLayoutResourceID;
	private LayoutInflater mInflater;

	public VaccineSearchAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public VaccineSearchAdapter(Context context, int resid,
			List<VaccineResponse> oVaccineresponse) {
		mLayoutResourceID = resid;
		mVaccineresponse = oVaccineresponse;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is read from the held list at each call, so changes made to that list show
		// once the view refreshes.
		return mVaccineresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mVaccineresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id follows the position and not the record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if (convertView == null) {
			try {
			
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.vaccine_name_tv = (TextView) convertView
					.findViewById(R.id.common_item_txt);
			convertView.setTag(viewHolder);
			} catch (Exception e) {
			}	
		} else {
			// A recycled view already carries the holder that was set when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		try {
			// The name is read fresh on each bind, so a reused row switches to this position's
			// vaccine.
			String titleStr = mVaccineresponse.get(position).getVAC_NAME().toString();
			viewHolder.vaccine_name_tv.setText(titleStr);
		} catch (Exception e) {
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView vaccine_name_tv;
	}



}
