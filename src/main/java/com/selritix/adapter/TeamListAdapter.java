/*
 * Shows TeamResponse records as rows with team name, hospital name, signed count, hospital grade
 * and a round head image. getView takes a row's ViewHolder from its tag, fills the text fields
 * from the record at that position, and asks the shared ImageLoader to show a fixed drawable URI
 * with the options from LoadOptions. AnimateFirstDisplayListener fades an image in only the first
 * time its URI finishes loading, and later loads of that URI appear without the fade.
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

import com.selritix.Entity.TeamResponse;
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

public class TeamListAdapter extends BaseAdapter {

	private List<TeamResponse> mTeamResponses;
	private int mLayoutResourceID;
	private Context mContext;
	private LayoutInflater mInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Each adapter has its own listener, but the set of shown URIs is static, so it is shared by
	 * every instance of this class.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;

	public TeamListAdapter(Context context, int resid) {
		mContext = context;
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only this constructor calls LoadOptions; with the two-argument form, options is never
	 * assigned.
	 */
	public TeamListAdapter(Context context, int resid,
			List<TeamResponse> oTeamResponses) {
		mContext = context;
		mLayoutResourceID = resid;
		mTeamResponses = oTeamResponses;
		mInflater = LayoutInflater.from(context);
		LoadOptions();
	}

	@Override
	public int getCount() {
		return mTeamResponses.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.team_head_iv = (ImageView) convertView
					.findViewById(R.id.team_head_iv);
			viewHolder.team_name_tv = (TextView) convertView
					.findViewById(R.id.team_name_tv);
			viewHolder.hospital_name_tv = (TextView) convertView
					.findViewById(R.id.hospital_name_tv);
			viewHolder.signed_num_tv = (TextView) convertView
					.findViewById(R.id.signed_num_tv);
			viewHolder.hospital_grade_tv = (TextView) convertView
					.findViewById(R.id.hospital_grade_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Team name, hospital name and signed count are dereferenced directly, so each must be
		// non-null; the hospital name is trimmed of outer whitespace.
		viewHolder.team_name_tv.setText(mTeamResponses.get(position)
				.getTeam_name().toString());
		viewHolder.hospital_name_tv.setText(mTeamResponses.get(position)
				.getHospital_name().trim());
		viewHolder.signed_num_tv.setText(mTeamResponses.get(position)
				.getSigned_num().toString());
		String hospital_level=mTeamResponses.get(position)
				.getHospital_level();
		// A missing level shows a fixed placeholder label, padded with spaces, instead of blank
		// text.
		if(hospital_level == null){
			viewHolder.hospital_grade_tv.setText(" 暂无 ");
		}else{
			viewHolder.hospital_grade_tv.setText(hospital_level);
		}
		
		
		// Every row uses this same URI, so only the first completed load in the process fades in
		// and every later row shows the image at once.
		String imageUri = "drawable://2130837778";
		// The options draw the bitmap through CircleBitmapDisplayer, and completion is reported to
		// animateFirstListener.
		imageLoader.displayImage(imageUri, viewHolder.team_head_iv, options,
				animateFirstListener);
		return convertView;
	}

	static class ViewHolder {
		public ImageView team_head_iv;
		public TextView team_name_tv;
		public TextView hospital_name_tv;
		public TextView signed_num_tv;
		public TextView hospital_grade_tv;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Synchronized and static, it keeps each URI whose first load has faded in for as long as
		 * the class is loaded; nothing here removes entries.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap has nothing to animate, so the URI is not recorded and a later
			// successful load can still fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// A 500 ms fade; the URI is recorded right after, so later completions for it
					// skip this branch.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * The options cache the decoded image in memory and on disc and draw it as a circle through
	 * CircleBitmapDisplayer.
	 */
	private void LoadOptions() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
	}
}
