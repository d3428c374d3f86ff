/*
 * Fills rows with an assay report number and description, and gives each row a button that opens
 * HealthArchivesAssayResultActivity for that report. getView reuses recycled rows through
 * ViewHolder. For each row it either enables the button with its layout image or disables it with
 * a grey image when a field is missing. The list must come from the three-argument constructor,
 * since getCount and getView read it directly.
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

import com.selritix.Entity.AssayResponse;
import com.selritix.KT_Activity.HealthArchivesAssayResultActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;

import java.util.List;

public class AssayListDetailAdapter extends BaseAdapter {
    private List<AssayResponse> massayResponses;
    private LayoutInflater mInflater;
    private int mLayoutResourceID;
    private Context mContext=null;
    public AssayListDetailAdapter(Context context, int resid){
        mContext=context;
        mLayoutResourceID=resid;
        mInflater=LayoutInflater.from(context);
    }
    public AssayListDetailAdapter(Context context, int resid, List<AssayResponse> oassayResponses){
        mContext=context;
        mLayoutResourceID=resid;
        massayResponses=oassayResponses;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return massayResponses.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the AssayResponse at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if (convertView==null) {
            convertView = mInflater.inflate(mLayoutResourceID, null);
            viewHolder=new ViewHolder();
            viewHolder.assay_id_tv=(TextView) convertView.findViewById(R.id.assay_id_tv);
            viewHolder.assay_name_tv=(TextView) convertView.findViewById(R.id.assay_name_tv);
            viewHolder.assay_result_iv =(ImageView) convertView.findViewById(R.id.assay_result_iv);
            // Saved once when the row is inflated, before any bind can swap the image, so a
            // recycled row that was disabled can get its original picture back.
            viewHolder.assay_result_default = viewHolder.assay_result_iv.getDrawable();
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.assay_id_tv.setText(AppContext.getInstance().Turnnulls(massayResponses.get(position).getREPORT_NO()));
        viewHolder.assay_name_tv.setText(AppContext.getInstance().Turnnulls(massayResponses.get(position).getDESCRIBE()));
        // A missing description or report number disables the button. When both are present the
        // saved drawable is restored, which matters because the recycled view may still show the
        // disabled image.
        if(massayResponses.get(position).getDESCRIBE()==null||massayResponses.get(position).getREPORT_NO()==null) {
            viewHolder.assay_result_iv.setEnabled(false);
            viewHolder.assay_result_iv.setImageResource(R.drawable.team_doc_introduction_disabled);
        } else {
            viewHolder.assay_result_iv.setEnabled(true);
            viewHolder.assay_result_iv.setImageDrawable(viewHolder.assay_result_default);
        }
        // A new listener is set on every bind, so the captured position always matches the row now
        // shown.
        viewHolder.assay_result_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HealthArchivesAssayResultActivity.class);
                // String.valueOf turns a null field into the text "null" in the extras.
                intent.putExtra("org_name", String.valueOf(massayResponses.get(position).getORG_NAME()));
				intent.putExtra("org_code", String.valueOf(massayResponses.get(position).getORG_CODE()));
                intent.putExtra("queryvalue", String.valueOf(massayResponses.get(position).getREPORT_NO()));
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    static class ViewHolder{
        public TextView assay_id_tv;
        public TextView assay_name_tv;
        public ImageView assay_result_iv;
        public Drawable assay_result_default;
    }
}
