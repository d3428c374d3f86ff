/*
 * Login screen. onCreate binds the fields, wires the back, password-recovery, progress-query and
 * login buttons, and prefills account and password from stored properties. A login click runs
 * prepareForLogin and, only when that returns false, calls sub(), which shows a progress dialog
 * and posts an SG0012 request. Both network callbacks dismiss the dialog and pass a message code
 * to handler. After a parsed login the user info has already been saved in the callback, and
 * handler toasts, sets RESULT_OK and finishes; other codes bring a service-error toast, the logout
 * flow or the server's ret_info.
 */
package com.selritix.KT_Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.UserMember;
import com.selritix.Entity.UserMemberInfoResponse;
import com.selritix.Entity.UserMemberResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.MyGestureDetector;
import com.selritix.tools.TDevice;
import com.selritix.tools.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity {

	private final static String TAG = LoginActivity.class.getSimpleName();
	private List<HashMap<String, String>> objects;
	private LayoutInflater inflate;
	private TextView bottom;
	private PopupWindow popBottom;
	private TextView find_password_tv;
	private String locCity = "";
	private TextView username_et;
	private TextView password_et;

	private TextView tv_back, login_tv;
	private GestureDetector gestureDetector;
	private LinearLayout head_back;
	private ScrollView scrollView1;
	private LinearLayout queryprogress_ll;
	private TextView head_title;
	/**
	 * Kept in a field so that whichever callback runs, onSuccess or onFailure, can dismiss it.
	 * Setting it to null after dismissal lets the next sub() create a fresh dialog.
	 */
	private ProgressDialog mPd;
	private List<UserMemberResponse> obj = new ArrayList<UserMemberResponse>();
	private List<UserMemberInfoResponse> obj1 = new ArrayList<UserMemberInfoResponse>();

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// onSuccess puts the BaseResponse in obj before sending and onFailure sends none, so
			// this cast holds for every case.
			BaseResponse response = (BaseResponse) msg.obj;
			// Codes: 1 after a parsed login, 2 for any unrecognised ret_code, 1002 for service
			// codes, parse errors and onFailure, and 2001 for codes that lead to logout.
			switch (msg.what) {
			case 1: // json解析成功
				try {
					MyApplication.getInstance().showToastShort("恭喜，登录成功!");
					setResult(RESULT_OK, null);
					finish();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				Toast.makeText(LoginActivity.this, R.string.service_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(LoginActivity.this);
				break;
			case 2:
				try {
					// Shows the server's own message for ret_codes that none of sub()'s other
					// branches match.
					MyApplication.getInstance().showToastShort(response.getRet_info());

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		mContext = this;
		mPageName = "登陆页面";
		inflate = LayoutInflater.from(this);
		MobclickAgent.setDebugMode(true); // 友盟调试模式
		MobclickAgent.openActivityDurationTrack(false); // 关闭友盟页面时长统计
		this.scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		// Touches on the scroll view go to a GestureDetector driven by MyGestureDetector. onTouch
		// returns its result, so a recognised gesture consumes the event.
		gestureDetector = new GestureDetector(this, new MyGestureDetector(this,
				scrollView1));

		this.scrollView1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		Util.softInputTouchListener(LoginActivity.this, scrollView1);
		MobclickAgent.updateOnlineConfig(this);// 友盟
		// 获取控件
		this.username_et = (TextView) this.findViewById(R.id.username_et);
		this.password_et = (TextView) this.findViewById(R.id.password_et);
		this.find_password_tv = (TextView) this
				.findViewById(R.id.find_password_tv);
		this.login_tv = (TextView) this.findViewById(R.id.login_tv);

		head_back = (LinearLayout) this.findViewById(R.id.head_back);
		head_title = (TextView) this.findViewById(R.id.head_title);
		tv_back = (TextView) this.findViewById(R.id.tv_back);

		head_back.setOnClickListener(new View.OnClickListener() {// 点击返回事件

					@Override
					public void onClick(View v) {

						if (AppContext.getInstance().isLogin()) {// 已经登录，则直接关闭

							finish();// 关闭当前页面
						} else {// 还没登录则跳转到菜单界面

							Intent intent = new Intent(LoginActivity.this,
									MenuManagerActivity.class);
							startActivity(intent);// 跳转

							finish();// 关闭当前页面
						}
					}
				});

		

		find_password_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(LoginActivity.this,
						FindPasswordActivity.class);
				startActivity(intent);
			}
		});

		/**
		 * 登录按钮点击事件
		 */
		this.login_tv = (TextView) this.findViewById(R.id.login_tv);
		login_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// prepareForLogin returns true when login must not proceed, so the request is sent
				// only when it returns false. RESULT_CANCELED is set first, so the caller sees a
				// cancel unless handler later overwrites it with RESULT_OK.
				if (!(prepareForLogin())) {
					Intent it = new Intent();
					setResult(RESULT_CANCELED, it);
					sub();
				}
			}

		});
		
		/**
		 * 查询进度
		 */
		this.queryprogress_ll = (LinearLayout) this.findViewById(R.id.queryprogress_ll);
		queryprogress_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(LoginActivity.this,
						QueryProgressActivity.class);
				LoginActivity.this.startActivity(it);
			}

		});

		// Runs last because it writes into username_et and password_et, which must already be
		// bound by this point.
		initData();

	}
	

	private void sub() {

		String username = username_et.getText().toString().trim();
		String pwd = password_et.getText().toString().trim();

		// 显示进度条
		mPd = ProgressDialog.show(LoginActivity.this, "提交中..", "正在登入..请稍后....", true,
				true);

		UserMember u = new UserMember();
		u.setLogin_name(username);
		u.setLogin_password(pwd);
		// A null chanlid takes the else branch, since "".equals(null) is false, and is passed on
		// as is. Only an empty value is replaced by "1".
		if("".equals(AppContext.getInstance().chanlid)){
			u.setMac_id("1");
		}else{
			u.setMac_id(AppContext.getInstance().chanlid);
		}
		u.setMac_type("3");
		// Serialises the member under the SG0012 code. The reply arrives through the callback
		// below, not as a return value.
		String json = JsonTool.complexMap2JsonM9ByRequest("SG0012", u);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							final BaseResponse baseResponse) {
						// 关闭进度条
						if (mPd != null) {
							mPd.dismiss();
							mPd = null;
						}
						Message message = handler.obtainMessage();
						// obj carries the BaseResponse on every path, so handler case 2 can read
						// ret_info from it.
						message.obj = baseResponse;
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {

							message.what = 2001;
							handler.sendMessage(message);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {

							message.what = 1002;
							handler.sendMessage(message);
						} else if (baseResponse.getRet_code().equals("0")) {

							// Only ret_code "0" is parsed as a member. If parsing throws, the
							// error is logged and reported as 1002 instead of success.
							JSONObject json = JsonTool.getResponseJson(retjson);
							// 解析json
							try {
								UserMemberResponse member = JSON.parseObject(
										json.toString(),
										UserMemberResponse.class);
								// A null parse result skips saving but still reports success with
								// code 1.
								if (member != null) {
									// 保存用户信息
									AppContext.getInstance().saveUserInfo(
											member);
								}
								message.what = 1;
							} catch (Exception e) {
								Log.e(TAG, String.valueOf(e.getMessage()), e);
								message.what = 1002;
							}

							handler.sendMessage(message);
						} else {
							message.what = 2;
							handler.sendMessage(message);
						}
						
						
						
					}

					@Override
					public void onFailure() {
						if (mPd != null) {
							mPd.dismiss();
							mPd = null;
						}
						// No response object is attached, so handler's case 1002 shows its toast
						// with a null obj.
						handler.sendEmptyMessage(1002);
					}
				});

	}

	/**
	 * 登录之前检查输入
	 * 
	 * @return 网络不可用或输入不完整时返回 true
	 */
	private boolean prepareForLogin() {
		// Offline gives a toast and returns true. Otherwise it flags the first empty field,
		// username before password, and returns true, or returns false when both fields hold text.
		if (!TDevice.hasInternet()) {
			MyApplication.getInstance().showToastShort("当前没有可用的网络链接!");
			return true;
		}
		if (this.username_et.length() == 0) {
			username_et.setError("请输入用户名");
			username_et.requestFocus();
		} else if (this.password_et.length() == 0) {
			password_et.setError("请输入密码");
			password_et.requestFocus();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		// Fills the fields from the stored user.account and user.pwd properties, so a returning
		// user can log in without typing.
		this.username_et.setText(AppContext.getInstance().getProperty(
				"user.account"));
		this.password_et.setText(AppContext.getInstance().getProperty(
				"user.pwd"));

	}
}
