/*
 * Lets a user look up sign-up progress with an ID card number, a phone number and an SMS
 * verification code. The get-code button checks field lengths, sends QY0008 through subVerfCode
 * and starts a 60-second countdown on the shared Timer. The submit layout gathers the three fields
 * through getTestData and sends QY0007 through subProgress. Each callback maps ret_code to message
 * 1, 1002 or 2001 for its own Handler. A successful query forwards the raw reply in RetJson to
 * SignProgressListActivity, and onDestroy cancels the Timer.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.Getprogress;
import com.selritix.Entity.GetprogressResponse;
import com.selritix.Entity.Vericode;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QueryProgressActivity extends BaseActivity {

	private LinearLayout head_back;// 返回和头标题
	private Button get_verification_code_btn;
	private TextView head_title, tv_back;
	/**
	 * Seconds left on the countdown. It is reset to 60 for each code request, and each tick shows
	 * it and then lowers it by one.
	 */
	private int time = 60;
	/**
	 * One Timer lives as long as the activity; each code request schedules a fresh TimerTask on
	 * it.
	 */
	private Timer timer = new Timer();
	private TimerTask task;

	private EditText phone_tv;// 电话号码
	private EditText idcard_et;// 身份证号
	private EditText get_verification_code_et;// 验证码输入框框

	private ImageView reservation_submit_iv;// 提交用图片
	private FrameLayout presign_submit_ll;// 提交的布局

	private Vericode vericode = new Vericode();

	private boolean sendMsgBySearchFlag = false;// 发送数据同步个flag

	private List<GetprogressResponse> getprogressResponseObj = new ArrayList<GetprogressResponse>();

	private List<GetprogressResponse> mGetprogressResponse = new ArrayList<GetprogressResponse>();

	/**
	 * Raw reply of the last QY0007 call. It is stored in the callback before the message is sent,
	 * so handler can forward it.
	 */
	private String RetJson = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_progress);
		mContext = this;
		mPageName = "QueryProgressActivity";

		head_back = (LinearLayout) findViewById(R.id.head_back);

		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		get_verification_code_btn = (Button) findViewById(R.id.get_verification_code_btn);
		phone_tv = (EditText) findViewById(R.id.phone_tv);
		idcard_et = (EditText) findViewById(R.id.idcard_et);
		reservation_submit_iv = (ImageView) findViewById(R.id.reservation_submit_iv);
		get_verification_code_et = (EditText) findViewById(R.id.get_verification_code_et);
		presign_submit_ll = (FrameLayout) findViewById(R.id.presign_submit_ll);

		presign_submit_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				// The request is built from whatever the three fields hold at click time.
				subProgress(getTestData());
			}
		});

		get_verification_code_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only lengths are checked: 18 characters for the ID card and 11 for the phone,
				// not their content.
				if (idcard_et.getText().toString().length() != 18) {

					Toast.makeText(QueryProgressActivity.this, "身份证格式不正确", Toast.LENGTH_SHORT).show();

				} else if (phone_tv.getText().toString().length() != 11) {
					Toast.makeText(QueryProgressActivity.this, "手机号码格式错误", Toast.LENGTH_SHORT).show();
				} else {

					vericode.setIdcard("" + idcard_et.getText().toString());
					vericode.setMobile("" + phone_tv.getText().toString());

					get_verification_code_btn.setEnabled(false);// 使控件不可用
					get_verification_code_btn.setBackgroundColor(getResources().getColor(R.color.gray));// 使背景不可用
					time = 60;// 重置倒计时
					task = new TimerTask() {
						@Override
						public void run() {
							// The TimerTask runs on the Timer's own thread, so button changes and
							// every read or write of time are posted to the UI thread.
							QueryProgressActivity.this.runOnUiThread(new Runnable() { // UI thread
								@Override
								public void run() {
									// Trace: the first tick runs at once and shows "重新发送(60)",
									// then 59 and so on. After 60 seconds time reaches 0, the
									// button is re-enabled with "获取" and the task cancels itself.
									if (time <= 0) {
										get_verification_code_btn.setEnabled(true);
										get_verification_code_btn.setBackgroundColor(getResources()
												.getColor(R.color.verification));
										get_verification_code_btn.setText("获取");
										task.cancel();
									} else {
										get_verification_code_btn.setText("重新发送(" + time + ")");
									}
									time--;
								}
							});

						}

					};
					// The request goes out before the countdown is scheduled. On failure,
					// onFailure sets time to 0, so the next tick ends the countdown early.
					subVerfCode(vericode);
					timer.schedule(task, 0, 1000);// 开始执行

				}

			}
		});

	}

	private void subProgress(final Getprogress progress) {

		String json = JsonTool.complexMap2JsonM9ByRequest("QY0007", progress);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
			@Override
			public void onSuccess(String retjson, BaseResponse baseResponse) {
				Message msg = handler.obtainMessage();
				JsonTool.getResponseJson(retjson);

				// Message 1 is the default and is overwritten only for the logout and
				// service-error code pairs.
				msg.what = 1;
				RetJson = retjson;
				msg.obj = baseResponse;
				if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
					msg.what = 2001;
					handler.sendMessage(msg);
				} else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
					msg.what = 1002;
					handler.sendMessage(msg);
				} else {
					handler.sendMessage(msg);
				}
			}
			@Override
			public void onFailure() {
				// sendEmptyMessage leaves obj null; the 1002 case shows a string resource and
				// never reads baseResponse.
				handler.sendEmptyMessage(1002);
			}
		});
	}
	/**
	 * 请求服务器获取验证码
	 */
	private void subVerfCode(final Vericode vericode) {
		String json = JsonTool.complexMap2JsonM9ByRequest("QY0008", vericode);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
			@Override
			public void onSuccess(String retjson, BaseResponse baseResponse) {
				Message message = new Message();
				message.obj = baseResponse;
				if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
					message.what = 2001;
					handleVerfCode.sendMessage(message);
				} else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
					message.what = 1002;
					handleVerfCode.sendMessage(message);
				} else {
					message.what = 1;
					handleVerfCode.sendMessage(message);
				}
			}
			@Override
			public void onFailure() {
				QueryProgressActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Runs on the UI thread like the countdown ticks, so the next tick sees 0
						// and restores the button.
						time = 0;
					}
				});
				handleVerfCode.sendEmptyMessage(1002);
			}
		});
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
			}
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:
				// Ret_code "0" counts as success; any other code shows the server's ret_info as a
				// toast.
				if (baseResponse.getRet_code().equals("0")) {
					Intent intent = new Intent(QueryProgressActivity.this, SignProgressListActivity.class);
					// The raw reply string is passed whole under the key "JSON".
					intent.putExtra("JSON", RetJson);
					startActivity(intent);
				}else {
					Toast.makeText(QueryProgressActivity.this, baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 1002:
				Toast.makeText(QueryProgressActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(QueryProgressActivity.this);
				break;
			default:
				break;

			}

		}
	};
	
	/**
	 * Handles verification-code replies with toasts only; the countdown is not touched here.
	 */
	public Handler handleVerfCode = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BaseResponse baseResponse = (BaseResponse) msg.obj;
			switch (msg.what) {
			case 1:
				if (baseResponse.getRet_code().equals("0")) {
					Toast.makeText(QueryProgressActivity.this, "已发送", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(QueryProgressActivity.this, baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 1002:
				Toast.makeText(QueryProgressActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(QueryProgressActivity.this);
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// The timer is cancelled first so no queued tick touches the views after the activity is
		// gone.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * Builds the QY0007 request from the current text of the ID card, phone and code fields.
	 */
	private Getprogress getTestData() {
		Getprogress getprogress = new Getprogress();
		getprogress.setIdcard("" + idcard_et.getText().toString());
		getprogress.setMobile("" + phone_tv.getText().toString());
		getprogress.setVali_code("" + get_verification_code_et.getText().toString());
		return getprogress;
	}

}
