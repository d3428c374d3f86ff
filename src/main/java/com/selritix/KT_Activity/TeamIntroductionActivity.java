/*
 * Shows one team's profile and its member grid, using the team id passed in the "TDID" extra.
 * onCreate starts two independent requests: QY0006 for the team record and QY0003 for its members.
 * Each callback parses the reply, fills a shared list (objTeam or obj) and posts a Message whose
 * what code picks the outcome. handleTeam or handleRegDoctor then updates the views on the looper
 * the activity was created on. The reserve button also reads objTeam, so it depends on how far the
 * team request has got.
 */
package com.selritix.KT_Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.MySpecify;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.Entity.Team;
import com.selritix.Entity.TeamResponse;
import com.selritix.activity.R;
import com.selritix.adapter.DoctorEvaluateAdapter;
import com.selritix.adapter.DoctorIntroductionAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.CircleBitmapDisplayer;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;
import com.selritix.view.ExpandableTextView;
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
 * 我选的团队介绍
 */
public class TeamIntroductionActivity extends BaseActivity {
	
	private final static String TAG = TeamIntroductionActivity.class.getSimpleName();
	private DoctorIntroductionAdapter doctorIntroductionAdapter;
	private DoctorEvaluateAdapter doctorEvaluateAdapter;
	/**
	 * Members that are actually rendered; it is cleared and refilled by the QY0003 callback and
	 * iterated by handleRegDoctor case 1.
	 */
	private List<RegDoctorResponse> obj = new ArrayList<RegDoctorResponse>();
	/**
	 * Holds the raw list that fastjson returns when "doctor" parses as an array; the callback
	 * reassigns it, so its initial ArrayList is replaced on each successful array parse.
	 */
	private List<RegDoctorResponse> regDoctorResponses = new ArrayList<RegDoctorResponse>();
	/**
	 * Holds at most one team: the QY0006 callback clears it before adding the single parsed
	 * record, and readers only use index 0.
	 */
	private List<TeamResponse> objTeam = new ArrayList<TeamResponse>();
	private List<TeamResponse> teamResponses = new ArrayList<TeamResponse>();
	private ListView reservation_diagnosis_lv;
	private ListView doctor_evaluate_lv;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Created here but never handed to displayImage in this activity, which passes null listeners.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private LinearLayout homedoctor_l1, head_back;
	private LinearLayout ljyy_ll;// 立即约诊
	private View searchview;
	private TextView tv_back;
	private TextView head_title;
	private TextView team_introduction;
	private LinearLayout team_meets_ll;
	private ImageView team_head_iv;
	private TextView team_name_tv;
	private TextView hospitao_name_tv;
	private TextView create_time_tv;
	/**
	 * Loading dialog for the team request only; both callbacks null it after dismissing, so a
	 * second dismiss is skipped.
	 */
	private ProgressDialog mPd = null;
	private String team_id;
	private int photonum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.team_introduction);
		mContext = this;
		mPageName = "TeamIntroductionActivity";

		head_back = (LinearLayout) findViewById(R.id.head_back);
		ljyy_ll = (LinearLayout) findViewById(R.id.ljyy_ll);
		head_title = (TextView) findViewById(R.id.head_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		team_introduction = (TextView) findViewById(R.id.expandable_text);
		team_meets_ll = (LinearLayout) findViewById(R.id.team_meets_ll);
		team_head_iv = (ImageView) findViewById(R.id.team_head_iv);
		team_name_tv = (TextView) findViewById(R.id.team_name_tv);
		hospitao_name_tv = (TextView) findViewById(R.id.hospitao_name_tv);
		create_time_tv = (TextView) findViewById(R.id.create_time_tv);

		// Null when the extra is absent; the same id feeds both requests and the "Team_id" extra
		// of the reservation screen.
		team_id = getIntent().getStringExtra("TDID");

		View expandView = findViewById(R.id.expand_view_2);
		ExpandableTextView expandableTextView = (ExpandableTextView) expandView
				.findViewById(R.id.expand_text_view);

		expandableTextView
				.setText("简介：现任国家临床重点专科甘肃省人民医院内分泌科主任，中华医学会糖尿病专业委员会全国常委，中国医师协会内分泌代谢分会全国常委，甘肃中国医师协会内分泌代谢分会全国常委，甘肃中国医师协会内分泌代谢分会全国常委，甘肃");

		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ljyy_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is required only when the user is both not logged in and has no temporary
				// id card; either one is enough to go on to the reservation screen.
				if (!AppContext.getInstance().isLogin()
						&& AppContext.getInstance().tempIdcard.equals("")) {
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(TeamIntroductionActivity.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(TeamIntroductionActivity.this,
							TeamReservationConfirmActivity.class);
					intent.putExtra("Team_id", team_id);
					// 团队信息可能尚未加载
					intent.putExtra("Team_name", objTeam.isEmpty() ? null
							: objTeam.get(0).getTeam_name());
					startActivity(intent);
				}

			}
		});

		// options must be built before init_data and the member grid use it, and team_id must
		// already be read because sub and getTestDataMySpecify copy it into the requests.
		LoadOptions();
		init_data();
		Team team = new Team();
		team.setTeam_id(team_id);
		sub(team);
		subMySign(getTestDataMySpecify());

	}

	private void init_data() {
		// Loaded through the image loader rather than set directly, so the circular displayer from
		// options also applies to this placeholder head.
		String imageUri = "drawable://2130837778";
		imageLoader.displayImage(imageUri, team_head_iv, options, null);
	}

	private void sub(Team team) {
		// The last argument makes the dialog cancelable, so the user can dismiss it while the
		// request continues.
		mPd = ProgressDialog.show(TeamIntroductionActivity.this, "加载中",
				"加载中，请稍候....", true, true);
		String json = JsonTool.complexMap2JsonM9ByRequest("QY0006", team);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						// The dialog is dismissed here and in onFailure.
						if (mPd != null) {
							mPd.dismiss();
							mPd = null;
						}

						// Cleared first so a repeated call cannot leave a stale team at index 0.
						objTeam.clear();

						Message msg = handleTeam.obtainMessage();
						msg.obj = baseResponse;
						// Return codes map to handler cases: 2001/1001 trigger the logout flow,
						// 9995/1002 show the generic service error, 0 means data, and any other
						// code shows the server's ret_info.
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;// 异常
						} else if (baseResponse.getRet_code().equals("0")) {
							// The team object sits under the "team" key; it is stringified and
							// reparsed so it can be bound to TeamResponse.
							JSONObject json = JsonTool.getResponseJson(retjson);
							Object object = json.get("team");
							json = JSON.parseObject("" + object);
							if (json != null) {
								try {
									TeamResponse rd = JSON.parseObject(
											json.toJSONString(),
											TeamResponse.class);
									objTeam.add(rd);
									msg.what = 1;
								} catch (Exception e) {
									// On a parse failure msg.what stays 0, which handleTeam has no
									// case for, so the views are left unchanged.
									Log.e(TAG, "解析json失败", e);
								}
							}

						} else {
							msg.what = 2;// 失败
						}
						handleTeam.sendMessage(msg);
					}

					@Override
					public void onFailure() {
						if (mPd != null) {
							mPd.dismiss();
							mPd = null;
						}
						// A transport failure is reported the same way as the 9995/1002 service
						// codes.
						handleTeam.sendEmptyMessage(1002);
					}
				});
	}

	/**
	 * 团队成员
	 * 
	 * @param m
	 */
	private void subMySign(MySpecify m) {
		// No loading dialog is shown for this request; the grid simply appears when the reply is
		// handled.
		String json = JsonTool.complexMap2JsonM9ByRequest("QY0003", m);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						// Both lists are reset so a reply adds to team_meets_ll only the members
						// from this response.
						obj.clear();
						regDoctorResponses.clear();
						Message msg = handleRegDoctor.obtainMessage();
						msg.obj = baseResponse;
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;// 异常
						} else if (baseResponse.getRet_code().equals("0")) {
							JSONObject json = JsonTool.getResponseJson(retjson);
							// A count of "0" is routed to case 2, which toasts ret_info instead of
							// drawing the grid.
							if (json.get("current_count").equals("0")) {
								msg.what = 2;
							} else {
								Object object = json.get("doctors");
								json = JSON.parseObject("" + object);
								try {
									object = json.get("doctor");
									// 转化数组对象
									JSONArray json2 = JSON.parseArray(""
											+ object);
									// When "doctor" holds an array, it is reparsed into
									// RegDoctorResponse objects and copied into obj.
									regDoctorResponses = JSON.parseArray(
											json2.toJSONString(),
											RegDoctorResponse.class);
									msg.what = 1;
									// 将医生添加到集合中
									obj.addAll(regDoctorResponses);

								} catch (JSONException e) {
									// 只有一个医生时返回的是对象而不是数组
									object = json.get("doctor");
									// A single doctor arrives as an object, so parseArray throws
									// JSONException and this branch parses it as one record
									// instead.
									JSONObject jObjectRegDoctorResponse = JSON
											.parseObject("" + object);
									RegDoctorResponse rd = JSON
											.parseObject(
													jObjectRegDoctorResponse
															.toJSONString(),
													RegDoctorResponse.class);
									obj.clear();
									obj.add(rd);
									msg.what = 1;
								} catch (Exception e) {
									Log.e(TAG, "解析json失败", e);
								}
							}

						} else {
							msg.what = 2;// 失败

						}

						handleRegDoctor.sendMessage(msg);

					}

					// Failures here post no message, so the member area just stays empty.
					@Override
					public void onFailure() {
					}
				});
	}

	/**
	 * Each case reads the state left by the QY0006 callback; case 1 relies on objTeam having
	 * exactly the one entry added just before msg.what was set to 1.
	 */
	public Handler handleTeam = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:
				team_name_tv.setText(AppContext.getInstance().Turnnulls(
						objTeam.get(0).getTeam_name()));
				hospitao_name_tv.setText(AppContext.getInstance().Turnnulls(
						objTeam.get(0).getHospital_name()));
				create_time_tv.setText(AppContext.getInstance().Turnnulls(
						objTeam.get(0).getCreate_time())
						+ "成立");
				// String concatenation turns a null remark into "null", so a missing remark shows
				// the placeholder text instead.
				team_introduction
						.setText(!("" + objTeam.get(0).getRemark()).equals(
								"null") ? "" + objTeam.get(0).getRemark() : "暂无描述");
				break;
			case 2:
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(TeamIntroductionActivity.this,
						baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				// Same handling as handleRegDoctor: codes 2001/1001 hand control to the shared
				// logout listener.
				Util.LogoutListener(TeamIntroductionActivity.this);
				break;
			case 1002:
				Toast.makeText(TeamIntroductionActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;

			}
		};
	};

	/**
	 * Builds the member grid from obj, three members per row, each a vertical cell of photo, name,
	 * department and a "details" label.
	 */
	public Handler handleRegDoctor = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			obtainMessage();
			super.handleMessage(msg);
			switch (msg.what) {

			case 1:

				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				int windowsWight = metric.widthPixels;
				// Each cell is a third of the screen width, so three cells fill one row.
				int avg_height = windowsWight / 3;
				float density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
				LinearLayout ll = new LinearLayout(TeamIntroductionActivity.this);
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				// 每行放三个成员
				for (int i = 0; i < obj.size(); i++) {
					LinearLayout ll2 = new LinearLayout(TeamIntroductionActivity.this);
					ImageView iv = new ImageView(TeamIntroductionActivity.this);
					TextView tv01 = new TextView(TeamIntroductionActivity.this);
					TextView tv02 = new TextView(TeamIntroductionActivity.this);

					TextView tv03 = new TextView(TeamIntroductionActivity.this);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							avg_height, ViewGroup.LayoutParams.WRAP_CONTENT);
					ll2.setLayoutParams(params);
					ll2.setOrientation(LinearLayout.VERTICAL);
					ll2.setGravity(Gravity.CENTER);
					ll2.setPadding(10, -5, 10, 10);
					try {

						// Photo width is a third minus an eighth of the screen, height 1.2 times
						// that; on a 720-pixel-wide screen: 240 − 90 = 150 wide, 180 high.
						iv.setLayoutParams(new ViewGroup.LayoutParams(avg_height
								- (windowsWight / 8), (int) ((avg_height - (windowsWight / 8)) * 1.2)));
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						iv.setImageResource(R.drawable.default_head);
						// A null photo URL makes trim throw, and the catch passes a null URI to
						// the loader instead.
						imageLoader.displayImage(obj.get(i).getDoctor_photo()
								.trim(), iv, options, null);
					} catch (Exception e) {
						imageLoader.displayImage(null, iv, options, null);
					}

					tv01.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					tv01.setGravity(Gravity.CENTER);
					tv01.setTextColor(getResources().getColor(
							R.color.text_color_grey));
					tv01.setText(AppContext.getInstance().Turnnulls(
							obj.get(i).getDoctor_name()));
					tv02.setTextSize(15);
					// getDoctor_sfzz() may be null; only an explicit "Y" adds the mark.
					if ("Y".equals(obj.get(i).getDoctor_sfzz())) {// 标记为Y时在名字后加个标志
						tv01.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources()
										.getDrawable(R.drawable.team_cap),
								null);
						tv01.setCompoundDrawablePadding(5);
					}

					tv02.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT, 
							ViewGroup.LayoutParams.WRAP_CONTENT));
					tv02.setGravity(Gravity.CENTER);
					tv02.setTextColor(getResources().getColor(
							R.color.text_color_grey));
					tv02.setText(AppContext.getInstance().Turnnulls(
							obj.get(i).getDepartment_name()));
					tv02.setTextSize(12);

					tv03.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					tv03.setGravity(Gravity.CENTER);
					tv03.setTextColor(getResources().getColor(R.color.white));
					tv03.setText("详细介绍");

					final String doc_id = obj.get(i).getDoctor_id();
					// Concatenation maps a null flag to "null", so only an explicit "Y" makes the
					// cell clickable and uses the enabled background.
					final boolean isSFCZ = ("" + obj.get(i).getSfcz())
							.equals("Y") ? true : false;
					if (isSFCZ) {
						tv03.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.team_doc_introduction));
						ll2.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(
										TeamIntroductionActivity.this,
										DoctorIntroductionActivity.class);
								intent.putExtra("YSID",
										doc_id);
								// The "1" flag tells DoctorIntroductionActivity it was opened from
								// a team page, alongside the doctor id in "YSID".
								intent.putExtra("team_flag", "1");
								startActivity(intent);
							}
						});
					} else {
						tv03.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.team_doc_introduction_disabled));
					}

					ll2.addView(iv);
					ll2.addView(tv01);
					ll2.addView(tv02);
					ll2.addView(tv03);
					// The row index decides placement: index%3==0 sets up the row and adds the
					// first cell, ==1 adds the second, ==2 adds the third, attaches the row and
					// starts a fresh one. With 4 members, cells 0–2 fill row A, and cell 3 starts
					// row B.
					if (i % 3 == 0) {
						ll.setLayoutParams(params2);
						ll.setOrientation(LinearLayout.HORIZONTAL);
						ll.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						ll.addView(ll2);

					} else if (i % 3 == 2) {
						ll2.setLayoutParams(params);

						ll.addView(ll2);
						team_meets_ll.addView(ll);
						ll = new LinearLayout(TeamIntroductionActivity.this);
					} else {
						ll.addView(ll2);
					}

					// Attaches the last row, even if it is partial. For 4 members this adds row B
					// with one cell; when the count is a multiple of three, it attaches the fresh
					// row created after the third cell, which holds no cells.
					if (i == obj.size() - 1) {

						team_meets_ll.addView(ll);
					}
				}

				break;
			case 2:
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(TeamIntroductionActivity.this,
						baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(TeamIntroductionActivity.this);
				break;
			case 1002:
				Toast.makeText(TeamIntroductionActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;

			}
		}
	};

	/**
	 * 
	 * 构造查询团队成员所需的参数
	 * 
	 * @return m
	 * 
	 */
	private MySpecify getTestDataMySpecify() {
		// Requests page 0 with a page size of 999, so the team's members normally come back in one
		// reply.
		MySpecify m = new MySpecify();
		m.setTeam_id(team_id);
		m.setPage_index("0");
		m.setPage_size("999");
		return m;
	}

	private void LoadOptions() {
		// Caches images in memory and on disk and draws them through CircleBitmapDisplayer; the
		// team head and every member photo use these options.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
	}

	/**
	 * Fades an image in over 500 ms the first time its URI loads and shows later loads of the same
	 * URI without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the record of URIs already shown is shared by every instance
		 * and across threads for the life of the process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A null bitmap is skipped above, so a failed load neither animates nor marks its
				// URI as shown.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
