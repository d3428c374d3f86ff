/*
 * Shows GetprogressResponse records one row each, with team, hospital, chief, apply time and a
 * state label. getView inflates a row once, keeps its five TextViews in a ViewHolder stored as the
 * view's tag, and refills them on every bind. Null fields become empty text through textOf. The
 * deal state is turned into text and matched against the codes 0 to 3 to pick one of four fixed
 * labels.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.GetprogressResponse;
import com.selritix.activity.R;
import com.selritix.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SignProgressListAdapter extends BaseAdapter {
	private List<GetprogressResponse> mGetprogressResponse;
	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	
	public SignProgressListAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public SignProgressListAdapter(Context context, int resid, List<GetprogressResponse> oGetprogressResponse) {
		mLayoutResourceID = resid;
		mGetprogressResponse = oGetprogressResponse;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mGetprogressResponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mGetprogressResponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, the row's root layout params from the XML are not applied at
			// inflate time.
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.signP_team_name = (TextView) convertView
					.findViewById(R.id.signP_team_name);
			viewHolder.signP_hospital_name = (TextView) convertView
					.findViewById(R.id.signP_hospital_name);
			viewHolder.signP_docname_cap = (TextView) convertView
					.findViewById(R.id.signP_docname_cap);
			viewHolder.signP_team_applytime = (TextView) convertView
					.findViewById(R.id.signP_team_applytime);
			viewHolder.signP_applystate = (TextView) convertView
					.findViewById(R.id.signP_applystate);
			// Storing the holder as the tag lets a recycled view skip the findViewById lookups in
			// the else branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A missing value is shown as empty text, so no field keeps the text of the row this
		// view last showed.
		try {
			viewHolder.signP_team_name.setText(textOf(mGetprogressResponse.get(position).getTeam_name()));
			viewHolder.signP_hospital_name.setText(textOf(mGetprogressResponse.get(position).getHospital_name()));
			viewHolder.signP_docname_cap.setText(textOf(mGetprogressResponse.get(position).getChief_emp()));
			viewHolder.signP_team_applytime.setText(textOf(mGetprogressResponse.get(position).getApply_time()));
			
			// Map the deal state code to its display text
			String mysign_res_type_str=""+mGetprogressResponse.get(position).getDeal_state();
			// Stays empty for any code outside 0 to 3, which clears the state view instead of
			// leaving an old label; for example, state 2 picks the third label.
			String mysign_res_type_result="";
			if(mysign_res_type_str.equals("0")){
				mysign_res_type_result="未答复";
			}else if(mysign_res_type_str.equals("1")){
				mysign_res_type_result="已答复";
			}else if(mysign_res_type_str.equals("2")){
				mysign_res_type_result="已拒绝";
			}else if(mysign_res_type_str.equals("3")){
				mysign_res_type_result="已签约";
			}
			
			viewHolder.signP_applystate.setText(mysign_res_type_result);
		} catch (Exception e) {
		}

		// The view is returned even when binding threw, so the list still gets a row for this
		// position.
		return convertView;
	}

	/**
	 * Returns empty text for null and toString otherwise, so a non-string value such as a number
	 * shows as its plain text.
	 */
	private static String textOf(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * Keeps the five looked-up TextViews of one row view so that rebinding needs no repeated
	 * searches.
	 */
	static class ViewHolder {
		public TextView signP_team_name;
		public TextView signP_hospital_name;
		public TextView signP_docname_cap;
		public TextView signP_team_applytime;
		public TextView signP_applystate;
	}

	/**
	 * Builds image options that cache in memory and on disc and draw through
	 * CircleBitmapDisplayer, and stores them in options.
	 */
	private void LoadOptions() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
	}

}
