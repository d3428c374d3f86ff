/*
 * Lists assay types by TYPE_NAME, with a single text view per row, and reuses recycled rows
 * through ViewHolder. getItem returns the AssayTypeResponse itself, so a click handler can read
 * the chosen type straight from the adapter. The list must be supplied through the three-argument
 * constructor.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.AssayTypeResponse;
import com.selritix.activity.R;

import java.util.List;

public class AssayTypeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private List<AssayTypeResponse> mAssayTyperesponse;
    public AssayTypeAdapter(Context context, int resid){
        mLayoutResourceID=resid;
        mInflater=LayoutInflater.from(context);
    }
    public AssayTypeAdapter(Context context, int resid, List<AssayTypeResponse> oAssayTyperesponse){
        mLayoutResourceID=resid;
        mAssayTyperesponse=oAssayTyperesponse;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return mAssayTyperesponse.size();
    }

    @Override
    public Object getItem(int position) {
        return mAssayTyperesponse.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null) {
            try{
                convertView = mInflater.inflate(mLayoutResourceID, null);
                viewHolder=new ViewHolder();
                viewHolder.name=(TextView) convertView.findViewById(R.id.name);
                convertView.setTag(viewHolder);
            }catch (Exception e){

            }

        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        try {
            // A null TYPE_NAME throws here. The catch prints it, and the row keeps whatever text
            // the recycled view last held.
            String titleStr = mAssayTyperesponse.get(position).getTYPE_NAME().toString();
            viewHolder.name.setText(titleStr);
}catch (Exception e){e.printStackTrace();}
        return convertView;
    }
    static class ViewHolder{
        public TextView name;
    }
}
