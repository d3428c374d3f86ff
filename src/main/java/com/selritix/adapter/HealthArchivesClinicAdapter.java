/*
 * Binds a list of ClinicResponse records to list rows. getView inflates the row layout only when
 * no recycled view is passed in, caches the child views in a ViewHolder kept as the view's tag,
 * and rewrites every field on each call. Recycled rows keep their earlier state, so each field is
 * set in both its present and its absent branch. The two flag icons switch between the un_
 * drawables and backgrounds saved at inflation.
 */
package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.ClinicResponse;
import com.selritix.activity.R;

import java.util.List;

/**
 * 门诊就诊列表适配器
 */
public class HealthArchivesClinicAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	/**
	 * Only the three-argument constructor sets this list. getCount, getItem and getView read it
	 * without a null check, so it must be non-null before the adapter is attached to a list.
	 */
	private List<ClinicResponse> mClinicresponse;
	
	public HealthArchivesClinicAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);		
	}

	public HealthArchivesClinicAdapter(Context context, int resid,
			List<ClinicResponse> oClinicresponse) {
		mLayoutResourceID = resid;
		mClinicresponse = oClinicresponse;
		mInflater = LayoutInflater.from(context);		
	}

	@Override
	public int getCount() {
		return mClinicresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mClinicresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids follow the list order rather than the records.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.clinic_day_tv = (TextView) convertView
					.findViewById(R.id.clinic_day_tv);
			viewHolder.clinic_year_tv = (TextView) convertView
					.findViewById(R.id.clinic_year_tv);
			viewHolder.clinic_dep_tv = (TextView) convertView
					.findViewById(R.id.clinic_dep_tv);
			viewHolder.clinic_hospital_tv = (TextView) convertView
					.findViewById(R.id.clinic_hospital_tv);
			viewHolder.clinic_jian_iv = (ImageView) convertView
					.findViewById(R.id.clinic_jian_iv);
			viewHolder.clinic_hua_iv = (ImageView) convertView
					.findViewById(R.id.clinic_hua_iv);
			viewHolder.clinic_chu_iv = (ImageView) convertView
					.findViewById(R.id.clinic_chu_iv);
			// The layout's own backgrounds are saved once per inflated view. When a recycled row
			// whose EXAM_FLAG or ASS_FLAG is "1" is bound, these are put back after an earlier row
			// may have replaced them with un_jian or un_hua.
			viewHolder.jian_default_bg = viewHolder.clinic_jian_iv.getBackground();
			viewHolder.hua_default_bg = viewHolder.clinic_hua_iv.getBackground();

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String Day = "";
		// cday stays empty when the day is null, which clears the day text of a recycled row.
		String cday="";
		if(null!=mClinicresponse.get(position).getDIA_DATE_DD()){
			Day = Day + mClinicresponse.get(position).getDIA_DATE_DD().toString();
			// Takes characters 0-1 and 3-4 and drops the separator at index 2, so the value must
			// be at least five characters long: "03-15" becomes "03月15日".
			cday=Day.substring(0, 2)+"月"+Day.substring(3, 5)+"日";
		}
		if(null==mClinicresponse.get(position).getDIA_DATE_YEAR()){
			viewHolder.clinic_year_tv.setText("");
		}else{
			viewHolder.clinic_year_tv.setText(mClinicresponse.get(position).getDIA_DATE_YEAR().toString()+"年");
		}
		viewHolder.clinic_day_tv.setText(cday);
		//医院
		if (mClinicresponse.get(position).getORG_NAME() == null)
			viewHolder.clinic_hospital_tv.setText("");
		else
			viewHolder.clinic_hospital_tv.setText(String.valueOf(mClinicresponse
					.get(position).getORG_NAME()
					.toString()));
		//科室
		if (mClinicresponse.get(position).getDEPT_NAME() == null)
			viewHolder.clinic_dep_tv.setText("");
		else
			viewHolder.clinic_dep_tv.setText(String.valueOf(mClinicresponse
					.get(position).getDEPT_NAME()
					.toString()));
		
			
		//检查
		if(!((mClinicresponse.get(position).getEXAM_FLAG()+"").equals("1")))
			viewHolder.clinic_jian_iv.setBackgroundResource(R.drawable.un_jian);
		else
			viewHolder.clinic_jian_iv.setBackgroundDrawable(viewHolder.jian_default_bg);
		//化验
		if(!((mClinicresponse.get(position).getASS_FLAG()+"").equals("1")))
			viewHolder.clinic_hua_iv.setBackgroundResource(R.drawable.un_hua);
		else
			viewHolder.clinic_hua_iv.setBackgroundDrawable(viewHolder.hua_default_bg);
		
		// The flag checks above compare the flag concatenated with "" against "1", so a String "1"
		// or a numeric 1 both count as set, while null becomes "null" and counts as unset.
		return convertView;
	}
	static class ViewHolder {
		/** 日 */
		public TextView clinic_day_tv;
		/** 年 */
		public TextView clinic_year_tv;
		/** 科室 */
		public TextView clinic_dep_tv;
		/** 医院 */
		public TextView clinic_hospital_tv;
		/** 检查 */
		public ImageView clinic_jian_iv;
		/** 化验 */
		public ImageView clinic_hua_iv;
		/** 处方 */
		public ImageView clinic_chu_iv;
		/** 检查 layout background */
		public android.graphics.drawable.Drawable jian_default_bg;
		/** 化验 layout background */
		public android.graphics.drawable.Drawable hua_default_bg;
	}
}
