/*
 * Shows a list of strings, one per row. Each string's toString text goes into the teamname_tv view
 * of the given layout. Row views are recycled through a ViewHolder tag. getCount, getItem and
 * getView all read the list passed to the three-argument constructor.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.activity.R;

import java.util.List;

public class MyCollectionTeamAdapter extends BaseAdapter{
	/**
	 * Held by reference, so changes the caller makes appear after notifyDataSetChanged. getCount
	 * needs it to be non-null, so the adapter must be built with the three-argument constructor.
	 */
	private List<String> mDoctorresponse;
	private LayoutInflater mInflater;
	private int mLayoutResourceID;
	public MyCollectionTeamAdapter(Context context, int resid,List<String> oDoctorresponse) {
		this.mLayoutResourceID = resid;
		this.mDoctorresponse = oDoctorresponse;
		this.mInflater = LayoutInflater.from(context);
	}
	public MyCollectionTeamAdapter(Context context,int resid){
		this.mLayoutResourceID = resid;
		this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * Caches the three views found once per inflated row, stored as the row's tag.
	 */
	static class ViewHolder {
		public TextView teamname_tv;
		public TextView captain_tv;
		public TextView settime_tv;
	}
	@Override
	public int getCount() {
		return mDoctorresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mDoctorresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.teamname_tv = (TextView) convertView.findViewById(R.id.teamname_tv);
			viewHolder.captain_tv = (TextView) convertView.findViewById(R.id.captain_tv);
			viewHolder.settime_tv = (TextView) convertView.findViewById(R.id.settime_tv);
		    convertView.setTag(viewHolder);
		}else{// reuse the cached holder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the team name view gets text here; captain_tv and settime_tv are looked up but not
		// set.
		viewHolder.teamname_tv.setText(mDoctorresponse.get(position).toString());
		return convertView;
	}

}
