package com.selritix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.tools.AppContext;
import com.selritix.tools.CircleBitmapDisplayer;
import com.selritix.activity.R;

import java.util.List;

/**
 * A compact doctor list showing only the photo, name and title, for the recommended doctors.
 */
public class DoctorRecommendAdapter extends BaseAdapter {
	private List<RegDoctorResponse> mRegDoctorResponses;
	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisc(true).displayer(new CircleBitmapDisplayer()).build();

	public DoctorRecommendAdapter(Context context, int resid, List<RegDoctorResponse> oRegDoctorResponses) {
		mLayoutResourceID = resid;
		mRegDoctorResponses = oRegDoctorResponses;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mRegDoctorResponses.size();
	}

	@Override
	public RegDoctorResponse getItem(int position) {
		return mRegDoctorResponses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
		}
		RegDoctorResponse doctor = getItem(position);
		((TextView) convertView.findViewById(R.id.doctor_name_tv)).setText(AppContext.getInstance().Turnnulls(
				doctor.getDoctor_name()));
		((TextView) convertView.findViewById(R.id.doctor_title_tv)).setText(AppContext.getInstance().Turnnulls(
				doctor.getDoctor_title()));
		ImageLoader.getInstance().displayImage(doctor.getDoctor_photo(),
				(ImageView) convertView.findViewById(R.id.doctor_photo_iv), options);
		return convertView;
	}
}
