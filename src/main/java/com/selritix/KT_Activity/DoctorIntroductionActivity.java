/*
 * Shows one doctor's profile, bookable schedule slots and patient evaluations, and passes a tapped
 * slot on to ReservationByTimeActivity. onCreate reads the identifiers from the launching Intent
 * and, depending on doctor_general, requests either the doctor detail with its schedule (SG0006)
 * or the schedule alone (SG0008); evaluations (PJ0003) and favouriting (HY0001) are requested from
 * click listeners. Each request goes through NetUtil with a callback that parses the fastjson
 * response into the shared lists and posts a Message whose what code is handled on the main thread
 * by the matching Handler. sendMsgBySearchFlag is set before a request so that the callback clears
 * the shown list before adding to it.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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
import com.selritix.Entity.CollectionDoctor;
import com.selritix.Entity.DocEvaluate;
import com.selritix.Entity.DocEvaluateResponse;
import com.selritix.Entity.RegDoctorDetail;
import com.selritix.Entity.RegDoctorDetailResponse;
import com.selritix.Entity.Schedule;
import com.selritix.Entity.ScheduleResponse;
import com.selritix.activity.R;
import com.selritix.adapter.DoctorEvaluateAdapter;
import com.selritix.adapter.DoctorIntroductionAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.CircleBitmapDisplayer;
import com.selritix.tools.DateUtil;
import com.selritix.tools.JsonTool;
import com.selritix.tools.ListItemClickHelp;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;
import com.selritix.view.ExpandableTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 医生详细信息
 */

public class DoctorIntroductionActivity extends BaseActivity implements ListItemClickHelp {

	private static final String TAG = DoctorIntroductionActivity.class
			.getSimpleName();

	private LinearLayout head_back;
	private TextView tv_back;
	private TextView head_title;
	private ListView reservation_diagnosis_lv;// 可预约列表
	private ListView doc_intro_eva_lv;// 评价列表
	private TextView team_name_tv;
	private TextView department_name_tv;
	private TextView hospital_name_tv;
	private TextView doctor_name_tv;
	private TextView doctor_title_tv;
	private TextView vertical_line_tv;
	private ImageView doctor_photo_iv;
	private ImageView doctor_collection_iv;
	private View searchview;
	/** listview底部显示 */
	private LinearLayout mFooterView;
	/** 评价布局 */
	private LinearLayout eval_title_ll;
	/** 评价内容布局 */
	private LinearLayout eval_content_ll;

	private LinearLayout top_ll;
	private int lastItem;// listview滚动标示
	MyApplication myApplication = new MyApplication();// 存放有关系统的信息
	/**
	 * Backing list of doctorIntroductionAdapter: only the handlers add to it, and the subSchedule
	 * callback clears it when sendMsgBySearchFlag is set.
	 */
	private List<ScheduleResponse> scheduleResponsesobj = new ArrayList<ScheduleResponse>();
	/**
	 * Staging list that the parsers fill and hand to a handler through msg.obj; the subSchedule
	 * callback clears it on every response, while subRegDoctorDetail only appends to it.
	 */
	private List<ScheduleResponse> scheduleResponses = new ArrayList<ScheduleResponse>();
	private DoctorIntroductionAdapter doctorIntroductionAdapter;
	/**
	 * Built by LoadOptions in onCreate before any request starts, so it is set by the time a
	 * handler displays the photo.
	 */
	private DisplayImageOptions options;
	private String department_id;
	/**
	 * Taken from the "YSID" extra and used by every request builder in this class.
	 */
	private String doctor_id;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private String f_access_token = "";
	/** 跳转任务详细 */
	private String rated_num = ""; // 额定人数
	private String last_num = ""; // 剩余人数
	private String doc_time = ""; // 看诊日期+时间
	private String department_name = "";// 科室名称
	/**
	 * Assigned only in handleRegDoctorDetail, so on the general-number path it keeps its empty
	 * initial value and is forwarded empty.
	 */
	private String doctor_title = "";// 医生职位
	private String hos_date = "";// 看诊日期
	private String team_name = "暂无";// 部门
	private String schedule_num = "";// 安排班次
	private String reg_fee = "";// 挂号费
	private String hospital_name = "";// 医院名称
	private String doctor_name = "";// 医生名称
	/**
	 * Read from the Intent; getTestDataScheduleDoctor compares doctor_id with this value plus "0"
	 * to choose the query fields.
	 */
	private String org_code = null;
	/**
	 * "Y" selects the schedule-only request and the general-number header; null or "N" selects the
	 * doctor-detail request; any other value starts neither request.
	 */
	private String doctor_general;// 是否为总号
	/**
	 * When "1", onCreate hides both evaluation sections.
	 */
	private String team_flag = null;// 是否为诊间诊断（预约界面）
	/** 评价列表 */
	private List<DocEvaluateResponse> docEvaluateResponses = new ArrayList<DocEvaluateResponse>();
	/** 评价列表对象 */
	private List<DocEvaluateResponse> docEvaluateObj = new ArrayList<DocEvaluateResponse>();
	/**
	 * Displays docEvaluateObj, which the subEva callback fills and the handle Handler refreshes.
	 */
	private DoctorEvaluateAdapter doctorEvaluateAdapter;
	private TextView eva_tv;
	private TextView eva_posi_tv;
	private TextView eva_mid_tv;
	private TextView eva_nega_tv;
	protected EmptyLayout mErrorLayout;
	protected EmptyLayout mError_layout_reservation;
	/**
	 * Set to true just before a request; the subSchedule and subEva callbacks clear their
	 * displayed list only while it is true, and handleSchedule and handle reset it after each
	 * message.
	 */
	private boolean sendMsgBySearchFlag = false;

