/*
 * Settings screen with a push-notification switch, logout, about, update check, version query and
 * a feedback entry that only shows a toast. The switch state is stored through AppContext and
 * applied to the Baidu PushManager, and its starting position is read back from the stored
 * setting. The version query sends a CU0001 request; its callback turns the reply into a Message
 * for the handler, which compares the server's version with the installed versionCode from
 * getVersionCode and shows a toast.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.VersionResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.UpdateManager;
import com.selritix.view.compoundbuttonview.SlideSwitchView;

public class SystemSetttingActivity extends BaseActivity {
private LinearLayout head_back; // 返回控件
private TextView head_title;// 标题
private UpdateManager mUpdateManager;
private TextView exit_tv;
private TextView about_tv;
private TextView update_tv;
private TextView updateversion_tv;

private TextView feedback_tv;
private SlideSwitchView mSlideSwitchView;
private TextView tv_back;

private String versionName = null;
private final String TAG = getClass().getName();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.system_setting);
        
		mContext = this;
		mPageName = "SysDetailMsgActivity";
		
		head_back = (LinearLayout) findViewById(R.id.head_back);
	    head_title = (TextView) findViewById(R.id.head_title);
	    tv_back = (TextView) findViewById(R.id.tv_back);
		head_back.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		mSlideSwitchView = (SlideSwitchView) findViewById(R.id.mSlideSwitchView);
		mSlideSwitchView.setOnChangeListener(new SlideSwitchView.OnSwitchChangedListener() {

			@Override
			public void onSwitchChange(SlideSwitchView switchView,
					boolean isChecked) {
				// Checked stores "0" and resumes push work; unchecked stores "1" and stops push
				// work only if it is currently enabled.
				if (isChecked) {
					AppContext.getInstance().savePushSwitch("0");
					 //恢复推送服务
					 PushManager.resumeWork(getApplicationContext());
				} else {
					AppContext.getInstance().savePushSwitch("1");
					if(PushManager.isPushEnabled(getApplicationContext())){
					// 停止推送服务
					PushManager.stopWork(getApplicationContext());
					}
				}
			}
		});
		// Only a stored "1" starts the switch off; "0", a missing value or anything else starts it
		// on.
		if("1".equals(AppContext.getInstance().getProperty("setting.pushswitch"))){
			mSlideSwitchView.setChecked(false);
		}else{
			mSlideSwitchView.setChecked(true);
		}
		exit_tv = (TextView) findViewById(R.id.exit_tv);
		exit_tv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
					// A successful logout closes the screen; when no one is logged in the screen
					// stays open and only a toast appears.
					if (AppContext.getInstance().isLogin()) {
						AppContext.getInstance().Logout();
						AppContext.showToastShort("注销成功");
						finish();
					} else {
						AppContext.showToastShort("还未登录,无须注销");
					}
			}
		});
		
		about_tv = (TextView) findViewById(R.id.about_tv);
		about_tv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SystemSetttingActivity.this,AboutAppActivity.class);
				startActivity(intent);
			}
		});
		update_tv = (TextView) findViewById(R.id.update_tv);
		update_tv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				checkUpdate();
			}
		});
		updateversion_tv = (TextView) findViewById(R.id.updateversion_tv);
		updateversion_tv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				subVersion();
			}
		});
		feedback_tv = (TextView) findViewById(R.id.feedback_tv);
		feedback_tv.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				MyApplication.getInstance().showToastShort("暂未开放");
			}
		});
		
	}


	/**
	 * Builds the UpdateManager on a new Handler after a 500 ms delay; the check itself happens
	 * inside UpdateManager.checkUpdate.
	 */
	private void checkUpdate() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				UpdateManager manager = new UpdateManager(
						SystemSetttingActivity.this, false);
				manager.checkUpdate();
			}
		}, 500);
	}

	private void subVersion() {
	      // Request with service code CU0001 and no parameters; the reply arrives in the callback
	      // below.
	      String json = JsonTool.complexMap2JsonM9ByRequest("CU0001",null);
	        NetUtil.SoapWsProcessRunnableByJsonByResponse(json,new HttpAsyncJsonCallBackByResponse(){
				@Override
				public void onSuccess(String retjson,BaseResponse baseResponse) {
			        Message msg = handler.obtainMessage();
			        JSONObject json = JsonTool.getResponseJson(retjson);
					// msg.obj starts as the BaseResponse, so any path that ends with what 2 still
					// carries it for the handler's ret_info print.
					msg.obj = baseResponse;
			        if (baseResponse.getRet_code().equals("2001")
			                || baseResponse.getRet_code().equals("1001")) {
			            msg.what = 2001;
			            handler.sendMessage(msg);
			        } else if (baseResponse.getRet_code().equals("9995")
			                || baseResponse.getRet_code().equals("1002")) {
			            msg.what = 1002;
			            handler.sendMessage(msg);
			        }else if("0".equals(baseResponse.getRet_code())) {//请求成功
			        	try {
							// The full response JSON is mapped to VersionResponse; if mapping
							// throws, msg.obj is still the BaseResponse and what becomes 2, so the
							// handler only shows the current version.
							VersionResponse ar = JSON.parseObject(json.toJSONString(), VersionResponse.class);	
					        msg.obj= ar;
			                msg.what =1;														
			        	}catch (Exception e) {
			                msg.what =2;
						}
			        	handler.sendMessage(msg);							
			        }else{
	                msg.what =2;
	                handler.sendMessage(msg);
			        }
			        }
			        // A failed request sends no message, so no toast appears.
			        @Override
			        public void onFailure() {
			        }
			});
	}
	/**
	 * Created with the activity on the main thread, so the toasts are shown there whatever thread
	 * runs the network callback.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				VersionResponse vr=(VersionResponse)msg.obj;
				try {
					// VERSION is converted to an integer and compared with the installed
					// versionCode; e.g. a server 12 against installed 10 toasts that 12 is
					// available, while a server value of 10 or lower reports the latest version. A
					// non-numeric VERSION throws, is printed, and no toast appears.
					if(Integer.valueOf(vr.getVERSION()+"")>getVersionCode()){
						MyApplication.getInstance().showToastShort("当前版本号为"
						+String.valueOf(getVersionCode())+"，可更新版本"+ vr.getVERSION());
					}else{
						MyApplication.getInstance().showToastShort("当前版本号为"+String.valueOf(getVersionCode())+"，已是最新版本");
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				break;
			case 2:
				BaseResponse baseResponse=(BaseResponse)msg.obj;
				// ret_info goes to standard output, and the toast shows only the installed version
				// code.
				System.out.print(baseResponse.getRet_info());
				try {
				MyApplication.getInstance().showToastShort("当前版本号为"+String.valueOf(getVersionCode()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 * @throws Exception
	 */
	private Integer getVersionCode() throws Exception {
		// Looks up this app's own package with flags 0 and returns its versionCode; a lookup
		// failure propagates as the declared Exception, which both handler cases catch and print.
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(
				mContext.getPackageName(), 0);
		return packInfo.versionCode;
	}
}
