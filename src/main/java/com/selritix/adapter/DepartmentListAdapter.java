/*
 * Binds a list of department responses to rows of a caller-chosen layout, each row showing one
 * department name in its common_item_txt text view. getView inflates a row only when the list
 * passes no recycled view, and caches the text view in a ViewHolder stored as the view's tag, so
 * later bindings of that view skip the lookup.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selritix.Entity.RegDepartmentResponse;
import com.selritix.activity.R;

import java.util.List;

//科室
public class DepartmentListAdapter extends BaseAdapter {

    private int mLayoutResourceID;
    private LayoutInflater mInflater;

    private List<RegDepartmentResponse> mRegDepartmentResponses;

    /**
     * Sets no list. Only the three-argument constructor supplies the entries that getCount and
     * getView read.
     */
    public DepartmentListAdapter(Context context, int resid) {
        mLayoutResourceID = resid;
        mInflater = LayoutInflater.from(context);
    }

    public DepartmentListAdapter(Context context, int resid, List<RegDepartmentResponse> oRegDepartmentResponses) {
        mLayoutResourceID = resid;
        mRegDepartmentResponses = oRegDepartmentResponses;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mRegDepartmentResponses.size();
    }

    @Override
    public Object getItem(int position) {
        return mRegDepartmentResponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an entry's id changes whenever the list contents
        // shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            viewHolder = new ViewHolder();
            viewHolder.common_item_txt = (TextView) convertView.findViewById(R.id.common_item_txt);
            //把viewHolder存储在View中
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception while reading or showing the name is swallowed. The row then keeps
        // whatever text its freshly inflated or recycled view already held.
        try {
            String reg_department_name_str = mRegDepartmentResponses.get(position).getDepartment_name();
            viewHolder.common_item_txt.setText(reg_department_name_str);
        } catch (Exception ex) {

        }
        return convertView;
    }

    //省去,实例化相应的控件对象
    static class ViewHolder {
        public TextView common_item_txt;
    }
}
