/*
 * Shows the details of one disease whose id arrives in the "JBBH" intent extra. onCreate finds the
 * views, reads the id and calls sub(). sub() requests service "HI1002" and parses the "DISEASE"
 * node into a list. It posts a coded Message to handler, which fills the title and description and
 * adds one styled tag per department name. Error codes produce a toast or a logout, as on the
 * other screens.
 */
package com.selritix.KT_Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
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
import com.selritix.Entity.DiseaseDetail;
import com.selritix.Entity.DiseaseDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病详情页
 */
public class DiseaseDetailActivity extends BaseActivity {

	/**
	 * Read from the intent in onCreate before sub() runs, because the request is built from it.
	 */
	private String JBBH = null;
	private TextView dis_detail_gs; //疾病介绍
	private TextView[] dis_detail_ks;
	private LinearLayout linearlayout; //科室
	private LinearLayout head_back; //返回
	private List<DiseaseDetailResponse> diseasedetails = new ArrayList<DiseaseDetailResponse>();
	private TextView disease_detail_title; //疾病名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disease_detail);
		mContext = this;
        mPageName = "DiseaseDetailActivity";
        
        //返回
        head_back = (LinearLayout)findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				DiseaseDetailActivity.this.finish();
			}
        });
        
		disease_detail_title = (TextView)findViewById(R.id.disease_detail_title);             //疾病详情名字
		dis_detail_gs = (TextView) findViewById(R.id.dis_details1);                           //疾病详情介绍
		// Container that receives one generated TextView per department name.
		linearlayout = (LinearLayout)findViewById(R.id.office_yuyue);
		
		JBBH = getIntent().getStringExtra("JBBH"); 
		
		//获取疾病详情
		sub();   
	}
	
    private void sub() {
		DiseaseDetail d = new DiseaseDetail();
		d.setJBBH(JBBH);

		String json = JsonTool.complexMap2JsonM9("HI1002",d);
		
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
					
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						diseasedetails.clear();
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						// Codes "2001"/"1001" lead to logout and "9995"/"1002" lead to the
						// service-error toast. Only "0" is parsed as success; any other code
						// becomes message 2 with baseResponse kept as msg.obj.
						if(baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")){
        					msg.what = 2001;
        					handler.sendMessage(msg);
        				}
        				else if(baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")){
        					msg.what = 1002;
        					handler.sendMessage(msg);
        				}else {
        					if(baseResponse.getRet_code().equals("0")){
        						JSONObject json = JsonTool.getResponseJson(retjson);
        						// "DISEASE" may be an array or a single object. parseArray throws
        						// JSONException for a single object, and the catch adds that one
        						// object to the list. Any other exception leaves msg.what at 0
        						// from obtainMessage, which the handler ignores.
        						try {
									JSONArray json2 = JSON.parseArray(""+json.get("DISEASE"));
									diseasedetails = JSON.parseArray(json2.toJSONString(),DiseaseDetailResponse.class);
									msg.what = 1;
		        					msg.obj = diseasedetails;
								} catch (JSONException e) {								
									DiseaseDetailResponse ar = JSON.parseObject(JSON.parseObject(""+json.get("DISEASE")).toJSONString(), DiseaseDetailResponse.class);
									diseasedetails.add(ar);
									msg.what = 1;
		        					msg.obj = diseasedetails;
								}catch (Exception e) {
								}
        					}
							else{
        						msg.what = 2;
        					}
							handler.sendMessage(msg);
        				}
					}
					
					@Override
					public void onFailure() {
					}
				});
	}
    private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 1:{
					//疾病科室
					List<DiseaseDetailResponse> obj = (List<DiseaseDetailResponse>)msg.obj;
					try
					{
					// Only the first disease in the list is shown.
					disease_detail_title.setText(obj.get(0).getJBMC().toString());
					// Decoded twice so escaped markup becomes plain text, e.g.
					// "&lt;b&gt;x&lt;/b&gt;" → "<b>x</b>" → "x".
					dis_detail_gs.setText(""+Html.fromHtml(Html.fromHtml(obj.get(0).getJBGS().toString()).toString()));
					// KSMC holds department names separated by commas. For example, "A,B" gives
					// two tags, A and B.
					String [] strArray =(""+ obj.get(0).getKSMC().toString()).split(",");
					for(int i=0;i<strArray.length;i++)
					{
						// Tags are only added, never removed; each sub() reply that succeeds
						// appends its names to the container.
						TextView txt = new TextView(DiseaseDetailActivity.this);
						txt.setText(strArray[i]);
				        txt.setTextColor(Color.parseColor("#ffffff"));
				        txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				        txt.setBackgroundResource(R.drawable.corner_view);	
				        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				                LinearLayout.LayoutParams.WRAP_CONTENT);
				        // setMargins takes pixels, while the text size above is in dip.
				        lp.setMargins(15, 5, 10, 5);
				        txt.setLayoutParams(lp);
				        linearlayout.addView(txt);
					}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					break;
				}
				case 2:{//请求失败
					// For any code other than "0", msg.obj is still the BaseResponse, so ret_info
					// can be shown.
					BaseResponse baseResponse=(BaseResponse)msg.obj;
					Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					break;
				}
				case 1002: //"9995"或"1002"
					 Toast.makeText(mContext, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				case 2001: //"2001"或"1001"
					 Util.LogoutListener(DiseaseDetailActivity.this);
					break;
			}
		}
	};
		


}
