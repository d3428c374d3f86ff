/*
 * Fills rows that describe sign-up records: team name, hospital, chief, apply time, create time
 * and a status label chosen from the deal_state code. Each getView recycles row views through a
 * ViewHolder tag and turns nulls into empty text via textOf. All binding sits inside one try
 * block, so an exception stops the rest of that row's fields from being set, but the row is still
 * returned.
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

import com.selritix.Entity.UserMySignResponse;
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

public class MySignAdapter extends BaseAdapter{
	/**
	 * Held by reference; getCount needs it to be non-null, which only the three-argument
	 * constructor guarantees.
	 */
	private List<UserMySignResponse> mySignresponse;
	private LayoutInflater mInflater;
	private int mLayoutResourceID;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;
	public MySignAdapter(Context context, int resid,List<UserMySignResponse> omySignresponse) {
		this.mLayoutResourceID = resid;
		this.mySignresponse = omySignresponse;
		this.mInflater = LayoutInflater.from(context);
	}
	public MySignAdapter(Context context,int resid){
		this.mLayoutResourceID = resid;
		this.mInflater = LayoutInflater.from(context);
	}
	/**
	 * Caches the seven child views of a row, stored as the row's tag so recycled rows skip the
	 * lookups.
	 */
	static class ViewHolder {
		public TextView mysign_team_name;
		public TextView mysign_hospital_name;
		public TextView mysign_docname_cap;
		public TextView mysign_settime;
		public TextView mysign_res_type;
		public TextView mysign_team_settime;
		public ImageView mysign_team_pic; 
	}
	@Override
	public int getCount() {
		return mySignresponse.size();
	}

	@Override
	public Object getItem(int position) {
		return mySignresponse.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.mysign_team_name = (TextView) convertView.findViewById(R.id.mysign_team_name);
			viewHolder.mysign_hospital_name = (TextView) convertView.findViewById(R.id.mysign_hospital_name);
			viewHolder.mysign_docname_cap = (TextView) convertView.findViewById(R.id.mysign_docname_cap);
			// The holder field mysign_settime is bound to the view with id mysign_time and
			// receives the apply time.
			viewHolder.mysign_settime = (TextView) convertView.findViewById(R.id.mysign_time);
			viewHolder.mysign_res_type = (TextView) convertView.findViewById(R.id.mysign_res_type);
			viewHolder.mysign_team_pic = (ImageView) convertView.findViewById(R.id.mysign_team_pic);
			viewHolder.mysign_team_settime = (TextView) convertView.findViewById(R.id.mysign_team_settime);
		    convertView.setTag(viewHolder);
		}else{// reuse the cached holder
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Fields are set in order. A getter that returns null leaves its field empty.
		try {
			viewHolder.mysign_team_name.setText(textOf(mySignresponse.get(position).getTeam_name()));
			viewHolder.mysign_hospital_name.setText(textOf(mySignresponse.get(position).getHospital_name()));
			viewHolder.mysign_docname_cap.setText(textOf(mySignresponse.get(position).getChief_emp()));
			viewHolder.mysign_settime.setText(textOf(mySignresponse.get(position).getApply_time()));
			viewHolder.mysign_team_settime.setText(textOf(mySignresponse.get(position).getCreate_time()));
			// The "" prefix turns the code into a string, so an Integer 3 and a String "3" both
			// match "3". A null code becomes "null" and matches no branch.
			String mysign_res_type_str = "" +mySignresponse.get(position).getDeal_state();
			// Starts empty, so any code outside 0 to 5 leaves the status view blank, even on a
			// recycled row.
			String mysign_res_type_result="";
			// Codes 0 through 5 each map to a fixed status label; the first matching branch wins.
			if(mysign_res_type_str.equals("0")){
				mysign_res_type_result="\u672a\u7b54\u590d";
			}else if(mysign_res_type_str.equals("1")){
				mysign_res_type_result="\u5df2\u7b54\u590d";
			}else if(mysign_res_type_str.equals("2")){
				mysign_res_type_result="\u5df2\u62d2\u7edd";
			}else if(mysign_res_type_str.equals("3")){
				mysign_res_type_result="\u5df2\u7b7e\u7ea6";
			}else if(mysign_res_type_str.equals("4")){
				mysign_res_type_result="\u6682\u505c";
			}else if(mysign_res_type_str.equals("5")){
				mysign_res_type_result="\u5df2\u89e3\u7ea6";
			}else if(mysign_res_type_str.equals("4")){
				mysign_res_type_result="\u5df2\u6682\u505c";
			}else if(mysign_res_type_str.equals("5")){
				mysign_res_type_result="\u5df2\u89e3\u7ea6";
			}
			// Set after all the other fields, so an exception in any earlier getter leaves this
			// view with its previous text.
			viewHolder.mysign_res_type.setText(mysign_res_type_result);
		} catch (Exception e) {
		}
		return convertView;
	}
	/**
	 * Returns "" for null and the value's own toString otherwise, so numbers and dates show their
	 * default string form.
	 */
	private static String textOf(Object value) {
		return value == null ? "" : value.toString();
	}
	/**
	 * Builds the cached, circular display options for the team pictures.
     */
	private void LoadOptions(){
				options = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.displayer(new CircleBitmapDisplayer())
						.build();
		}
	/**
	 * Fades an image in over 500 ms only on the first completed load of its URI. Its static list
	 * is shared only by instances of this adapter.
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
