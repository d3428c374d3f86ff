/*
 * Shows time-slot rows with two text views: a slot label and a count. getView recycles row views
 * through a ViewHolder tag and fills each view from the list entry at that position. It blanks a
 * view when its data does not qualify, so recycled rows never keep stale text.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.ReservationBytimeResponse;
import com.selritix.activity.R;

import java.util.List;

/**
 * Adapter for the list of reservation time slots.
 */
public class ReservationByTimeAdapter extends BaseAdapter {	
	/**
	 * Held by reference; getCount needs it to be non-null, which only the three-argument
	 * constructor guarantees.
	 */
	private List<ReservationBytimeResponse> mReservationBytimeResponses;
	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	
	public ReservationByTimeAdapter(Context context, int resid,
			List<ReservationBytimeResponse> oReservationBytimeResponses) {
		this.mLayoutResourceID = resid;
		this.mReservationBytimeResponses = oReservationBytimeResponses;
		this.mInflater = LayoutInflater.from(context);
	}
	
	public ReservationByTimeAdapter(Context context, int resid) {
		this.mLayoutResourceID = resid;
		this.mInflater = LayoutInflater.from(context);
	}
	
	static class ViewHolder {
		public TextView reservation_lvitem_tv;
		public TextView reservation_num_tv;
	}
	@Override
	public int getCount() {
		
		return mReservationBytimeResponses.size();
	}

	@Override
	public ReservationBytimeResponse getItem(int position) {
		
		return mReservationBytimeResponses.get(position);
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
			viewHolder.reservation_lvitem_tv = (TextView) convertView.findViewById(R.id.reservation_lvitem_tv);
			viewHolder.reservation_num_tv = (TextView) convertView.findViewById(R.id.reservation_num_tv);
		    convertView.setTag(viewHolder);
		}else{// reuse the cached holder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The slot label shows only when getYysjd_sfyy equals "0" and getYysjd is non-null with
		// non-empty text. For example, sfyy "1" with a slot set gives an empty label. equals is
		// called on the sfyy value, so it must be non-null.
		if(mReservationBytimeResponses.get(position).getYysjd_sfyy().equals("0") && 
				mReservationBytimeResponses.get(position).getYysjd() != null && (!"".equals(mReservationBytimeResponses.get(position).getYysjd().toString()))){
			viewHolder.reservation_lvitem_tv.setText(""+mReservationBytimeResponses.get(position).getYysjd().toString());
		}else{
			// Clearing is needed because the TextView may come from a recycled row that had a
			// label.
			viewHolder.reservation_lvitem_tv.setText("");
		}
		// The count is shown whenever its value is non-null and non-empty, regardless of the sfyy
		// flag.
		if((mReservationBytimeResponses.get(position).getYysjd_num() != null)&&(!"".equals(mReservationBytimeResponses.get(position).getYysjd_num().toString()))){
			viewHolder.reservation_num_tv.setText(""+mReservationBytimeResponses.get(position).getYysjd_num().toString());
		}else{
			viewHolder.reservation_num_tv.setText("");
		}
		return convertView;
	}

}
