/*
 * Fills health-guide rows with a title, a plain-text brief, a read count and a picture. getView
 * inflates the row layout only for a missing convertView, keeps the looked-up views in a
 * ViewHolder tag and rebinds all four on every call. Text values are converted with + "", so null
 * fields appear as the word "null". The picture URL goes to the shared Universal Image Loader
 * instance together with the options field.
 */
package com.selritix.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritix.Entity.HealthGuideResponse;
import com.selritix.activity.R;
import com.selritix.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 健康指导列表适配器
 */

public class HealthGuideListAdapter extends BaseAdapter {

	private int mLayoutResourceID;
	private LayoutInflater mInflater;
	/**
	 * Only the three-argument constructor sets the list, which getCount, getItem and getView use
	 * without a null check.
	 */
	private List<HealthGuideResponse> mHealthGuideResponse;

	/**
	 * ImageLoader.getInstance() returns a process-wide singleton, so every adapter instance shares
	 * its caches and configuration.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds the options built by LoadOptions; displayImage receives whatever this field holds at
	 * the time getView runs.
	 */
	private DisplayImageOptions options;

	public HealthGuideListAdapter(Context context, int resid) {
		mLayoutResourceID = resid;
		mInflater = LayoutInflater.from(context);
	}

	public HealthGuideListAdapter(Context context, int resid,
			List<HealthGuideResponse> oHealthGuideResponse) {
		mLayoutResourceID = resid;
		mHealthGuideResponse = oHealthGuideResponse;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mHealthGuideResponse.size();
	}

	@Override
	public Object getItem(int i) {
		return mHealthGuideResponse.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	// 获取ListView中的子View 通过View和子View的ID 获得对应ID子View的值
	// =========================================================================
	// 在重写getView()方法时，其中给出的参数View convertView，就是指具体这个项目
	// 如果本身这个项目还不存在，第一次调用的时候程序就会自动将其置为null。
	// 如果我们在形成这个convertView后就将其放入到内部缓冲池中，那么予以再次调用这个函数的时候，
	// convertView将不再为空，他这时存储的是上次所创建的项目
	// ===================================================================================
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = mInflater.inflate(mLayoutResourceID, null);
			viewHolder = new ViewHolder();
			viewHolder.guide_item_title = (TextView) view
					.findViewById(R.id.guide_item_title);
			viewHolder.health_guide_brief = (TextView) view
					.findViewById(R.id.health_guide_brief);
			viewHolder.notice_readcount = (TextView) view
					.findViewById(R.id.notice_readcount);
			viewHolder.guide_item_picture = (ImageView) view
					.findViewById(R.id.guide_item_picture);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// 信息标题
		viewHolder.guide_item_title.setText(mHealthGuideResponse.get(i)
				.getNotice_title() + "");
		// 信息内容
		String str = Html.fromHtml(mHealthGuideResponse.get(i)
				.getNotice_brief() + "").toString();
		// The brief goes through Html.fromHtml twice, so entities produced by the first pass are
		// decoded again. For example, "&amp;lt;" ends as "<". A null brief shows as "null".
		viewHolder.health_guide_brief.setText(Html.fromHtml(
				str.toString()).toString());
		// 阅读次数
		String count = Html.fromHtml(mHealthGuideResponse.get(i)
				.getNotice_readcount() + "").toString();
		// The read count is also run through Html.fromHtml, so entities in it are decoded; a count
		// of 12 shows as "阅读12".
		viewHolder.notice_readcount.setText("阅读" + count);

		// 加载图片信息
		viewHolder.guide_item_picture.setScaleType(ImageView.ScaleType.FIT_XY);
		// The URL is concatenated with "", so a null picture becomes the string "null". FIT_XY is
		// set just before, so the loaded image is stretched to the view's bounds.
		imageLoader.displayImage(
				mHealthGuideResponse.get(i).getNews_picture() + "",
				viewHolder.guide_item_picture, options, null);
		return view;
	}

	/**
	 * 加载图片的配置
	 */
	private void LoadOptions() {
		// Enables both memory and disc caching and draws the bitmap through CircleBitmapDisplayer.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
	}

	static class ViewHolder {
		/** 资讯标题内容 */
		public TextView guide_item_title;
		/** 资讯内容 */
		public TextView health_guide_brief;
		/** 阅读次数 */
		public TextView notice_readcount;
		/** 图片 */
		public ImageView guide_item_picture;
	}
}
