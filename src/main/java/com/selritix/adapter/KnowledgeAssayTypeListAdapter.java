/*
 * Lists assay names, one text view per row, using the common_item_txt view of the supplied layout.
 * getView inflates on a missing convertView, keeps the text view in a ViewHolder tag and sets the
 * row's ASSAY_NAME on each call, with both steps wrapped in try blocks.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.AssayKnowledgeResponse;
import com.selritix.activity.R;

import java.util.List;

public class KnowledgeAssayTypeListAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	private List<AssayKnowledgeResponse> mAssayTypeListresponse;
	
	public KnowledgeAssayTypeListAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);		
	}

	public KnowledgeAssayTypeListAdapter(Context context, int resid, List<AssayKnowledgeResponse> oAssayTypeListresponse) {
		mLayoutResourceID = resid;
		mAssayTypeListresponse = oAssayTypeListresponse;
		mInflater = LayoutInflater.from(context);		
	}

	@Override
	public int getCount() {
		return mAssayTypeListresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mAssayTypeListresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Initialized to null because the empty catch below can leave it unassigned, which the
		// compiler would otherwise reject at its later use.
		ViewHolder viewHolder=null;
		if (convertView == null)
		{
			try
			{
				convertView = mInflater.inflate(mLayoutResourceID, null);
				viewHolder = new ViewHolder();
				viewHolder.assay_name_tv = (TextView) convertView
						.findViewById(R.id.common_item_txt);
				convertView.setTag(viewHolder);
			}
			catch(Exception e)
			{
			}
		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}

		try
		{
			// A null ASSAY_NAME throws here; the exception is printed and the row keeps whatever
			// text its recycled view held before.
			String titleStr  = mAssayTypeListresponse.get(position).getASSAY_NAME().toString();			
			viewHolder.assay_name_tv.setText(titleStr);
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		
		return convertView;
	}
	static class ViewHolder {
		/** 化验名称 */
		public TextView assay_name_tv;
	}
}
