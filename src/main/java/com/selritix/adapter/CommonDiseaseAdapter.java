/*
 * Lists diseases by their JBMC name in common_item_txt, one row per DiseaseResponse, and reuses
 * rows through ViewHolder. The list must be supplied through the three-argument constructor,
 * because getCount reads it directly. getItem returns the DiseaseResponse for a position.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.DiseaseResponse;
import com.selritix.activity.R;

import java.util.List;

public class CommonDiseaseAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private List<DiseaseResponse> mDiseaseresponse;
    public CommonDiseaseAdapter(Context context, int resid){
        mLayoutResourceID=resid;
        mInflater=LayoutInflater.from(context);
    }
    public CommonDiseaseAdapter(Context context, int resid, List<DiseaseResponse> oDiseaseresponse){
        mLayoutResourceID=resid;
        mDiseaseresponse=oDiseaseresponse;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mDiseaseresponse.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiseaseresponse.get(position);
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
            viewHolder.disease_name_tv=(TextView) convertView.findViewById(R.id.common_item_txt);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        // A null JBMC makes toString throw. The exception is swallowed, and the row keeps the text
        // the recycled view last showed.
        try {
            String titleStr = mDiseaseresponse.get(position).getJBMC().toString();
            viewHolder.disease_name_tv.setText(titleStr);
        }catch (Exception e){

        }

        return convertView;
    }
    static class ViewHolder{
        public TextView disease_name_tv;
    }
}
