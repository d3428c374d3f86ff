/*
 * Binds a list of prescription medicine records to list rows that are inflated from a layout the
 * caller supplies. Each row shows the record's name, use unit, use plan, use mode and quantity in
 * five text views. getView inflates a row only when no recycled view is handed in, caches the five
 * views in a ViewHolder stored as the row's tag, and then fills them from the record at that
 * position. The record list is set only by the three-argument constructor, and getCount and
 * getView read it directly, so it must be supplied before the adapter is attached to a list.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.MedicineDetailResponse;
import com.selritix.activity.R;

import java.util.List;

/**
 * 
 * 
 * 描述：该类为就诊处方详细中的药品信息的列表数据适配器。 <br/>
 */
public class MedicineListDetailAdapter extends BaseAdapter {

	/**
	 * Kept from construction but never read here; inflation goes through mInflater instead.
	 */
	private Context mContext;
	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	/**
	 * Holds the caller's list reference as given, so the rows reflect that same list each time
	 * getView runs.
	 */
	private List<MedicineDetailResponse> mmedicineDetailResponses;

	/**
	 * Leaves the record list unset, so this form can be used only if a list is provided before
	 * getCount is first called.
	 */
	public MedicineListDetailAdapter(Context context, int resid) {
		mContext = context;
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);

	}

	public MedicineListDetailAdapter(Context context, int resid,
			List<MedicineDetailResponse> omedicineDetailResponses) {
		mContext = context;
		mLayoutResourceID = resid;
		mmedicineDetailResponses = omedicineDetailResponses;
		mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mmedicineDetailResponses.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// With no view to recycle, a row is inflated and its five text views are looked up once; a
		// recycled view brings back its holder through the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();

			viewHolder.medicine_detail_item_name_tv = (TextView) convertView
					.findViewById(R.id.medicine_detail_item_name_tv);

			viewHolder.medicine_detail_item_useunit_tv = (TextView) convertView
					.findViewById(R.id.medicine_detail_item_useunit_tv);

			viewHolder.medicine_detail_item_useplan_tv = (TextView) convertView
					.findViewById(R.id.medicine_detail_item_useplan_tv);

			viewHolder.medicine_detail_item_usemode_tv = (TextView) convertView
					.findViewById(R.id.medicine_detail_item_usemode_tv);

			viewHolder.medicine_detail_item_quantity_tv = (TextView) convertView
					.findViewById(R.id.medicine_detail_item_quantity_tv);

			// Storing the holder as the tag is what lets the else branch reuse the looked-up views
			// without another findViewById pass.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every field is rewritten on each call, and a null becomes an empty string, so a recycled
		// row never keeps text from the record it showed before. String.valueOf turns a non-null
		// value into its text form.
		if (mmedicineDetailResponses.get(position).getMEDIC_NAME() == null) {
			viewHolder.medicine_detail_item_name_tv.setText("");
		} else {
			viewHolder.medicine_detail_item_name_tv.setText(String
					.valueOf(mmedicineDetailResponses.get(position)
							.getMEDIC_NAME()));
		}

		if (mmedicineDetailResponses.get(position).getMEDIC_USEUNIT() == null) {
			viewHolder.medicine_detail_item_useunit_tv.setText("");
		} else {
			viewHolder.medicine_detail_item_useunit_tv.setText(String
					.valueOf(mmedicineDetailResponses.get(position)
							.getMEDIC_USEUNIT()));
		}

		if (mmedicineDetailResponses.get(position).getMEDIC_USEPLAN() == null) {
			viewHolder.medicine_detail_item_useplan_tv.setText("");
		} else {
			viewHolder.medicine_detail_item_useplan_tv.setText(String
					.valueOf(mmedicineDetailResponses.get(position)
							.getMEDIC_USEPLAN()));
		}

		if (mmedicineDetailResponses.get(position).getMEDIC_USEMODE() == null) {
			viewHolder.medicine_detail_item_usemode_tv.setText("");
		} else {
			viewHolder.medicine_detail_item_usemode_tv.setText(String
					.valueOf(mmedicineDetailResponses.get(position)
							.getMEDIC_USEMODE()));
		}

		if (mmedicineDetailResponses.get(position).getMEDIC_QUANTITY() == null) {
			viewHolder.medicine_detail_item_quantity_tv.setText("");
		} else {
			viewHolder.medicine_detail_item_quantity_tv.setText(String
					.valueOf(mmedicineDetailResponses.get(position)
							.getMEDIC_QUANTITY()));
		}

		return convertView;
	}

	/**
	 * Caches the five text views of one inflated row so that reuse skips the lookups.
	 */
	static class ViewHolder {
		public TextView medicine_detail_item_name_tv;
		public TextView medicine_detail_item_useunit_tv;
		public TextView medicine_detail_item_useplan_tv;
		public TextView medicine_detail_item_usemode_tv;
		public TextView medicine_detail_item_quantity_tv;

	}

}
