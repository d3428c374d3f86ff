/*
 * Shows the user's system messages in one request of up to 99 entries, made when the activity is
 * created. InitSysDate sends the request through NetUtil. Its callback parses the reply into
 * sysMessageResponses and posts a what code to handler. For what 1 the handler builds a new
 * SubMessageAdapter over that list. Tapping a row opens SysDetailMsgActivity with that message's
 * content, send time, title and type name.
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
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.SysMessageRequest;
import com.selritix.Entity.SysMessageResponse;
import com.selritix.activity.R;
import com.selritix.adapter.SubMessageAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageSystemActivity extends BaseActivity {
	private int screen_width = 0;
	private View searchview;
	private SubMessageAdapter subMessageAdapter;
	private List<SysMessageResponse> sysMessageResponses = new ArrayList<SysMessageResponse>();
	private ListView my_message_lv;
	private EmptyLayout error_layout;

	private ImageView iv_back;
	private TextView tv_back,head_title;
	private LinearLayout head_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscribemessage);
		// mContext and mPageName are fields that come from BaseActivity.
		this.mContext = this;
		mPageName = "MyMessageSystemActivity";		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back= (LinearLayout) findViewById(R.id.head_back);
		my_message_lv = (ListView) findViewById(R.id.my_message_lv);
		error_layout = (EmptyLayout) findViewById(R.id.error_layout);
		// Tapping the error view only redraws the current adapter; it does not request the data
		// again.
		error_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (subMessageAdapter != null) {
					subMessageAdapter.notifyDataSetChanged();
				}
				
			}
		});
		
		head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		my_message_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(  
					AdapterView<?> parent,   
					          View view,   
					          int position,   
					          long id) {  
				//系统消息列表
				Intent intent = new Intent(MyMessageSystemActivity.this, SysDetailMsgActivity.class);
				Bundle bundle = new Bundle();
				// The position indexes sysMessageResponses directly, since this list view has no
				// header row.
				bundle.putSerializable("msg_content",sysMessageResponses.get(position).getMsg_content());
				bundle.putSerializable("msg_send_time",sysMessageResponses.get(position).getMsg_send_time());
				bundle.putSerializable("msg_title",sysMessageResponses.get(position).getMsg_title());
				bundle.putSerializable("msg_type_name",sysMessageResponses.get(position).getMsg_type_name());
				intent.putExtras(bundle);
				startActivity(intent);
				
			}  
	    });
		InitSysDate();
		}

	/**
	 * Asks for page 1 of up to 99 messages for receiver type "3", sending the stored member_num
	 * and access_token under "XX0001".
	 */
	private void InitSysDate() {
		SysMessageRequest sysMessageRequest = new SysMessageRequest();
		sysMessageRequest.setReceiver_type("3");
		sysMessageRequest.setReceiver_id(AppContext.getInstance().getProperty("user.member_num"));
		sysMessageRequest.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
		sysMessageRequest.setPage_index("1");
		sysMessageRequest.setPage_size("99");
		String json = JsonTool.complexMap2JsonM9ByRequest("XX0001", sysMessageRequest);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
			
			@Override
			public void onSuccess(String retjson,BaseResponse baseResponse) {
					Message message = handler.obtainMessage();
					message.obj=baseResponse;
					// Codes 2001 and 1001 go to the logout listener; 9995 and 1002 share the
					// service-error path with onFailure.
					if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
						message.what =2001 ;
						handler.sendMessage(message);
					}else if(baseResponse.getRet_code().equals("9995")||
							baseResponse.getRet_code().equals("1002")){
						message.what=1002;
						handler.sendMessage(message);
					}else {
						JSONObject json = JsonTool.getResponseJson(retjson);
						// total_count is compared as a string, so "0" shows the empty state, while
						// a missing field becomes "null" and goes on to parsing.
						if((json.get("total_count")+"").equals("0")){
							message.what=5;
							handler.sendMessage(message);
						}else{
							json = JSON.parseObject(json.get("msgs")+"");
							if (baseResponse.getRet_code().equals("0")) {							
								try{
									JSONArray json2=JSON.parseArray(json.get("msg")+"");
									// Replaces the list object, which is why the handler builds a
									// new adapter instead of only notifying the old one.
									sysMessageResponses = JSON.parseArray(json2.toJSONString(), SysMessageResponse.class);
									message.what=1;
								}catch(Exception e){
									// a single message comes back as an object instead of an array
									SysMessageResponse rh=JSON.parseObject(JSON.parseObject(json.get("msg")+"").toJSONString(),SysMessageResponse.class);
									// The single object is appended to the list as it stands.
									sysMessageResponses.add(rh);
									message.what=1;
								}
							} else {
								// Any other ret_code shows the error view and a toast with
								// ret_info.
								message.what = 2;
							}
							handler.sendMessage(message);
						}	
					}
				}
			@Override
			public void onFailure() {
				// A failed request is handled like the service-error codes: error view and toast.
				handler.sendEmptyMessage(1002);
			}
		});
	}
			
	
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					error_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					// A fresh adapter is bound each time, so it always wraps the list object the
					// callback last assigned.
					subMessageAdapter = new SubMessageAdapter(MyMessageSystemActivity.this,R.layout.sub_message_item, sysMessageResponses);
					my_message_lv.setAdapter(subMessageAdapter);
					subMessageAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				BaseResponse baseResponse = (BaseResponse)msg.obj;
				Toast.makeText(MyMessageSystemActivity.this, ""+baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
				break;
			case 5:
				error_layout.setErrorType(EmptyLayout.NODATA);
				break;
			case 2001:
				// 未登录
				Util.LogoutListener(MyMessageSystemActivity.this);
				break;
			case 1002:
				error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				Toast.makeText(MyMessageSystemActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			}
		}

	};


	
}
