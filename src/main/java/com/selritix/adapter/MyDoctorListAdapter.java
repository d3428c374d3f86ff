/*
 * Lists doctors: each row shows name, hospital, a bracketed department and title label and a round
 * photo, plus two tappable text views. The details view appears only when an entry's sfcz value is
 * "Y", and it opens DoctorIntroductionActivity with the doctor id. The zx view always opens
 * OnlineConsultationActivity with the same id in a Bundle. Both click handlers capture the final
 * position and read the list only when tapped, so they see the list as it is at that moment.
 * Photos load through the ImageLoader singleton with options built in LoadOptions.
 */
package com.selritix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.RegDoctorResponse;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.OnlineConsultationActivity;
import com.selritix.activity.R;
import com.selritix.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyDoctorListAdapter extends BaseAdapter {
	/**
	 * Held by reference; getCount and getView need it to be non-null, which only the
	 * three-argument constructor guarantees.
	 */
	private List<RegDoctorResponse> mRegDoctorResponses;
	private LayoutInflater mInflater;
	private int mLayoutResourceID;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	/**
	 * Used both to inflate rows and as the context that starts both activities from the click
	 * handlers.
	 */
	private Context mContext;
	/**
	 * Keeps the caller's list and builds the circular photo options.
	 */
	public MyDoctorListAdapter(Context context, int resid,List<RegDoctorResponse> oRegDoctorResponses) {
		mContext = context;
		this.mLayoutResourceID = resid;
		this.mRegDoctorResponses = oRegDoctorResponses;
		this.mInflater = LayoutInflater.from(context);
		LoadOptions();
	}
	public MyDoctorListAdapter(Context context,int resid){
		mContext = context;
		this.mLayoutResourceID = resid;
		this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * Caches the eight child views of a row, including the two clickable text views, stored as the
	 * row's tag.
	 */
	static class ViewHolder {
		public TextView doctor_name_tv;
		public TextView hospital_name_tv;
		public TextView doctor_title_tv;
		public TextView department_name_tv;
		public TextView expert_tv;
		public ImageView doctor_photo_iv; 
		public TextView zx_tv;
		public TextView detail_tv;
	}
	@Override
	public int getCount() {
		return mRegDoctorResponses.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView == null){
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.doctor_name_tv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
			viewHolder.hospital_name_tv = (TextView) convertView.findViewById(R.id.hospital_name_tv);
			viewHolder.doctor_title_tv = (TextView) convertView.findViewById(R.id.doctor_title_tv);
			viewHolder.department_name_tv = (TextView) convertView.findViewById(R.id.department_name_tv);
			viewHolder.expert_tv = (TextView) convertView.findViewById(R.id.expert_tv);
			viewHolder.doctor_photo_iv = (ImageView) convertView.findViewById(R.id.doctor_photo_iv);
			viewHolder.detail_tv = (TextView) convertView.findViewById(R.id.detail_tv);
			viewHolder.zx_tv = (TextView) convertView.findViewById(R.id.zx_tv);
		    convertView.setTag(viewHolder);
		}else{// reuse the cached holder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.doctor_name_tv.setText(""+mRegDoctorResponses.get(position).getDoctor_name());
		viewHolder.hospital_name_tv.setText(String.valueOf(mRegDoctorResponses.get(position).getHospital_name()));
		// The closing bracket is appended to the title, and the department view supplies the
		// opening one.
		viewHolder.doctor_title_tv.setText(mRegDoctorResponses.get(position).getDoctor_title()+"]");
		String dept_name = mRegDoctorResponses.get(position).getDepartment_name();
		// A null department falls back to a fixed label in the same "[… - " form; a department "X"
		// gives "[X - ".
		viewHolder.department_name_tv.setText(dept_name==null?"[\u4e13\u5bb6\u5185\u79d1 - ":"["+dept_name+" - ");
		// Cleared on every bind, so a recycled row never keeps specialty text from an earlier
		// doctor.
		viewHolder.expert_tv.setText("");
		viewHolder.doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_XY);
	    imageLoader.displayImage(mRegDoctorResponses.get(position).getDoctor_photo(), viewHolder.doctor_photo_iv, options, animateFirstListener);
	    // The "" prefix makes a null flag compare as "null", so only an exact "Y" shows the
	    // details view.
	    if((""+mRegDoctorResponses.get(position).getSfcz()).equals("Y")){
	    	viewHolder.detail_tv.setVisibility(View.VISIBLE);
	    	// A new listener replaces the previous one on each bind, so a recycled view always
	    	// opens the doctor at its current position.
	    	viewHolder.detail_tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, DoctorIntroductionActivity.class);
					String doctor_id = ""+mRegDoctorResponses.get(position).getDoctor_id().toString();
					intent.putExtra("YSID", doctor_id);
					intent.putExtra("team_flag", "1");
					mContext.startActivity(intent);
				}
			});
	    }else{
	    	// Because rows are recycled, both branches must set visibility. Otherwise a row bound
	    	// after a "Y" row would keep showing the details view. GONE also gives up the view's
	    	// layout space.
	    	viewHolder.detail_tv.setVisibility(View.GONE);
	    }
	    // Set on every row, whatever the sfcz flag, and rebound each time like the details
	    // listener.
	    viewHolder.zx_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,OnlineConsultationActivity.class);
				String gh_zx_deptid = mRegDoctorResponses.get(position).getDoctor_id();
				Bundle bundle = new Bundle();		
				// The id goes into a Bundle under "doctor_id" together with "isFromDoctor" = "1",
				// and putExtras copies both keys onto the intent.
				bundle.putSerializable("doctor_id", gh_zx_deptid);
				bundle.putString("isFromDoctor", "1");
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Builds the cached, circular display options for the doctor photos.
	 */
	private void LoadOptions(){
				options = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.displayer(new CircleBitmapDisplayer())
						.build();
		}
	/**
	 * Same first-load fade as in the other adapters; its static URI list is shared only by
	 * instances of this adapter.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
