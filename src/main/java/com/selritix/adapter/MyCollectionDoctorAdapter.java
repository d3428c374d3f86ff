/*
 * Builds the rows of a doctor list. Each row shows the doctor's name, a bracketed department and
 * title label, a specialty text, the hospital and a round photo. getView inflates the given layout
 * only when the list has no recycled row to offer. It caches the child views in a ViewHolder
 * stored as the row's tag, then fills them from the list entry at that position. Photos load
 * through the ImageLoader singleton with the cached circular options from LoadOptions, and a
 * listener fades each image URI in only the first time it finishes loading.
 */
package com.selritix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.MyCollectionDoctorResponse;
import com.selritix.KT_Activity.MyCollectionActivity;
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

public class MyCollectionDoctorAdapter extends BaseAdapter{
	/**
	 * Only the two-argument constructor sets this; the list-taking constructor leaves it null.
	 */
	MyCollectionActivity context;
	private List<MyCollectionDoctorResponse> mCollectionDoctorresponse;
	private LayoutInflater mInflater;
	private int mLayoutResourceID;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * There is one listener object per adapter, but the URIs it has already shown live in a static
	 * list, so every instance of this adapter shares them.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	/**
	 * This constructor builds the image options. The list is kept by reference, so edits made
	 * by the caller appear after notifyDataSetChanged.
	 */
	public MyCollectionDoctorAdapter(Context context, int resid,List<MyCollectionDoctorResponse> oCollectionDoctorresponse) {
		this.mLayoutResourceID = resid;
		this.mCollectionDoctorresponse = oCollectionDoctorresponse;
		this.mInflater = LayoutInflater.from(context);
		LoadOptions();
	}
	/**
	 * This constructor casts the context to MyCollectionActivity, so any other context type throws
	 * here. It starts with an empty list and builds the image options.
	 */
	public MyCollectionDoctorAdapter(Context context,int resid){
		this.mLayoutResourceID = resid;
		this.mCollectionDoctorresponse = new LinkedList<MyCollectionDoctorResponse>();
		this.mInflater = LayoutInflater.from(context);
		this.context = (MyCollectionActivity) context;
		LoadOptions();
	}
	/**
	 * Holds the six child views found once per inflated row, so binding a recycled row skips the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		public TextView doctor_name_tv;
		public TextView hospital_name_tv;
		public TextView doctor_title_tv;
		public TextView department_name_tv;
		public TextView expert_tv;
		public ImageView doctor_photo; 
	}
	@Override
	public int getCount() {
		return mCollectionDoctorresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mCollectionDoctorresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			// With a null parent the row is inflated standalone, and the list attaches it later.
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.doctor_name_tv = (TextView) convertView.findViewById(R.id.doctor_name_tv);
			viewHolder.department_name_tv = (TextView) convertView.findViewById(R.id.department_name_tv);
			viewHolder.doctor_title_tv = (TextView) convertView.findViewById(R.id.doctor_title_tv);
			viewHolder.doctor_photo = (ImageView) convertView.findViewById(R.id.doctor_photo_iv);
			viewHolder.hospital_name_tv = (TextView) convertView.findViewById(R.id.hospital_name_tv);
			viewHolder.expert_tv = (TextView) convertView.findViewById(R.id.expert_tv);									
		    convertView.setTag(viewHolder);
		}else{// reuse the cached holder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The empty-string prefix turns a null name into the text "null" instead of throwing.
		viewHolder.doctor_name_tv.setText(""+mCollectionDoctorresponse.get(position).getDoctor_name());
		// Department and title share one bracket: department "X" and title "Y" give "[X - " and
		// "Y]", which read together as "[X - Y]".
		viewHolder.department_name_tv.setText("["+mCollectionDoctorresponse.get(position).getDepartment_name()+" - ");
		viewHolder.doctor_title_tv.setText(mCollectionDoctorresponse.get(position).getDoctor_title()+"]");
		// String.valueOf on an object also yields "null" for a null value, so this view and the
		// hospital view never receive a null string.
		viewHolder.expert_tv.setText(String.valueOf(mCollectionDoctorresponse.get(position).getDoctor_be_good_at()));
		viewHolder.hospital_name_tv.setText(String.valueOf(mCollectionDoctorresponse.get(position).getHospital_name()));
		// FIT_XY stretches the loaded bitmap to the view's exact bounds, ignoring its aspect
		// ratio.
		viewHolder.doctor_photo.setScaleType(ImageView.ScaleType.FIT_XY);
	    imageLoader.displayImage(mCollectionDoctorresponse.get(position).getDoctor_photo(), viewHolder.doctor_photo, options, animateFirstListener);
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
	 * Fades an image in over 500 ms only on the first completed load of its URI. Failed loads
	 * produce a null bitmap and are skipped, so that URI can still fade in later.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// With URIs a, b, a completing in that order, a and b fade in, and the second a
				// appears without animation.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
