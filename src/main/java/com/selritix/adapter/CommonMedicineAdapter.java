/*
 * Lists medicines by their YPTYMC name in common_item_txt, one row per KnowledgeMedicineResponse,
 * and reuses rows through ViewHolder. getItem gives the KnowledgeMedicineResponse for the tapped
 * row. The list must be supplied through the three-argument constructor, because getCount reads it
 * directly.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.KnowledgeMedicineResponse;
import com.selritix.activity.R;

import java.util.List;

public class CommonMedicineAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private List<KnowledgeMedicineResponse> mMedicineresponse;
    public CommonMedicineAdapter(Context context, int resid){
        mLayoutResourceID=resid;
        mInflater=LayoutInflater.from(context);
    }
    public CommonMedicineAdapter(Context context, int resid, List<KnowledgeMedicineResponse> oMedicineresponse){
        mLayoutResourceID=resid;
        mMedicineresponse=oMedicineresponse;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mMedicineresponse.size();
    }

    @Override
    public Object getItem(int position) {
        return mMedicineresponse.get(position);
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
            viewHolder.medicine_name_tv=(TextView) convertView.findViewById(R.id.common_item_txt);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // A null YPTYMC makes toString throw a NullPointerException out of getView, since nothing
        // here catches it.
        String titleStr = mMedicineresponse.get(position).getYPTYMC().toString();
        viewHolder.medicine_name_tv.setText(titleStr);
        return convertView;
    }
    static class ViewHolder{
        public TextView medicine_name_tv;
    }
}