	/** 评价实体 */
	private DocEvaluate mDocEvaluate = new DocEvaluate();

	/** 简介文字 */
	private ExpandableTextView expTv1;
	private ExpandableTextView expTv2;
	/** 医生详细信息 */
	private List<RegDoctorDetailResponse> RegDoctorDetailResponseObj = new ArrayList<RegDoctorDetailResponse>();
	private List<RegDoctorDetailResponse> regDoctorDetailResponses = new ArrayList<RegDoctorDetailResponse>();

	/**
	 * Receives the results of subSchedule: 1 carries a list of slots, 2 means a non-zero ret_code
	 * or a parse failure, 3 means no slots, 1002 a service error, 2001 a logged-out session.
	 */
	public Handler handleSchedule = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The callback has already cleared the list by now, so the flag is reset for the next
			// request.
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
			} // 每次请求就先清空原有数据，再请求

			switch (msg.what) {
			case 1:
				mError_layout_reservation.setErrorType(EmptyLayout.HIDE_LAYOUT);
				@SuppressWarnings("unchecked")
				List<ScheduleResponse> sr = (ArrayList<ScheduleResponse>) msg.obj;
				// Keeps only slots whose stop_treat_flag is "N"; for three slots flagged N, Y and
				// N, two rows reach the adapter.
				for (int i = 0; i < sr.size(); i++) {
					if(sr.get(i).getStop_treat_flag().equals("N")){
						scheduleResponsesobj.add(sr.get(i));
					}
				}

				doctorIntroductionAdapter.notifyDataSetChanged();
				// The list is resized after every data change so that all rows are shown at full
				// height.
				setListViewHeightBasedOnChildren(reservation_diagnosis_lv);
				// For a general number there is no individual doctor, so the name field shows the
				// department, and the department and title fields are hidden.
				if ("Y".equals(doctor_general))// 当为总号的时候，调整参数符合要求
				{
					doctor_name_tv.setText(department_name);
					hospital_name_tv.setText(hospital_name);
					department_name_tv.setVisibility(View.INVISIBLE);
					doctor_title_tv.setVisibility(View.INVISIBLE);
				}
				break;
			case 2:
				// Shown in the reservation area with its retry click, which calls subSchedule
				// again.
				mError_layout_reservation.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;
			case 3:
				mError_layout_reservation.setErrorType(EmptyLayout.NODATA);
				mError_layout_reservation.setErrorMessage("暂无预约");
				break;
			// Sent by the callback when ret_code is "9995" or "1002".
			case 1002:
				Toast.makeText(DoctorIntroductionActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			// Sent by the callback when ret_code is "2001" or "1001".
			case 2001:
				Util.LogoutListener(DoctorIntroductionActivity.this);
				break;

			}
		};
	};

	/**
	 * Receives the results of subRegDoctorDetail: 1 means the doctor and slots both parsed, 2 a
	 * non-zero ret_code or a doctor parse failure, 3 the doctor parsed without any slots, and 1002
	 * and 2001 as in handleSchedule.
	 */
	private Handler handleRegDoctorDetail = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Prefixing "" turns a null introduction into "null", so both null and the literal
				// text "null" fall back to the placeholder.
				expTv2.setText(!(""
						+ RegDoctorDetailResponseObj.get(0)
								.getDoctor_introduction()).equals("null") ? ""
						+ RegDoctorDetailResponseObj.get(0)
								.getDoctor_introduction() : "暂无描述");
				team_name_tv.setText(team_name);
				department_name_tv.setText(AppContext.getInstance().Turnnulls( 
						RegDoctorDetailResponseObj.get(0).getDepartment_name()));
				hospital_name_tv.setText(AppContext.getInstance().Turnnulls( 
						RegDoctorDetailResponseObj.get(0).getHospital_name()));
				doctor_name_tv.setText(AppContext.getInstance().Turnnulls( 
						RegDoctorDetailResponseObj.get(0).getDoctor_name()));

				// The title is hidden when it is missing, so the header keeps no empty title.
				if ((RegDoctorDetailResponseObj.get(0).getDoctor_title() == null || RegDoctorDetailResponseObj
						.get(0).getDoctor_title().equals("null"))) {
					doctor_title_tv.setVisibility(View.INVISIBLE);
				} else {
					doctor_title_tv.setVisibility(View.VISIBLE);
					doctor_title_tv.setText(AppContext.getInstance().Turnnulls( 
							RegDoctorDetailResponseObj.get(0).getDoctor_title()));
				}
				// 图片大小增加
				doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_XY);// 填满
				// Drawn through options, so the photo is cached and displayed with
				// CircleBitmapDisplayer.
				imageLoader.displayImage(RegDoctorDetailResponseObj.get(0)
						.getDoctor_photo(), doctor_photo_iv, options, null);
				// The divider and the favourite icon appear only once a doctor detail has loaded.
				vertical_line_tv.setVisibility(View.VISIBLE);
				doctor_collection_iv.setVisibility(View.VISIBLE);
				// Kept in fields because onClick forwards doctor_title to the reservation screen.
				department_name = AppContext.getInstance().Turnnulls( 
						RegDoctorDetailResponseObj.get(0).getDepartment_name());
				doctor_title = AppContext.getInstance().Turnnulls( 
						RegDoctorDetailResponseObj.get(0).getDoctor_title());

				mError_layout_reservation.setErrorType(EmptyLayout.HIDE_LAYOUT);

				@SuppressWarnings("unchecked")
				List<ScheduleResponse> sr = (List<ScheduleResponse>) msg.obj;
				// Stamps each slot with the doctor's department, hospital and doctor ids and
				// names, because onClick reads the hospital, department and doctor names from the
				// tapped row rather than from this activity's fields.
				for (int i = 0; i < sr.size(); i++) {
					sr.get(i).setDepartment_id(
							RegDoctorDetailResponseObj.get(0)
									.getDepartment_id());
					sr.get(i).setDepartment_name(
							RegDoctorDetailResponseObj.get(0)
									.getDepartment_name());
					sr.get(i).setHospital_id(
							RegDoctorDetailResponseObj.get(0).getHospital_id());
					sr.get(i).setHospital_name(
							RegDoctorDetailResponseObj.get(0)
									.getHospital_name());
					sr.get(i).setDoctor_id(
							RegDoctorDetailResponseObj.get(0).getDoctor_id());
					sr.get(i).setDoctor_name(
							RegDoctorDetailResponseObj.get(0).getDoctor_name());
					
				}

				// Unlike handleSchedule, this path appends every slot without checking
				// stop_treat_flag.
				scheduleResponsesobj.addAll(sr);
			
				doctorIntroductionAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(reservation_diagnosis_lv);
				break;
			case 2:
				Toast.makeText(DoctorIntroductionActivity.this, "暂无医生信息",
						Toast.LENGTH_SHORT).show();
				break;
			// Case 3 can arrive after the doctor parsed successfully, so the header is still
			// filled whenever a doctor entry exists.
			case 3:
				if (RegDoctorDetailResponseObj != null
						&& !RegDoctorDetailResponseObj.isEmpty()) {
					if (RegDoctorDetailResponseObj.get(0)
							.getDoctor_introduction() == null
							|| RegDoctorDetailResponseObj.get(0)
									.getDoctor_introduction().equals("null")) {
						expTv2.setText("暂无描述");
					} else {
						expTv2.setText(
								"" + RegDoctorDetailResponseObj.get(0)
										.getDoctor_introduction());
					}

					team_name_tv.setText(team_name);
					department_name_tv.setText(AppContext.getInstance().Turnnulls( 
							RegDoctorDetailResponseObj.get(0)
									.getDepartment_name()));
					hospital_name_tv.setText(AppContext.getInstance().Turnnulls( 
							RegDoctorDetailResponseObj.get(0).getHospital_name()));
					doctor_name_tv.setText(AppContext.getInstance().Turnnulls( 
							RegDoctorDetailResponseObj.get(0).getDoctor_name()));

					
					// Prefixing "" makes a null title read as "null", so one comparison covers
					// both null and the literal text.
					if (("" + RegDoctorDetailResponseObj.get(0)
							.getDoctor_title()).equals("null")) {
						doctor_title_tv.setVisibility(View.INVISIBLE);
					} else {
						doctor_title_tv.setVisibility(View.VISIBLE);
						doctor_title_tv.setText(AppContext.getInstance().Turnnulls( 
								RegDoctorDetailResponseObj.get(0).getDoctor_title()));
					}
					// 图片大小增加
					doctor_photo_iv.setScaleType(ImageView.ScaleType.FIT_XY);// 填满
					imageLoader.displayImage(RegDoctorDetailResponseObj.get(0)
							.getDoctor_photo(), doctor_photo_iv, options, null);
					vertical_line_tv.setVisibility(View.VISIBLE);
					doctor_collection_iv.setVisibility(View.VISIBLE);
					// Stored unlike case 1, without passing through Turnnulls.
					department_name = RegDoctorDetailResponseObj.get(0)
							.getDepartment_name();
					doctor_title = RegDoctorDetailResponseObj.get(0)
							.getDoctor_title();

				}
				// The reservation area reports no appointments, while the header stays filled.
				mError_layout_reservation.setErrorType(EmptyLayout.NODATA);
				mError_layout_reservation.setErrorMessage("暂无预约");
				break;
			case 1002:
				Toast.makeText(DoctorIntroductionActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(DoctorIntroductionActivity.this);
				break;
			}
		};

	};

	/**
	 * Binds the views, wires the retry and tab listeners, reads the Intent extras and then starts
	 * one of the two loading requests.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_introduction);
		mContext = this;
		mPageName ="DoctorIntroductionActivity";

		// 实例化控件
		head_back = (LinearLayout) findViewById(R.id.head_back);
		// Back finishes this activity and returns to the previous screen.
		head_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();

			}
		});
		head_title = (TextView) findViewById(R.id.head_title);
		reservation_diagnosis_lv = (ListView) findViewById(R.id.reservation_diagnosis_lv);
		team_name_tv = (TextView) findViewById(R.id.team_name_tv);
		department_name_tv = (TextView) findViewById(R.id.department_name_tv);
		hospital_name_tv = (TextView) findViewById(R.id.hospital_name_tv);
		doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv);
		doctor_title_tv = (TextView) findViewById(R.id.doctor_title_tv);
		vertical_line_tv = (TextView) findViewById(R.id.vertical_line_tv);
		doctor_photo_iv = (ImageView) findViewById(R.id.doctor_photo_iv);
		doctor_collection_iv = (ImageView) findViewById(R.id.doctor_collection_iv);// 收藏
		top_ll = (LinearLayout) findViewById(R.id.top_ll);
		eval_title_ll = (LinearLayout) findViewById(R.id.eval_title_ll);
		eval_content_ll = (LinearLayout) findViewById(R.id.eval_content_ll);
		// 医生评价
		doc_intro_eva_lv = (ListView) findViewById(R.id.doctor_evaluate_lv);
		// 加载条
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mError_layout_reservation = (EmptyLayout) findViewById(R.id.error_layout_reservation);
		// 评价集合
		eva_tv = (TextView) findViewById(R.id.eva_tv);
		eva_posi_tv = (TextView) findViewById(R.id.eva_posi_tv);
		eva_mid_tv = (TextView) findViewById(R.id.eva_mid_tv);
		eva_nega_tv = (TextView) findViewById(R.id.eva_nega_tv);// 评价点击事件
		// 好评
		eva_posi_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each evaluation tab sets the flag so that the reply replaces the list rather
				// than appending; this tab asks for type "1".
				sendMsgBySearchFlag = true;
				subEva(getTestDataEvaluateP());
			}
		});
		// 中评
		eva_mid_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				// Requests evaluations with type "2".
				subEva(getTestDataEvaluateM());

			}
		});
		// 差评
		eva_nega_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				// Requests evaluations with type "3".
				subEva(getTestDataEvaluateN());
			}
		});
		// 评价
		eva_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				// Requests evaluations without a type filter.
				subEva(getTestDataEvaluate());

			}
		});
		// Tapping the evaluation error area shows a loading state and asks again for the
		// unfiltered evaluations.
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				subEva(getTestDataEvaluate());
			}
		});
		// The reservation retry always uses the schedule-only request, whichever path onCreate
		// took first.
		mError_layout_reservation
				.setOnLayoutClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mError_layout_reservation
								.setErrorType(EmptyLayout.NETWORK_LOADING);
						sendMsgBySearchFlag = true;
						subSchedule(getTestDataScheduleDoctor());
					}
				});

		// Gives initial focus to the top section so that no list row takes it when the screen
		// opens.
		top_ll.setFocusable(true);
		top_ll.setFocusableInTouchMode(true);
		top_ll.requestFocus();
		// doctor_id must be present, because getTestDataScheduleDoctor calls equals on it.
		Intent intent = getIntent();
		doctor_id = intent.getStringExtra("YSID");
		org_code = intent.getStringExtra("org_code");
		department_id = intent.getStringExtra("department_id");
		department_name = intent.getStringExtra("department_name");
		this.doctor_general = intent.getStringExtra("doctor_general");
		hospital_name = intent.getStringExtra("org_name");
		team_flag = intent.getStringExtra("team_flag");
		// When team_flag is "1", the evaluation title and content are removed from the layout
		// rather than only made invisible.
		if ("1".equals(team_flag)) {
			eval_title_ll.setVisibility(View.GONE);
			eval_content_ll.setVisibility(View.GONE);
		}
		// Looks up expand_text_view inside the expand_view_2 container, so the view found is the
		// one under that container even if the inner id is used elsewhere in the layout.
		expTv2 = (ExpandableTextView) this.findViewById(R.id.expand_view_2)
				.findViewById(R.id.expand_text_view);

		// Favouriting needs a logged-in user; otherwise the login screen opens and no request is
		// sent.
		doctor_collection_iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (AppContext.getInstance().isLogin()) {
					subCollectionDoctor(getTestDataCollectionDoctor());
				} else {
					MyApplication.showToast("未登录，请先登录");
					Intent intent = new Intent(DoctorIntroductionActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		// Both adapters wrap the shared lists directly, so the handlers only have to call
		// notifyDataSetChanged after changing a list.
		doctorEvaluateAdapter = new DoctorEvaluateAdapter(this,
				R.layout.order_eva_listitem, docEvaluateObj);
		doc_intro_eva_lv.setAdapter(doctorEvaluateAdapter);

		// The activity is passed as the ListItemClickHelp, so taps on a row's widgets come back to
		// onClick with the row position.
		doctorIntroductionAdapter = new DoctorIntroductionAdapter(this,
				R.layout.reservation_diagnosis_item, scheduleResponsesobj,
				DoctorIntroductionActivity.this);
		reservation_diagnosis_lv.setAdapter(doctorIntroductionAdapter);
		LoadOptions();

		// Marks this first load so that the callback replaces any list contents.
		sendMsgBySearchFlag = true;// 请求数据状态确认
		// A null doctor_general is treated the same as "N".
		if (doctor_general == null || doctor_general.equals("N"))// 是否为总号进行接口区分
		{
			subRegDoctorDetail(getTestDataRegDoctorDetail());
		} else if (doctor_general.equals("Y")) {
			subSchedule(getTestDataScheduleDoctor());
		}

	}

	// 根据不同的列表再相关的方法中编写监听动作
	@Override
	public void onClick(View item, View widget, int position, int which) {
		// A row tap only opens booking for a logged-in user; otherwise it opens LoginActivity.
		if (AppContext.getInstance().isLogin()) {

			try {
				// Joins the weekday text from dayForWeek and the time text from timeForDay with a
				// space; any exception, including a null date or time, shows a toast and aborts
				// before anything is forwarded.
				doc_time = DateUtil.dayForWeek(	// 看诊日期
						doctorIntroductionAdapter.getItem(position)
								.getSchedule_date().toString())
						+ " " + 
						DateUtil.timeForDay(doctorIntroductionAdapter.getItem(
								position).getOut_time().toString());// 看诊时间
			} catch (Exception e) {
				AppContext.showToast("坐诊时间转换出错");
				return;
			}

			// Every value comes from the tapped row and overwrites the matching field;
			// doctor_title is the only forwarded value not taken from the row.
			rated_num = AppContext.getInstance().Turnnullnum(
					 doctorIntroductionAdapter.getItem(position)
							.getRated_num()); // 额定人数
			last_num = AppContext.getInstance().Turnnullnum(
					 doctorIntroductionAdapter.getItem(position)
							.getLast_num());// 剩余人数
			hos_date = AppContext.getInstance().TurnDate(
					doctorIntroductionAdapter.getItem(position)
					.getSchedule_date());// 看诊日期

			schedule_num =AppContext.getInstance().Turnnulls( doctorIntroductionAdapter.getItem(position)
					.getSchedule_num());// 安排班次
			reg_fee = AppContext.getInstance().Turnnulls( doctorIntroductionAdapter.getItem(position)
					.getReg_fee());// 挂号费
			hospital_name =AppContext.getInstance().Turnnulls( doctorIntroductionAdapter.getItem(position)
					.getHospital_name());// 医院名称
			department_name =AppContext.getInstance().Turnnulls( doctorIntroductionAdapter.getItem(position)
					.getDepartment_name());// 科室名称
			doctor_name =AppContext.getInstance().Turnnulls( doctorIntroductionAdapter.getItem(position)
					.getDoctor_name());// 医生名称
			// All ten values go to ReservationByTimeActivity as String extras under the keys
			// shown.
			Intent doctorIntroductionIntent = new Intent(this,
					ReservationByTimeActivity.class);
			doctorIntroductionIntent.putExtra("rated_num", rated_num);// 额定人数
			doctorIntroductionIntent.putExtra("last_num", last_num);// 剩余人数
			doctorIntroductionIntent.putExtra("doc_time", doc_time);// 看诊时间
			doctorIntroductionIntent.putExtra("hos_date", hos_date);// 看诊日期
			doctorIntroductionIntent.putExtra("department_name", department_name);// 科室名称
			doctorIntroductionIntent.putExtra("doctor_title", doctor_title);// 医生职位
			doctorIntroductionIntent.putExtra("schedule_num", schedule_num);// 安排班次
			doctorIntroductionIntent.putExtra("reg_fee", reg_fee);// 挂号费
			doctorIntroductionIntent.putExtra("hospital_name", hospital_name);// 医院名称
			doctorIntroductionIntent.putExtra("doctor_name", doctor_name);// 医生名称
			startActivity(doctorIntroductionIntent);
		} else {
			MyApplication.showToast("未登录，请先登录");
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * Queries the slots for the coming week (SG0008) and turns the reply into a single
	 * handleSchedule message.
	 */
	private void subSchedule(Schedule r) {
		// 屏蔽已经过期的号源
		r.setStop_treat_flag("Y");
		String json = JsonTool.complexMap2JsonM9ByRequest("SG0008", r);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						// Clears the adapter's list only when a new search was flagged, so the
						// displayed rows are replaced rather than extended.
						if (sendMsgBySearchFlag) {
							scheduleResponsesobj.clear();
						} // 每次请求就先清空原有数据，再添加
						scheduleResponses.clear();
						Message msg = handleSchedule.obtainMessage();
						// Session codes are checked before the success code, so "2001" or "1001"
						// always leads to the logout handling.
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
							handleSchedule.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handleSchedule.sendMessage(msg);
						} else {// 业务提示
							// baseResponse stays in msg.obj for the error and empty cases; it is
							// replaced with the slot list only when parsing succeeds.
							msg.obj = baseResponse;
							msg.what = 1;// 生成新的消息对象，用于传递
							JSONObject json = JsonTool
									.getResponseJson(retjson);
							// Any ret_code other than "0" is reported as an error (2) without
							// reading the payload.
							if (!baseResponse.getRet_code().equals("0")) {
								msg.what = 2;
								handleSchedule.sendMessage(msg);
							} else {
								// A missing current_count becomes the string "null", which
								// Integer.valueOf rejects with a NumberFormatException.
								Integer currentCount = Integer.valueOf(""
										+ json.get("current_count"));
								// A zero total_count, as a string or a number, is treated as the
								// hospital no longer offering service, shown as no appointments.
								if ("0".equals(json.get("total_count") + "")) {// 当医院总条数为零时，则表示医院已经停止服务
									msg.what = 3;
									handleSchedule.sendMessage(msg);
								} else {
									// With total_count non-zero, a current_count of zero or less
									// is reported as empty (3).
									if (currentCount > 0) {
										json = JSON.parseObject(""
												+ json.get("schedulings"));

										// "scheduling" may be an array or a single object;
										// parseArray throws JSONException on an object, which
										// sends parsing to the single-object branch.
										try {// 当服务器传入list时
											JSONArray json2 = JSON
													.parseArray(""
															+ json.get("scheduling"));
											// A scheduling value that parseArray turns into null
											// is reported as empty, and the early return keeps the
											// message from being sent twice.
											if (json2 == null) {
												msg.what = 3;
												handleSchedule
														.sendMessage(msg);
												return;
											}
											List<ScheduleResponse> sr = JSON
													.parseArray(
															json2.toJSONString(),
															ScheduleResponse.class);
											scheduleResponses.addAll(sr);// 每次请求就先添加数据
											msg.obj = scheduleResponses;
										} catch (JSONException e) {// 当服务器传入非list时
											json = JSON.parseObject(""
													+ json.get("scheduling"));
											if (json == null) {
												msg.what = 3;
												handleSchedule
														.sendMessage(msg);
												return;
											}
											ScheduleResponse sr = JSON
													.parseObject(
															json.toJSONString(),
															ScheduleResponse.class);
											scheduleResponses.add(sr);// 每次请求就先添加数据
											msg.obj = scheduleResponses;
										} catch (Exception e) {
											// Any other parse error is reported as a network-style
											// error (2) by the send after the branches.
											Log.e(TAG, "解析json失败", e);
											msg.what = 2;
										}
									} else {
										msg.what = 3;
									}

									// Exactly one message is sent for every non-empty total_count,
									// whichever branch set its what code.
									handleSchedule.sendMessage(msg);
								}
							}
						}
					}

					@Override
					public void onFailure() {

					}
				});
	}

	/** 通过医生id查询医生详细信息 */
	private void subRegDoctorDetail(RegDoctorDetail r) {
		// Fetches the doctor's profile together with the schedule (SG0006); one reply feeds both
		// the header and the slot list.
		String json = JsonTool.complexMap2JsonM9ByRequest("SG0006", r);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, 
				new HttpAsyncJsonCallBackByResponse() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						// Defaults to success; the branches below replace what when they detect an
						// error or an empty result.
						Message msg = handleRegDoctorDetail.obtainMessage();
						msg.what = 1;
						RegDoctorDetailResponseObj.clear();

						// ret_code is parsed as an integer before the string checks, so a
						// non-numeric code throws before any message is sent.
						int retCode = Integer.parseInt(baseResponse
								.getRet_code());
						String retInfo = baseResponse.getRet_info();
						// Only ret_info travels in msg.obj for the error cases; case 1 replaces it
						// with the slot list.
						msg.obj = retInfo;
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
							handleRegDoctorDetail.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handleRegDoctorDetail.sendMessage(msg);
						} else {
							if (retCode != 0) {
								msg.what = 2;
								handleRegDoctorDetail.sendMessage(msg);
							} else {
								JSONObject json = JsonTool
										.getResponseJson(retjson);// 获取总的对象
								// The schedule block is read before the doctor, but it is only
								// examined after the doctor has been added to
								// RegDoctorDetailResponseObj.
								JSONObject jsonp = JSON.parseObject(""
										+ json.get("schedulings"));// 获取排班列表

								/** 医生基本信息 */
								try {// 当服务器传入list时
									// "doctor" may be an array or a single object; a JSONException
									// from parseArray falls back to parsing one object.
									JSONArray json2 = JSON.parseArray(""
											+ json.get("doctor"));
									List<RegDoctorDetailResponse> sddr = JSON
											.parseArray(
													json2.toJSONString(),
													RegDoctorDetailResponse.class);
									RegDoctorDetailResponseObj.addAll(sddr);// 每次请求就先添加数据
								} catch (JSONException e) {// 当服务器传入非list时
									RegDoctorDetailResponse sddr = JSON
											.parseObject(
													JSON.parseObject(
															""
																	+ json.get("doctor"))
															.toJSONString(),
													RegDoctorDetailResponse.class);
									RegDoctorDetailResponseObj.add(sddr);// 每次请求就先添加数据
								} catch (Exception e) {
									// A doctor that cannot be parsed stops the whole reply with
									// case 2, so the schedule is not read.
									Log.e(TAG, "解析json失败", e);
									msg.what = 2;
									handleRegDoctorDetail.sendMessage(msg);
									return;
								}
								/** 医生看诊时间 */
								if (jsonp == null) {// 当服务器数据为空时
									// With no schedule block the doctor is still shown, through
									// case 3.
									msg.what = 3;
									handleRegDoctorDetail.sendMessage(msg);
								} else {
									try {// 当服务器传入list时
										// Same array-or-object handling as for "doctor"; a
										// scheduling value that turns into null is reported as
										// empty.
										JSONArray json2 = JSON.parseArray(""
												+ jsonp.get("scheduling"));
										if (json2 == null) {
											msg.what = 3;
											handleRegDoctorDetail
													.sendMessage(msg);
											return;
										}
										List<ScheduleResponse> sr = JSON
												.parseArray(
														json2.toJSONString(),
														ScheduleResponse.class);
										scheduleResponses.addAll(sr);// 每次请求就先添加数据
										msg.obj = scheduleResponses;
									} catch (JSONException e) {// 当服务器传入非list时
										jsonp = JSON.parseObject(""
												+ jsonp.get("scheduling"));
										if (jsonp == null) {
											msg.what = 3;
											handleRegDoctorDetail
													.sendMessage(msg);
											return;
										}

										ScheduleResponse sr = JSON
												.parseObject(
														jsonp.toJSONString(),
														ScheduleResponse.class);
										scheduleResponses.add(sr);// 每次请求就先添加数据
										msg.obj = scheduleResponses;
									} catch (Exception e) {
										Log.e(TAG, "解析jsonp失败", e);
										// A schedule parse failure is reported as empty (3) rather
										// than as an error, so the doctor header still fills.
										msg.what = 3;
									}
									handleRegDoctorDetail.sendMessage(msg);
								}
							}
						}
					}

					@Override
					public void onFailure() {

					}
				});

	}

	private void subCollectionDoctor(CollectionDoctor c) {

		// Sends the favourite request (HY0001) with the credentials from
		// getTestDataCollectionDoctor.
		String json = JsonTool.complexMap2JsonM9ByRequest("HY0001", c);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						Message msg = handleCollectionDoctor.obtainMessage();
						msg.what = 1;
						msg.obj = baseResponse;
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
							handleCollectionDoctor.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handleCollectionDoctor.sendMessage(msg);
						} else {// 业务提示
							// Every other code arrives as case 1, where ret_code "0" is checked
							// again to pick success or the server's message.
							handleCollectionDoctor.sendMessage(msg);
						}
					}

					@Override
					public void onFailure() {

					}
				});
	}

	/*
	 * 获取测试用的号源查询的对象
	 */
	private Schedule getTestDataScheduleDoctor() {
		// Builds a query covering the week from today: the begin date is today and the end date is
		// seven days later, both formatted as yyyy-MM-dd.
		Calendar calendar = Calendar.getInstance();
		Schedule s = new Schedule();
		// Adding zero days leaves the calendar on today.
		calendar.add(Calendar.DATE, 0);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		s.setSchedule_begdate(sdf.format(calendar.getTime())); // 某个日期开始
		calendar.add(Calendar.DATE, 7);
		s.setSchedule_enddate(sdf.format(calendar.getTime()));// 到某个日期结束

		// For example, with org_code "H1" and doctor_id "H10", the query uses the hospital and
		// department; any other doctor_id is sent as the doctor.
		if (doctor_id.equals(org_code + "0")) {
			s.setHospital_id(org_code);
			s.setDepartment_id(department_id);
		} else {
			s.setDoctor_id(doctor_id);
		}

		// Asks for the first page of up to 99 slots, so one response holds the whole week.
		s.setPage_index("1");
		s.setPage_size("99");
		return s;
	}

	/*
	 * 获取测试用的医生详细信息查询的对象
	 */
	private RegDoctorDetail getTestDataRegDoctorDetail() {
		RegDoctorDetail r = new RegDoctorDetail();
		r.setDoctor_id(doctor_id);
		return r;
	}

	private CollectionDoctor getTestDataCollectionDoctor() {

		CollectionDoctor c = new CollectionDoctor();
		// Token and member number come from stored user properties; the click listener only calls
		// this after a login check.
		c.setAccess_token(AppContext.getInstance().getProperty(
				"user.access_token"));// 凭证
		c.setMember_num(AppContext.getInstance().getProperty("user.member_num"));// 会员号
		c.setDoctor_id(doctor_id);
		return c;
	}

	/**
	 * 根据所有子项重新计算ListView的高度，使其完整显示.
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Nothing can be measured before an adapter is attached.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		// Inflates each row without a recycled view and measures it, so that the height covers
		// every row, not only the visible ones.
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs measures unconstrained, so each row reports its natural
			// height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: three rows of 120 px with a 2 px divider
		// give 360 + 2 × 2 = 364 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	private void LoadOptions() {
		// Caches photos in memory and on disk and draws them through CircleBitmapDisplayer.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).displayer(new CircleBitmapDisplayer())
				.build();
	}

	private void subEva(DocEvaluate p) {

		// Requests a page of evaluations (PJ0003) and always posts one message to handle.
		String json = JsonTool.complexMap2JsonM9ByRequest("PJ0003", p);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@SuppressWarnings("unchecked")
					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						// Replaces the shown evaluations only for a flagged search; otherwise the
						// results are appended.
						if (sendMsgBySearchFlag) {
							docEvaluateObj.clear();
						} // 每次请求就先清空原有数据，再添加
						// The Message is obtained from handleCollectionDoctor but sent through
						// handle, and Handler.sendMessage sets handle as its target, so handle
						// processes it.
						Message msg = handleCollectionDoctor.obtainMessage();
						msg.obj = baseResponse;
						JSONObject json = JsonTool.getResponseJson(retjson);// 获取总对象,
						// "eval_list" is turned into text and parsed again; a missing list parses
						// to null and is reported as empty (3).
						json = JSON.parseObject(""
								+ json.get("eval_list"));// 获取反馈列表
						if (json != null) {
							try {// 当服务器传入list时
								// "eval" may be an array or a single object; a JSONException from
								// parseArray falls back to parsing one object.
								JSONArray json2 = JSON.parseArray(""
										+ json.get("eval"));
								docEvaluateResponses = JSON.parseArray(
										json2.toJSONString(),
										DocEvaluateResponse.class);
								docEvaluateObj.addAll(docEvaluateResponses);// 每次请求就先添加数据
								msg.what = 1;
							} catch (JSONException e) {// 当服务器传入非list时
								DocEvaluateResponse rd = JSON
										.parseObject(
												JSON.parseObject(
														"" + json.get("eval"))
														.toJSONString(),
												DocEvaluateResponse.class);
								docEvaluateObj.add(rd);// 每次请求就先添加数据
								msg.what = 1;
							} catch (Exception e) {
								// After any other parse error what stays 0, so handle only
								// refreshes the adapter and changes no status view.
								Log.e(TAG, "解析json失败", e);
							}
						} else {
							msg.what = 3;
						}
						// Sent once whatever branch ran, so the flag is always reset by handle.
						handle.sendMessage(msg);
					}

					@Override
					public void onFailure() {

					}
				});

	}

	/**
	 * Shows the outcome of a favourite request; for success it also raises the stored favourite
	 * count.
	 */
	public Handler handleCollectionDoctor = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// msg.obj is the BaseResponse in every message subCollectionDoctor sends.
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:
				if ("0".equals(baseResponse.getRet_code())) {
					Toast.makeText(DoctorIntroductionActivity.this, "收藏成功",
							Toast.LENGTH_SHORT).show();
					// Reads the stored count, adds one and stores it back as text, so "4" becomes
					// "5".
					int my_favour = Integer.valueOf(AppContext.getInstance()
							.getProperty("user.myfavour_num"));
					my_favour++;
					AppContext.getInstance().setProperty("user.myfavour_num",
							String.valueOf(my_favour));
				} else {
					Toast.makeText(DoctorIntroductionActivity.this,
							baseResponse.getRet_info(), Toast.LENGTH_SHORT)
							.show();
					Log.e(TAG, baseResponse.getRet_info());
				}
				break;
			case 1002:
				Toast.makeText(DoctorIntroductionActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(DoctorIntroductionActivity.this);
				break;

			}
		};
	};

	/**
	 * Updates the evaluation list and its counter from the subEva messages.
	 */
	public Handler handle = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The callback has already cleared or appended by now, so the flag is reset for the
			// next request.
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
			} // 每次请求就先清空原有数据，再请求
			// Refreshes before checking what, so the list reflects cleared or added rows in every
			// case.
			doctorEvaluateAdapter.notifyDataSetChanged();
			switch (msg.what) {
			case 1:
				// The error layout is hidden and the counter updated only when rows exist; an
				// empty list in case 1 leaves both as they were.
				if (docEvaluateObj.size() != 0) {
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					setListViewHeightBasedOnChildren(doc_intro_eva_lv);
					/** 评价个数显示 */
					eva_tv.setText("评价(" + docEvaluateObj.size() + ")");

				}

				break;
			case 2:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(DoctorIntroductionActivity.this,
						"" + baseResponse.getRet_info().toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:// 没有数据
				// Shows a plain message with "暂无评价" and resets the counter to zero.
				mErrorLayout.setErrorType(EmptyLayout.MESSAGE);
				mErrorLayout.setErrorMessage("暂无评价");
				eva_tv.setText("评价(0)");
				break;
			case 1002:
				Toast.makeText(DoctorIntroductionActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(DoctorIntroductionActivity.this);
				break;

			}

		}
	};

	/**
	 * Leaves type unset, unlike the three filtered variants, and asks for the first page of ten.
	 */
	private DocEvaluate getTestDataEvaluate() {
		DocEvaluate d = new DocEvaluate();
		d.setDoctor_id(doctor_id);
		d.setPage_size("10");
		d.setPage_index("1");
		return d;
	}

	/**
	 * Used by the 好评 tab; type "1", first page of ten.
	 */
	private DocEvaluate getTestDataEvaluateP() {
		DocEvaluate d = new DocEvaluate();
		d.setDoctor_id(doctor_id);
		d.setType("1");
		d.setPage_size("10");
		d.setPage_index("1");
		return d;
	}

	/**
	 * Used by the 中评 tab; type "2", first page of ten.
	 */
	private DocEvaluate getTestDataEvaluateM() {
		DocEvaluate d = new DocEvaluate();
		d.setDoctor_id(doctor_id);
		d.setType("2");
		d.setPage_size("10");
		d.setPage_index("1");
		return d;
	}

	/**
	 * Used by the 差评 tab; type "3", first page of ten.
	 */
	private DocEvaluate getTestDataEvaluateN() {
		DocEvaluate d = new DocEvaluate();
		d.setDoctor_id(doctor_id);
		d.setType("3");
		d.setPage_size("10");
		d.setPage_index("1");
		return d;
	}

}
