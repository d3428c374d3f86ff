/*
 * Shows one health guide notice. onCreate reads the column and notice IDs that the list passed as
 * "GGBH" and "GGBS", and sub sends them under service code "ZX0003". The callback maps
 * expired-token and service-error codes to messages; otherwise it parses "notice" into
 * guidedetails. handler then fills the title, content, date and picture from the first entry on
 * the main thread. AnimateFirstDisplayListener fades a picture in only the first time its URI is
 * shown.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.HealthGuideDetail;
import com.selritix.Entity.HealthGuideDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.CircleBitmapDisplayer;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 健康指导公告详情
 */
public class HealthGuideDetailActivity extends BaseActivity {
	private LinearLayout head_back;
	private TextView guide_detail_title;
	private TextView guide_detail_content;
	private TextView guide_detail_time;
	private ImageView guide_detail_photo;
	private DisplayImageOptions options;

	private String column_id = null;
	private String notice_id = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * Latest parsed response; the handler displays only element 0.
	 */
	private List<HealthGuideDetailResponse> guidedetails = new ArrayList<HealthGuideDetailResponse>();
	/**
	 * Accumulates every parsed detail, while the views read from guidedetails.
	 */
	private List<HealthGuideDetailResponse> obj = new ArrayList<HealthGuideDetailResponse>();

	/**
	 * Message code for a successful parse, consumed by the handler's case 1.
	 */
	private int mFlag = 1;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					// Html.fromHtml followed by toString drops markup so the title is plain text.
					// Any failure here, such as an empty guidedetails, is caught and logged so the
					// screen stays blank instead of crashing.
					guide_detail_title.setText(Html.fromHtml((guidedetails.get(0).getNotice_title().toString())).toString());
					// Content is decoded twice: the first pass turns escaped markup such as
					// &lt;b&gt; into <b>, the second renders it as styled text.
					guide_detail_content.setText(Html.fromHtml((Html.fromHtml((guidedetails.get(0).getNotice_content().toString()))).toString()));
					// The date is set as styled text, keeping any markup it carries.
					guide_detail_time.setText(Html.fromHtml((guidedetails.get(0).getNotice_date_start().toString())));
					guide_detail_photo.setScaleType(ImageView.ScaleType.FIT_XY);
					imageLoader.displayImage(guidedetails.get(0).getNews_picture(), guide_detail_photo, options, animateFirstListener);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// Posted by the parse fallback while msg.obj still holds the BaseResponse, so its
				// ret_info is what the toast shows.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(HealthGuideDetailActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			case 1002:
				Toast.makeText(HealthGuideDetailActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				// token验证失败
				Util.LogoutListener(HealthGuideDetailActivity.this);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_guide_detail);
		mContext=this;
		mPageName = "HealthGuideDetailActivity";

		Intent intent = getIntent();
		// The keys match those the list screen puts. A missing extra leaves the field null, and it
		// is sent that way.
		column_id = intent.getStringExtra("GGBH");
		notice_id = intent.getStringExtra("GGBS");
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		guide_detail_title = (TextView) findViewById(R.id.guide_detail_title);
		guide_detail_content = (TextView) findViewById(R.id.guide_detail_content);
		guide_detail_time = (TextView) findViewById(R.id.guide_detail_time);
		guide_detail_photo = (ImageView) findViewById(R.id.guide_detail_photo);
		// The request starts only after the views are bound, because the handler writes into them.
		sub();
	}


	private void sub() {
		HealthGuideDetail healthGuideDetail = new HealthGuideDetail();
		healthGuideDetail.setColumn_id(column_id);
		healthGuideDetail.setNotice_id(notice_id);
		String json = JsonTool.complexMap2JsonM9ByRequest("ZX0003", healthGuideDetail);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

			@Override
			public void onSuccess(String retjson, BaseResponse baseRsp) {
				Message msg = handler.obtainMessage();
				msg.obj = baseRsp;
				// Any code other than the token and service-error ones goes to parsing, whether it
				// is "0" or not.
				if (baseRsp.getRet_code().equals("2001")
						|| baseRsp.getRet_code().equals("1001")) {
					// token失效、过期
					msg.what = 2001;
					handler.sendMessage(msg);
				} else if (baseRsp.getRet_code().equals("9995")
						|| baseRsp.getRet_code().equals("1002")) {
					// 系统异常
					msg.what = 1002;
					handler.sendMessage(msg);
				} else {
					JSONObject retJson = JsonTool.getResponseJson(retjson);
					// "notice" is turned into a string so it can be parsed both as an array and,
					// on JSONException, as a single object.
					final String notice = "" + retJson.get("notice");
					try {
						guidedetails = JSON.parseArray(notice, HealthGuideDetailResponse.class);
						msg.what = mFlag;
						obj.addAll(guidedetails);
						handler.sendMessage(msg);
					} catch (JSONException e) {
						// A single object is wrapped as a one-element list, so the handler's
						// get(0) works the same way as for an array.
						HealthGuideDetailResponse gd = JSON.parseObject(notice, HealthGuideDetailResponse.class);
						guidedetails.clear();
						guidedetails.add(gd);
						msg.what = mFlag;
						obj.add(gd);
						handler.sendMessage(msg);
					} catch (Exception e) {
						// Reached for errors other than JSONException, such as a missing notice
						// leaving the parsed list null; the handler then toasts ret_info.
						msg.what = 2;
						handler.sendMessage(msg);
					}
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	private void LoadOptions() {
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).displayer(new CircleBitmapDisplayer()) // 设置为圆形
																																	// 弧形
																																	// 矩形等等
				.build();
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every instance for the life of the process; a picture faded
		 * in on one detail screen appears without fading on the next.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap from a failed load records nothing, so a later successful load of that
			// URI still fades in.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// The first display of a URI gets a 500 ms fade before the URI is recorded.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
