/*
 * Binds a list of HospitalResponse records to list rows in the same way as the outpatient adapter.
 * Views are inflated only when no recycled view is supplied, and child views are cached in a
 * ViewHolder kept in the view's tag. Every field is rewritten on each getView call. Admission day
 * and year pass through AppContext.Turnnulls before use, and the exam and assay icons switch
 * between un_jian/un_hua and the backgrounds saved at inflation.
 */
package com.selritix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.HospitalResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;

import java.util.List;

/**
 * 住院就诊列表适配器
 */
public class HealthArchivesHospitalAdapter  extends BaseAdapter{

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	/**
	 * Set only by the three-argument constructor and read without a null check by getCount,
	 * getItem and getView.
	 */
	private List<HospitalResponse> mHospitalResponse;
	
	public HealthArchivesHospitalAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);		
	}

	public HealthArchivesHospitalAdapter(Context context, int resid,
			List<HospitalResponse> ohospitalResponse) {
		mLayoutResourceID = resid;
		mHospitalResponse = ohospitalResponse;
		mInflater = LayoutInflater.from(context);		
	}

	@Override
	public int getCount() {
		return mHospitalResponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mHospitalResponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.hospital_day_tv = (TextView) convertView
					.findViewById(R.id.hospital_day_tv);
			viewHolder.hospital_year_tv = (TextView) convertView
					.findViewById(R.id.hospital_year_tv);
			viewHolder.hospital_dep_tv = (TextView) convertView
					.findViewById(R.id.hospital_dep_tv);
			viewHolder.hospital_hospital_tv = (TextView) convertView
					.findViewById(R.id.hospital_hospital_tv);
			viewHolder.hospital_jian_iv = (ImageView) convertView
					.findViewById(R.id.hospital_jian_iv);
			viewHolder.hospital_hua_iv = (ImageView) convertView
					.findViewById(R.id.hospital_hua_iv);
			viewHolder.hospital_chu_iv = (ImageView) convertView
					.findViewById(R.id.hospital_chu_iv);
			// Saved per inflated view so that a recycled row whose flag is "1" gets the layout's
			// background back after an earlier row set an un_ drawable.
			viewHolder.jian_bg = viewHolder.hospital_jian_iv.getBackground();
			viewHolder.hua_bg = viewHolder.hospital_hua_iv.getBackground();

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
			// Whatever Turnnulls returns is cut with substring(0, 2) and substring(3, 5), so it
			// must be at least five characters long; "07-02" becomes "07月02日".
			String Day=AppContext.getInstance().Turnnulls(mHospitalResponse.get(position).getINHOS_DD());
			Day=Day.substring(0, 2)+"月"+Day.substring(3, 5)+"日";
			// 年 is appended in every case, unlike the outpatient adapter, which leaves the year
			// blank when it is null.
			viewHolder.hospital_year_tv.setText(AppContext.getInstance().Turnnulls(mHospitalResponse.get(position).getINHOS_YEAR())+"年");
			viewHolder.hospital_day_tv.setText(Day);
		//医院
		if (mHospitalResponse.get(position).getORG_NAME() == null)
			viewHolder.hospital_hospital_tv.setText("");
		else
			viewHolder.hospital_hospital_tv.setText(String.valueOf(mHospitalResponse
					.get(position).getORG_NAME()
					.toString()));
		//科室
		if (mHospitalResponse.get(position).getDEPT_NAME() == null)
			viewHolder.hospital_dep_tv.setText("");
		else
			viewHolder.hospital_dep_tv.setText(String.valueOf(mHospitalResponse
					.get(position).getDEPT_NAME()
					.toString()));
		//检查
		if(!((mHospitalResponse.get(position).getEXAM_FLAG()+"").equals("1")))
			viewHolder.hospital_jian_iv.setBackgroundResource(R.drawable.un_jian);
		else
			viewHolder.hospital_jian_iv.setBackgroundDrawable(viewHolder.jian_bg);
		//化验
		if(!((mHospitalResponse.get(position).getASSAY_FLAG()+"").equals("1")))
			viewHolder.hospital_hua_iv.setBackgroundResource(R.drawable.un_hua);
		else
			viewHolder.hospital_hua_iv.setBackgroundDrawable(viewHolder.hua_bg);
		
		// EXAM_FLAG and ASSAY_FLAG are compared as text after concatenation with "", so only a
		// value that prints as "1" shows the default background.
		return convertView;
	}
	static class ViewHolder {
		/** 日 */
		public TextView hospital_day_tv;
		/** 年 */
		public TextView hospital_year_tv;
		/** 科室 */
		public TextView hospital_dep_tv;
		/** 医院 */
		public TextView hospital_hospital_tv;
		/** 检查 */
		public ImageView hospital_jian_iv;
		/** 化验 */
		public ImageView hospital_hua_iv;
		/** 处方 */
		public ImageView hospital_chu_iv;
		/** 检查 original background */
		public Drawable jian_bg;
		/** 化验 original background */
		public Drawable hua_bg;
	}
}
