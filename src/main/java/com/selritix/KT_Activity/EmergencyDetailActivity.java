/*
 * Shows the name and description of one emergency care entry, whose key arrives as the JJBH intent
 * extra. onCreate binds the header and two text views, then calls sub at once. sub sends request
 * HI3002 and parses the EMERGENCY field of the reply, either an array or a single object, into a
 * list of EmergencyDetailResponse. The handler shows the first entry, a service error toast or the
 * logout flow.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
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
import com.selritix.Entity.EmergencyDetail;
import com.selritix.Entity.EmergencyDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class EmergencyDetailActivity extends BaseActivity {

	private LinearLayout head_back;
	private TextView emergency_detail_jjmc;
	private TextView  emergency_detail_jjms;

	private String jjbh = null;
	/**
	 * The array path replaces this list outright, while the single object path clears and refills
	 * it.
	 */
	private List<EmergencyDetailResponse> emergencys = new ArrayList<EmergencyDetailResponse>();


	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_emergency_detail);

		mContext = EmergencyDetailActivity.this;
		mPageName = "EmergencyDetailActivity";
		
		head_back = (LinearLayout) findViewById(R.id.head_back);

		head_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		// 绑定Layout里面的TextView
		emergency_detail_jjmc = (TextView) findViewById(R.id.txt_jjmc);
		emergency_detail_jjms = (TextView) findViewById(R.id.med_details1);

		
		// Stays null if the extra is missing. The value is passed unchanged into the request.
		jjbh = getIntent().getStringExtra("JJBH");

		
		sub();
	}
	
	
	private void sub() {
		EmergencyDetail emergencyDetail = new EmergencyDetail();
		emergencyDetail.setJJBH(this.jjbh);
		String jsonStr = JsonTool.complexMap2JsonM9("HI3002", emergencyDetail);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(jsonStr, new HttpAsyncJsonCallBackByResponse() {

			public void onSuccess(String json, BaseResponse baseres) {
				Message msg = handler.obtainMessage();
				msg.obj = baseres;

				if (baseres.getRet_code().equals("2001")
						|| baseres.getRet_code().equals("1001")) {
					msg.what = 2001;
					handler.sendMessage(msg);
				} else if (baseres.getRet_code().equals("9995")
						|| baseres.getRet_code().equals("1002")) {
					msg.what = 1002;
					handler.sendMessage(msg);
				} else {

					JSONObject jsonobj = JsonTool.getResponseJson(json);

					JSONArray jsonarr;
					try {

						// Tries the value as an array first. If parseArray throws JSONException,
						// the catch reads it as a single object and wraps it in a one-element
						// list, so the handler always receives a list.
						jsonarr = JSON.parseArray(jsonobj.get("EMERGENCY") + "");
						emergencys = JSON.parseArray(jsonarr.toJSONString(), EmergencyDetailResponse.class);
						msg.what = 1;
						msg.obj = emergencys;
						handler.sendMessage(msg);
					} catch (JSONException e) {

						EmergencyDetailResponse jsonres = JSON.parseObject(
								JSON.parseObject(jsonobj.get("EMERGENCY") + "").toJSONString(),
								EmergencyDetailResponse.class);
						emergencys.clear();
						emergencys.add(jsonres);

						msg.what = 1;
						msg.obj = emergencys;
						handler.sendMessage(msg);
					}catch(Exception e){

					}
				}
			}

			public void onFailure() {

			}
		});

	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				List<EmergencyDetailResponse> di = (List<EmergencyDetailResponse>) msg.obj;
				try {
					// Only element 0 is shown. An empty list throws inside the try, which leaves
					// both views unchanged.
					emergency_detail_jjmc.setText(di.get(0).getJJMC().toString());
					// The text is parsed twice: the first pass turns escaped entities such as
					// &lt;p&gt; into markup, and the second renders that markup.
					emergency_detail_jjms.setText(Html.fromHtml(Html.fromHtml(di.get(0).getJJMS().toString()).toString()));


				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1002:
				// Sent for codes 9995 and 1002.
				Toast.makeText(EmergencyDetailActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(EmergencyDetailActivity.this); // token验证失败提示
				break;
			}
		}

	};
}
