/*
 * Feeds medicine category records into a list, one row per record, with each row's single text
 * view showing that record's YPFLMC value. Rows are inflated from the constructor's layout id and
 * reuse a cached ViewHolder when recycled. The record list comes only through the three-argument
 * constructor, and getCount and getView read it without checks.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.MedicineTypeResponse;
import com.selritix.activity.R;

import java.util.List;

/**
 * 
 *
 * 描述：该类为药品分类的列表数据适配器。 <br/>
 */
public class MedicineTypeAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private int mLayoutResourceID;
	private List<MedicineTypeResponse> mMedicineTyperesponse;

	public MedicineTypeAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public MedicineTypeAdapter(Context context, int resid,
                               List<MedicineTypeResponse> oMedicineTyperesponse) {
		mLayoutResourceID = resid;
		mMedicineTyperesponse = oMedicineTyperesponse;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mMedicineTyperesponse.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemId, which just echoes the position, this returns the record object itself.
		return mMedicineTyperesponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// The layout must contain a view with id common_item_txt, because the holder looks up
			// only that one view.
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();

			viewHolder.medicinetype_name_tv = (TextView) convertView
					.findViewById(R.id.common_item_txt);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, so a recycled row always shows the current record's category name
		// rather than the one it held before.
		String titleStr = mMedicineTyperesponse.get(position).getYPFLMC()
				.toString();
		viewHolder.medicinetype_name_tv.setText(titleStr);

		return convertView;
	}

	static class ViewHolder {
		public TextView medicinetype_name_tv;

	}

}
