/*
 * Shows a list of disease-office responses as single-line rows, putting each entry's KSMC value
 * into the common_item_txt view of the given layout. A row is inflated only when no recycled view
 * is passed in. The ViewHolder kept in the view's tag holds the text view, so reused rows are
 * rebound without another lookup.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.DiseaseOfficeResponse;
import com.selritix.activity.R;

import java.util.List;

//常见病
public class DiseaseOffAdapter extends BaseAdapter {

    private int mLayoutResourceID;
    private LayoutInflater mInflater;

    private List<DiseaseOfficeResponse> mDiseaseOffresponse;

    /**
     * Sets no list. Only the three-argument constructor supplies the entries that getCount and
     * getView read.
     */
    public DiseaseOffAdapter(Context context, int resid) {
        mLayoutResourceID = resid;
        mInflater = LayoutInflater.from(context);
    }

    public DiseaseOffAdapter(Context context, int resid, List<DiseaseOfficeResponse> oDiseaseOffresponse) {
        mLayoutResourceID = resid;
        mDiseaseOffresponse = oDiseaseOffresponse;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDiseaseOffresponse.size();
    }

    @Override
    public Object getItem(int position) {
        return mDiseaseOffresponse.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not tied to the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);

            viewHolder = new ViewHolder();

            viewHolder.disease_name_tv = (TextView) convertView.findViewById(R.id.common_item_txt);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // toString is called on KSMC with no guard, so each entry must carry a non-null KSMC or
        // getView throws.
        String titleStr = mDiseaseOffresponse.get(position).getKSMC().toString();
        viewHolder.disease_name_tv.setText(titleStr);
        return convertView;
    }
    static class ViewHolder {
        public TextView disease_name_tv;

    }
}
