/*
 * Shows the signed-in user's appointments and lets the user cancel one. sub sends request "SG0016"
 * with the member number and token from getTestData. Its callback reads ret_code and the records
 * and posts a what code to handler, which on the main thread fills obj, the adapter's backing
 * list, and sets the EmptyLayout state. The adapter reaches checkoutdlg through
 * DataControlDelegate, which is registered only between onResume and onPause. Confirming sends
 * "SG0017" via Checkout; handlercheck shows the result and reloads on success. Before each full
 * reload, sendMessageFlag is set so that the next reply empties obj first.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.selritix.Entity.UserMyAppointment;
import com.selritix.Entity.UserMyAppointmentResponse;
import com.selritix.Entity.UserMyCheckout;
import com.selritix.activity.R;
import com.selritix.adapter.MyAppointmentAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 */
public class MyAppointmentActivity extends BaseActivity implements
		MyAppointmentAdapter.DataControlDelegate {

	private LinearLayout head_back;

	private TextView tv_back;
	private ImageView iv_back;
	private TextView head_title;
	private View searchview;
	private int screen_width = 0;

	private MyAppointmentAdapter myAppointmentAdapter;

	/** 预约列表 **/
	private ListView my_sign_lv;
	private int lastItem;

	/** 报错布局 **/
	private EmptyLayout mError_layout;

	/** 是否发送消息标记 : true发;false不发 **/
	private boolean sendMessageFlag = false;

	private String result = "";
	private RelativeLayout my_appointment_comment;

	/**
	 * A single request object is reused for every cancellation and refilled from the chosen
	 * appointment just before sending.
	 */
	private UserMyCheckout checkout = new UserMyCheckout();
	private List<UserMyAppointmentResponse> obj = new ArrayList<UserMyAppointmentResponse>();

	/**
	 * Holds the list parsed by the latest SG0016 callback. It is handed to handler as msg.obj and
	 * read by the item click listener.
	 */
	private List<UserMyAppointmentResponse> myappointments = new ArrayList<UserMyAppointmentResponse>();

	/**
	 * Reused request for every reload; getTestData refreshes its credentials before each call.
	 */
	private UserMyAppointment userMyAppointment = new UserMyAppointment();

	/** Handler **/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			/** 恢复消息标志,保证不连续发送 **/
			if (sendMessageFlag) {
				sendMessageFlag = false;
				obj.clear();
				myAppointmentAdapter.notifyDataSetChanged();
			}
			switch (msg.what) {

			case 1:// 成功
					List<UserMyAppointmentResponse> userMyAppointmentResponse = (List<UserMyAppointmentResponse>) msg.obj;
					// Appends only; the old rows were already removed above when a full reload
					// was requested.
					obj.addAll(userMyAppointmentResponse);
				try {
					mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					myAppointmentAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// Message 2 carries the BaseResponse, so its ret_info text is shown.
				mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(MyAppointmentActivity.this,
						baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				mError_layout.setErrorType(EmptyLayout.NODATA);
				break;
			case 4:
				mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;
			case 1002:// 服务器异常!
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(MyAppointmentActivity.this,
						R.string.service_error, 0).show();
				break;
			// Reached when ret_code is "2001" or "1001".
			case 2001:// token失效
				Util.LogoutListener(MyAppointmentActivity.this);
				break;

			default:

				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from a started activity triggers a full reload, whatever the request or
		// result code.
		sendMessageFlag = true;
		sub(getTestData());
	}

	/** onResume **/
	@Override
	public void onResume() {
		super.onResume();
		// The adapter can call checkoutdlg only while this activity is in the foreground; onPause
		// unregisters it.
		myAppointmentAdapter.setDataControlDelegate(this);
	}

	/** onPause **/
	@Override
	public void onPause() {
		super.onPause();
		myAppointmentAdapter.setDataControlDelegate(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_appointment);

		mContext = this;

		mPageName = "MyAppointmentActivity";

		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		/** 网络异常错误信息 **/
		mError_layout = (EmptyLayout) findViewById(R.id.error_layout);
		mError_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessageFlag = true;
				sub(getTestData());
			}
		});

		my_sign_lv = (ListView) findViewById(R.id.my_sign_lv);
		my_sign_lv.setItemsCanFocus(true);
		my_sign_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		// The adapter shares obj by reference, so handler only mutates obj and calls
		// notifyDataSetChanged.
		myAppointmentAdapter = new MyAppointmentAdapter(this,
				R.layout.my_appointment_item, obj);
		my_sign_lv.setAdapter(myAppointmentAdapter);

		/** 初始化 **/
		sendMessageFlag = true;
		// sendMessageFlag is set before every full load so that the reply clears the old rows.
		sub(getTestData());
	}

	/**
	 * Runs the network call through NetUtil and never touches views from the callback; every
	 * outcome is posted to handler as a what code (1 data, 2 parse error, 3 no records, 4 failure,
	 * 1002 server error, 2001 logout).
	 */
	private void sub(UserMyAppointment userMyAppointment) {
		String json = JsonTool.complexMap2JsonM9ByRequest("SG0016",
				userMyAppointment);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						myappointments.clear();

						JSONObject json = JsonTool.getResponseJson(retjson);

						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						msg.what = 1;

						// Appending "" turns ret_code into a string whatever its JSON type. A
						// missing code becomes "null", which takes the normal path below.
						String ret_code = json.get("ret_code") + "";
						if (ret_code.equals("2001")
								|| ret_code.equals("1001")) {
							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (ret_code.equals("9995")
								|| ret_code.equals("1002")) {
							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							// records is re-parsed from its string form; when this yields null,
							// the reply is reported as no data (3).
							json = JSON.parseObject(json.get("records") + "");

							if (json == null) {
								msg.what = 3;
								handler.sendMessage(msg);
							} else {
								try {
									// record is normally an array and is parsed into a list. When
									// parsing it as an array throws JSONException, the catch below
									// reads it as one object and wraps it in a one-element list.
									JSONArray json2 = JSON.parseArray(json
											.get("record") + "");
									myappointments = JSON.parseArray(json2
											.toJSONString(),
											UserMyAppointmentResponse.class);

									msg.what = 1;
									msg.obj = myappointments;

								} catch (JSONException e) {

									// record 为单个对象而非数组
									UserMyAppointmentResponse ar = JSON
											.parseObject(
													JSON.parseObject(
															json.get("record")
																	+ "")
															.toJSONString(),
													UserMyAppointmentResponse.class);

									myappointments.clear();

									myappointments.add(ar);
									msg.what = 1;
									msg.obj = myappointments;

								} catch (Exception ex) {
									// For any other parse failure, msg.obj is still the
									// BaseResponse set above, which case 2 of handler needs.
									msg.what = 2;
								}

								handler.sendMessage(msg);
							}
						}
					}

					@Override
					public void onFailure() {
						handler.sendEmptyMessage(4);
					}
				});
	}

	/** 列表项点击，进入医生介绍 **/
	public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// Opens the doctor page, passing the doctor_id of the tapped row as the "YSID" extra.
			Intent intent = new Intent(MyAppointmentActivity.this,
					DoctorIntroductionActivity.class);

			String doctor_id = myappointments.get(position).getDoctor_id();
			try {
				intent.putExtra("YSID", doctor_id);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void checkoutdlg(final int position) {

		// The row is captured once here so that the confirm button cancels exactly this
		// appointment.
		final UserMyAppointmentResponse appointment = obj.get(position);
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		// show() comes before setContentView so that the checkout_dialog layout replaces the
		// content the AlertDialog installs when it is first shown; the views are then looked up in
		// the window.
		dlg.show();

		Window window = dlg.getWindow();
		window.setContentView(R.layout.checkout_dialog);

		TextView hospital = (TextView) window
				.findViewById(R.id.hospital_tv);
		hospital.setText(AppContext.getInstance().Turnnulls(
				obj.get(position).getHospital_name().toString()));

		TextView department = (TextView) window
				.findViewById(R.id.department_tv);
		department.setText(obj.get(position).getDepartment_name().toString()
				+ "");

		TextView docname = (TextView) window.findViewById(R.id.docname_tv);
		// A doctor name that is null, the text "null" or empty is shown as the fixed label 全科医生.
		if (obj.get(position).getDoctor_name() != null
				&& !"null".equals(obj.get(position).getDoctor_name())
				&& !"".equals(obj.get(position).getDoctor_name())) {

			docname.setText(AppContext.getInstance().Turnnulls(
					obj.get(position).getDoctor_name()));
		} else {
			docname.setText("全科医生");

		}

		TextView doctitle = (TextView) window.findViewById(R.id.doctitle_tv);
		doctitle.setText(AppContext.getInstance().Turnnulls(
				obj.get(position).getDoctor_title()));

		TextView time = (TextView) window.findViewById(R.id.time_tv);
		time.setText(AppContext.getInstance().Turnnulls(
				obj.get(position).getSchedule_date()));

		// 取消
		TextView cancle = (TextView) window.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		// 确定
		TextView check = (TextView) window.findViewById(R.id.check);
		check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The appointment shown when the dialog opened is cancelled, even if a reload has
				// moved it in the list since. The session's member number and token come from
				// AppContext.
				checkout.setSchedule_ghxh(appointment.getSchedule_ghxh());
				checkout.setSchedule_date(appointment.getSchedule_date());
				checkout.setAccess_token(AppContext.getInstance()
						.getProperty("user.access_token").toString());
				checkout.setMember_num(AppContext.getInstance()
						.getProperty("user.member_num").toString());

				Checkout(checkout);
				dlg.cancel();
			}
		});
	}

	/**
	 * Copies the current member_num and access_token from AppContext into the shared request each
	 * time, so a reload after logging in again uses the new session. It returns the same instance
	 * every call.
	 */
	public UserMyAppointment getTestData() {
		userMyAppointment.setMember_num(AppContext.getInstance().getProperty(
				"user.member_num"));
		userMyAppointment.setAccess_token(AppContext.getInstance().getProperty(
				"user.access_token"));
		return userMyAppointment;
	}

	/** 退号结果处理 **/
	private Handler handlercheck = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// On success the list is reloaded with sendMessageFlag set, so the cancelled
			// appointment disappears once the server's reply arrives.
			case 1:
				Toast.makeText(MyAppointmentActivity.this, "退号成功!",
						Toast.LENGTH_SHORT).show();
				sendMessageFlag = true;
				sub(getTestData());

				break;
			case 2:
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(MyAppointmentActivity.this,
						baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/** 退号 **/
	private void Checkout(UserMyCheckout checkout) {
		String json = JsonTool.complexMap2JsonM9ByRequest("SG0017", checkout);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {

						Message msg = handlercheck.obtainMessage();
						JSONObject json = JsonTool.getResponseJson(retjson);
						msg.obj = baseResponse;

						// ret_code "0" means success (message 1); any other value is message 2,
						// which shows the server's ret_info.
						if (json.get("ret_code").equals("0")) {

							msg.what = 1;
						} else {

							msg.what = 2;
						}

						handlercheck.sendMessage(msg);
					}

					@Override
					public void onFailure() {

					}
				});
	}

}
