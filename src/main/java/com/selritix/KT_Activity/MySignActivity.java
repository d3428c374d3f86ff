/*
 * Shows the current member's signed teams in a list. onCreate binds the views and calls sub, which
 * posts request HY0005 carrying the stored access token and member number. The network callback
 * turns the reply's ret_code into message codes 1, 2, 1002 or 2001 and passes them to handler.
 * Handler then refills the adapter's obj list and sets the EmptyLayout on the main thread. Tapping
 * a row opens TeamIntroductionActivity with that row's team id, and tapping the error layout
 * repeats the request.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.selritix.Common.HttpAsyncJsonCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.UserMySign;
import com.selritix.Entity.UserMySignResponse;
import com.selritix.activity.R;
import com.selritix.adapter.MySignAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的签约
 */
public class MySignActivity extends BaseActivity  {
	
	/**
	 * Covers the list when there is nothing to show, and doubles as a retry button because
	 * clicking it calls sub again.
	 */
	private EmptyLayout mError_layout;
	
	private LinearLayout head_back;
	
	private TextView tv_back,head_title;
	private ImageView iv_back;
	
	private int screen_width = 0; 
	
	private ListView my_sign_lv;
	
	private MySignAdapter mySignAdapter;
	
	/**
	 * Holds the latest parsed reply. It is written from the network callback, and the item-click
	 * listener reads it by row position.
	 */
	private List<UserMySignResponse> mysigns = new ArrayList<UserMySignResponse>(); // 展示数据；
	/**
	 * The list the adapter was built on. Handler clears and refills this same instance rather than
	 * replacing it, so the adapter keeps seeing current rows.
	 */
	private List<UserMySignResponse> obj = new ArrayList<UserMySignResponse>();
	
	private int mFlag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_sign);
		mContext = this;
		mPageName = "MySignActivity";
		iv_back = (ImageView) findViewById(R.id.iv_back);
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mError_layout = (EmptyLayout) findViewById(R.id.error_layout);
		mError_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sub();
			}
		});
		my_sign_lv = (ListView) findViewById(R.id.my_sign_lv);
		my_sign_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		mySignAdapter = new MySignAdapter(this, R.layout.my_sign_item, obj);
		my_sign_lv.setAdapter(mySignAdapter);
		sub();
	}
	
	/**
	 * 请求服务器
	 */
	private void sub(){
		final UserMySign userMySign = new UserMySign();
		// Both request fields come from AppContext properties stored under "user.access_token" and
		// "user.member_num".
		userMySign.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
		userMySign.setMember_num(AppContext.getInstance().getProperty("user.member_num"));

		String json = JsonTool.complexMap2JsonM9ByRequest("HY0005",userMySign);
		NetUtil.SoapWsProcessRunnableByJson(json, new HttpAsyncJsonCallBack() {
			
			@Override
			public void onSuccess(String retjson) {
				JSONObject json = JsonTool.getResponseJson(retjson);
				Message msg=handler.obtainMessage();
				// Appending "" turns a missing key into the string "null". Such a reply matches
				// none of the codes and falls through to the total_count check.
				String ret_code=json.get("ret_code")+"";
				// Codes 2001 and 1001 lead to the logout path; 1002 and 9995 lead to the
				// service-error toast.
				if(ret_code.equals("2001") || ret_code.equals("1001")){	
					msg.what=2001;
					handler.sendMessage(msg);
				}else if (ret_code.equals("1002") || ret_code.equals("9995")) {
					msg.what=1002;
					handler.sendMessage(msg);
					
				}else{
					
					// A total_count of "0" sends message 2, which shows the no-data state instead
					// of parsing rows.
					if((json.get("total_count")+"").equals("0")){
						msg.what=2;
						handler.sendMessage(msg);
					}else{
						// Rows sit nested under teams.team, so the outer "teams" object is parsed
						// first.
						json=JSON.parseObject(json.get("teams")+"");
						try {
							JSONArray teamArray=JSON.parseArray(json.get("team")+"");
							// When "team" is an array, mysigns is replaced by a new list parsed
							// into UserMySignResponse objects.
							mysigns=JSON.parseArray(teamArray.toJSONString(), UserMySignResponse.class);
							msg.what=1;
							msg.obj = mysigns;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							// "team" 为单个对象而非数组
							UserMySignResponse ar=JSON.parseObject(JSON.parseObject(json.get("team")+"").toJSONString(), UserMySignResponse.class);
							// The fallback reuses the existing mysigns list, so it is cleared
							// before the single parsed row is added.
							mysigns.clear();
							mysigns.add(ar);
							msg.what=1;
							msg.obj = mysigns;
							handler.sendMessage(msg);
						}catch (Exception e) {
						}

					}
				}
			}
		});
	}
	
	/**
	 * 实现类，响应列表项点击事件
	 */
	public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent,View view,int position,long id){
			 //跳转至团队介绍
			Intent intent = new Intent(MySignActivity.this, TeamIntroductionActivity.class);
			// Position indexes straight into mysigns, because handler copied that same list into
			// obj in the same order.
			String team_id=mysigns.get(position).getTeam_id();
			try {
				// The team id is passed under the extra key "TDID".
				intent.putExtra("TDID", team_id);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	// 主线程更新UI
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message first empties the shown list. The no-data, error and logout cases
			// therefore leave it empty, and only case 1 refills it.
			obj.clear();
			mySignAdapter.notifyDataSetChanged();
			switch (msg.what) {		
			case 1:
				try {
					// This local obj shadows the field; the next line reaches the field through
					// MySignActivity.this.
					List<UserMySignResponse> obj = (ArrayList<UserMySignResponse>) msg.obj;
					MySignActivity.this.obj.addAll(obj);
					// The empty/error overlay is hidden only once rows have been added.
					mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					mySignAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			case 2:
				mError_layout.setErrorType(EmptyLayout.NODATA);
				break;
			case 1002:
				Toast.makeText(MySignActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(MySignActivity.this);
			default:
				
				break;
			}
		}
		
	};
}
