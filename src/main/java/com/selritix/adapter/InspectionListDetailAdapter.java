/*
 * Shows inspection results as rows of value and item name, each with a result icon that opens
 * HealthArchivesInspectionResultActivity. getView inflates the layout only when no recycled view
 * is given, caches the views in a ViewHolder tag, and on every call rebinds the text, the icon
 * state and the click listener for the row. The click handler copies the row's fields into string
 * extras, so the result screen receives text, with SEND_TIME formatted by AppContext.TurnDate.
 */
package com.selritix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.InspectionResponse;
import com.selritix.KT_Activity.HealthArchivesInspectionResultActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;

import java.util.List;

public class InspectionListDetailAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	/**
	 * Kept to build the Intent and to call startActivity when a result icon is clicked.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private List<InspectionResponse> mInspectionresponse;

	public InspectionListDetailAdapter(Context context, int resid) {
		mContext = context;
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public InspectionListDetailAdapter(Context context, int resid,
			List<InspectionResponse> oInspectionresponse) {
		mContext = context;
		mLayoutResourceID = resid;
		mInspectionresponse = oInspectionresponse;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mInspectionresponse.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the InspectionResponse at that
		// position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.inspection_id_tv = (TextView) convertView
					.findViewById(R.id.inspection_id_tv);
			viewHolder.inspection_name_tv = (TextView) convertView
					.findViewById(R.id.inspection_name_tv);
			viewHolder.inspection_result_iv = (ImageView) convertView
					.findViewById(R.id.inspection_result_iv);
			// The icon's drawable from the layout is saved once per inflated view, so rows with
			// complete data can restore it after a recycled view showed
			// team_doc_introduction_disabled.
			viewHolder.inspection_result_default = viewHolder.inspection_result_iv.getDrawable();
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.inspection_id_tv.setText(AppContext.getInstance()
				.Turnnulls(mInspectionresponse.get(position).getRECEIVEVALUE()));
		viewHolder.inspection_name_tv.setText(AppContext.getInstance()
				.Turnnulls(mInspectionresponse.get(position).getEXAMINE_NAME()));
		// When the name or the value is null, the icon is hidden and swapped for the disabled
		// image. Otherwise it is shown with the saved drawable, so each branch undoes the other
		// when a view is reused.
		if ((mInspectionresponse.get(position).getEXAMINE_NAME() == null)
				|| (mInspectionresponse.get(position).getRECEIVEVALUE() == null)) {
			viewHolder.inspection_result_iv.setVisibility(View.INVISIBLE);
			viewHolder.inspection_result_iv.setImageResource(
					R.drawable.team_doc_introduction_disabled);
			
		} else {
			viewHolder.inspection_result_iv.setVisibility(View.VISIBLE);
			viewHolder.inspection_result_iv.setImageDrawable(viewHolder.inspection_result_default);
		}

		// 结果图标点击事件
		viewHolder.inspection_result_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is replaced on each bind and reads the list at click time through
				// the captured position, so it opens the row the view currently shows.
				Intent intent = new Intent(mContext,
						HealthArchivesInspectionResultActivity.class);
				intent.putExtra(
						"EXAMINE_SHOW",
						String.valueOf(mInspectionresponse.get(position).getEXAMINE_SHOW()));
				intent.putExtra(
						"EXAMINE_NAME",
						String.valueOf(mInspectionresponse.get(position).getEXAMINE_NAME()));
				intent.putExtra(
						"EXAMINE_RESULT",
						String.valueOf(mInspectionresponse.get(position).getEXAMINE_RESULT()));
				intent.putExtra("ORG_NAME", String
						.valueOf(mInspectionresponse.get(position).getORG_NAME()));
				intent.putExtra(
						"EMP_NAME_SEND",
						String.valueOf(mInspectionresponse.get(position).getEMP_NAME_SEND()));
				intent.putExtra("DEPT_NAME", String
						.valueOf(mInspectionresponse.get(position).getDEPT_NAME()));
				intent.putExtra(
						"SEND_TIME",
						AppContext.getInstance()
								.TurnDate(mInspectionresponse.get(position).getSEND_TIME()));
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		public TextView inspection_id_tv;
		public TextView inspection_name_tv;
		public ImageView inspection_result_iv;
		public Drawable inspection_result_default;
	}
}
