/*
 * Shows one row per assay item: its name, its result, and a status label that maps a short code to
 * Chinese text. getView recycles rows through ViewHolder and rebinds all three text views on each
 * call. The list comes from the three-argument constructor; the two-argument one leaves it unset,
 * and getCount reads it directly.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.AssayDetailResponse;
import com.selritix.activity.R;

import java.util.List;

public class AssayListDetailItemAdapter extends BaseAdapter {
    private List<AssayDetailResponse> massayDetailResponses;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private Context mContext;
    public AssayListDetailItemAdapter(Context context, int resid){
        mContext=context;
        mLayoutResourceID=resid;
        mInflater=LayoutInflater.from(context);
    }
    public AssayListDetailItemAdapter(Context context, int resid, List<AssayDetailResponse> oassayDetailResponses){
        mContext=context;
        mLayoutResourceID=resid;
        massayDetailResponses=oassayDetailResponses;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return massayDetailResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the AssayDetailResponse.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null) {
        	convertView = mInflater.inflate(mLayoutResourceID, null);
        	viewHolder=new ViewHolder();
        	viewHolder.assay_list_detail_name_tv=(TextView) convertView.findViewById(R.id.assay_list_detail_name_tv);
        	viewHolder.assay_list_detail_result_tv=(TextView) convertView.findViewById(R.id.assay_list_detail_result_tv);
			viewHolder.assay_list_detail_status_tv=(TextView) convertView.findViewById(R.id.assay_list_detail_status_tv);
			convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
		// String.valueOf shows a null name or result as the text "null" rather than a blank.
		viewHolder.assay_list_detail_name_tv.setText(String.valueOf(massayDetailResponses.get(position).getASSAY_ITEM_NAME()));
		viewHolder.assay_list_detail_result_tv.setText(String.valueOf(massayDetailResponses.get(position).getRESULT()));
		// A missing RESULTSTATUS becomes "null", which falls through to the default label below.
		String result_status=""+massayDetailResponses.get(position).getRESULTSTATUS();
		// Matching is exact and case sensitive: "HH" gives 高危, while "hh" or "H " fall to the
		// default "-".
		switch (result_status){
			case "N" : result_status="正常";
				break;
			case "P" : result_status="异常";
				break;
			case "H" :result_status="高";
				break;
			case "L" : result_status="低";
				break;
			case "HH" :result_status="高危";
				break;
			case "LL" :result_status="低危";
				break;
			default :result_status="-";
				break;
		}
		viewHolder.assay_list_detail_status_tv.setText(String.valueOf(result_status));
        return convertView;
    }
    static class ViewHolder{
        public TextView assay_list_detail_name_tv;
        public TextView assay_list_detail_result_tv;
		public TextView assay_list_detail_status_tv;
	}
}
