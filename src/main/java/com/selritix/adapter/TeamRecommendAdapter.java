/*
 * Shows TeamResponse records as compact rows with team name, signed count and a round head image.
 * getView reuses the ViewHolder kept in a row's tag, fills the two text fields from the record at
 * that position, and asks the shared ImageLoader to show one fixed drawable URI with the options
 * from LoadOptions. AnimateFirstDisplayListener fades in an image only on the first completed load
 * of its URI.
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

public class TeamRecommendAdapter extends BaseAdapter {

	private List<TeamResponse> mTeamResponses;
	private int mLayoutResourceID;
	private Context mContext;
	private LayoutInflater mInflater;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The listener is per adapter, but its list of shown URIs is static and shared by all
	 * instances of this class.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions options;

	public TeamRecommendAdapter(Context context, int resid) {
		mContext = context;
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public TeamRecommendAdapter(Context context, int resid,
			List<TeamResponse> oTeamResponses) {
		mContext = context;
		mLayoutResourceID = resid;
		mTeamResponses = oTeamResponses;
		mInflater = LayoutInflater.from(context);
		// Only this constructor builds options; the two-argument form leaves it unassigned.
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
			viewHolder.signed_num_tv = (TextView) convertView
					.findViewById(R.id.signed_num_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Team name and signed count are dereferenced with toString, so both must be non-null for
		// the row to bind.
		viewHolder.team_name_tv.setText(mTeamResponses.get(position)
				.getTeam_name().toString());
		viewHolder.signed_num_tv.setText(mTeamResponses.get(position)
				.getSigned_num().toString());

		// All rows share this URI, so the fade runs once for the first row whose load completes
		// and never again in the process.
		String imageUri = "drawable://2130837778";
		imageLoader.displayImage(imageUri, viewHolder.team_head_iv, options,
				animateFirstListener);

		return convertView;
	}

	static class ViewHolder {
		public ImageView team_head_iv;
		public TextView team_name_tv;
		public TextView signed_num_tv;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Synchronized and static; each URI is added once after its first fade, and nothing here
		 * removes entries.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves the URI unrecorded, so a later successful load of it can still
			// fade in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// A 500 ms fade, followed by recording the URI so that later completions skip
					// it.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * The options cache the image in memory and on disc and draw it round through
	 * CircleBitmapDisplayer.
	 */
	private void LoadOptions() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
	}
}
