/*
 * Shows one medicine guide entry, whose YYXZID arrives as an Intent extra from the list screen.
 * onCreate binds three text views, reads the id and calls sub once. sub sends request "HI2005"
 * through NetUtil and parses the MEDICINE_GUIDE payload into MedicineGuideDetailResponse items.
 * The callback posts a coded Message, and handler fills the views from the first item or shows a
 * toast or log-in prompt.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.selritix.Entity.MedicineGuideDetail;
import com.selritix.Entity.MedicineGuideDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药指南
 * 
 */
public class MedicineGuideDetailActivity extends BaseActivity {
	private LinearLayout head_back;
	private TextView medicine_guide_detail_mc,medicine_guide_detail_gs,medicine_guide_detail_bt;
	private String YYXZID = null;
	/**
	 * Parse result, reassigned by parseArray or refilled by the single-entry fallback before being
	 * posted.
	 */
	private List<MedicineGuideDetailResponse> medicineguides = new ArrayList<MedicineGuideDetailResponse>();
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:

				// Only the first entry is shown. An empty list or a null field throws inside the
				// try and is only printed, so fields set before the failure keep their new text.
				List<MedicineGuideDetailResponse> obj = (List<MedicineGuideDetailResponse>) msg.obj;
				try {

					medicine_guide_detail_mc.setText(obj.get(0).getYPMC().toString());
					medicine_guide_detail_gs.setText(obj.get(0).getYYXZNR().toString());
					medicine_guide_detail_bt.setText(obj.get(0).getYYXZBT().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				// msg.obj holds the BaseResponse here, because parsing replaced it only on
				// success.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(MedicineGuideDetailActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			case 1002:
				Toast.makeText(MedicineGuideDetailActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(MedicineGuideDetailActivity.this);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicine_guide_detail);

		// 当前页面的上下文对象
		mContext = this;
		// 当前页的名称
		mPageName = "MedicineGuideDetailActivity";

		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		medicine_guide_detail_mc = (TextView) findViewById(R.id.medicine_guide_detail_mc);
		medicine_guide_detail_gs = (TextView) findViewById(R.id.medicine_guide_detail_gs);
		medicine_guide_detail_bt = (TextView) findViewById(R.id.medicine_guide_detail_bt);
		// If the extra is absent this is null, and the request is still sent with a null id.
		YYXZID = getIntent().getStringExtra("YYXZID");
		sub();
	}

	/**
	 * A new request object is built per call, so its only field is the id read in onCreate.
	 */
	private void sub() {
		MedicineGuideDetail d = new MedicineGuideDetail();
		d.setYYXZID(YYXZID);
		
		String json = JsonTool.complexMap2JsonM9("HI2005", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						// Log-in and service codes are checked before parsing, as in the list
						// screen. 2001 or 1001 asks for log-in, and 9995 or 1002 shows a service
						// error.
						if (baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")) {// 重新登录
							msg.what = 2001;
							handler.sendMessage(msg);
							return;
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {// 服务异常
							msg.what = 1002;
							handler.sendMessage(msg);
							return;
						}
						// Unlike the list request there is no PCOUNT check, so a reply without
						// entries goes straight to parsing.
						JSONObject json = JsonTool.getResponseJson(retjson);
						try {
							JSONArray json2 = JSON.parseArray("" + json.get("MEDICINE_GUIDE"));
							medicineguides = JSON.parseArray(json2.toJSONString(), MedicineGuideDetailResponse.class);
							msg.what = 1;
							msg.obj = medicineguides;

						} catch (JSONException e) {// json里只有一条数据的处理
							// A lone entry arrives as an object. It is wrapped in a one-item list
							// so the handler's cast to List still holds.
							MedicineGuideDetailResponse ar = JSON.parseObject(
									JSON.parseObject("" + json.get("MEDICINE_GUIDE")).toJSONString(),
									MedicineGuideDetailResponse.class);
							medicineguides.clear();
							medicineguides.add(ar);
							msg.what = 1;
							msg.obj = medicineguides;

						} catch (Exception e) {
							// Other parse failures keep msg.obj as the BaseResponse so the handler
							// can show its ret_info.
							msg.what = 2;
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure() {
					}
				});
	}

}
