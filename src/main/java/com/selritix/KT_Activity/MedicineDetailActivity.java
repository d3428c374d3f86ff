/*
 * Shows the detail of one medicine. onCreate binds six text views, reads the YPBH extra and calls
 * sub(), which posts an HI2002 request. The callback turns the ret_code into a message code and,
 * on the data path, parses the reply's MEDICINE entry into a list. handler then fills the views
 * from that list's first element; 1002 shows a service-error toast and 2001 calls
 * Util.LogoutListener.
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
import com.selritix.Entity.KnowledgeMedicineDetail;
import com.selritix.Entity.KnowledgeMedicineDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品详情界面,根据传入的药品编号(YPBH)加载详情
 * 
 */
public class MedicineDetailActivity extends BaseActivity {

	private TextView medicine_detail_ywmc, medicine_detail_ywlx,medicine_detail_ywcf,medicine_detail_yfyl,medicine_detail_syz,medicine_detail_zysx;
	private LinearLayout head_back;
	/**
	 * Read from the intent in onCreate before sub() uses it; a missing extra is sent as null.
	 */
	private String ypbh = null;
	
	/**
	 * Cleared on each response, then replaced by parseArray or filled with one object, and handed
	 * to handler as msg.obj.
	 */
	private List<KnowledgeMedicineDetailResponse> medicines = new ArrayList<KnowledgeMedicineDetailResponse>();//定义一个存放药品信息的变量
	/**
	 * 处理药品详情请求结果的handler
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes come from sub()'s callback. Anything not listed, including a message whose
			// what was never set, is ignored.
			switch (msg.what) {
			case 1: // json数组
				@SuppressWarnings("unchecked")
				List<KnowledgeMedicineDetailResponse> obj = (List<KnowledgeMedicineDetailResponse>) msg.obj;
				try{
					// Turnnulls wraps every field. ZYSX goes through Html.fromHtml
					// twice, once to turn escaped entities into tags and once to render them. Any
					// exception, such as an empty list, is only logged and skips the remaining
					// setText calls.
					medicine_detail_ywmc.setText(AppContext.getInstance().Turnnulls(obj.get(0).getYPTYMC()));
					medicine_detail_ywlx.setText(AppContext.getInstance().Turnnulls(obj.get(0).getYPFLMC()));
					medicine_detail_ywcf.setText(AppContext.getInstance().Turnnulls(obj.get(0).getYPCF()));
					medicine_detail_yfyl.setText(AppContext.getInstance().Turnnulls(obj.get(0).getYFYL()));
					medicine_detail_syz.setText(AppContext.getInstance().Turnnulls(obj.get(0).getSYZ()));
					medicine_detail_zysx.setText(Html.fromHtml(Html.fromHtml(AppContext.getInstance().Turnnulls(obj.get(0).getZYSX())).toString()));
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 1002:
				Toast.makeText(MedicineDetailActivity.this, R.string.service_error, Toast.LENGTH_SHORT)
						.show();
				break;
			case 2001:
				Util.LogoutListener(MedicineDetailActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 方法入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_medicine_detail);
		mContext = this;
		mPageName = "MedicineDetailActivity";
		this.head_back = (LinearLayout) findViewById(R.id.head_back);

		this.head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});
		this.medicine_detail_ywmc = (TextView) (findViewById(R.id.txt_ywmc));
		this.medicine_detail_ywlx = (TextView) findViewById(R.id.med_details1);
		this.medicine_detail_ywcf = (TextView) findViewById(R.id.med_details2);
		this.medicine_detail_yfyl = (TextView) findViewById(R.id.med_details3);
		this.medicine_detail_syz = (TextView) findViewById(R.id.med_details4);
		this.medicine_detail_zysx = (TextView) findViewById(R.id.med_details5);
		ypbh  = this.getIntent().getStringExtra("YPBH");
		
		sub();
	}
	
	
	/**
	 * 获取药品详情数据
	 */
	private void sub(){
		// Wraps the YPBH value in a request with code HI2002. Results arrive only through the
		// callback.
		KnowledgeMedicineDetail d = new KnowledgeMedicineDetail();
		d.setYPBH(ypbh);
		String json = JsonTool.complexMap2JsonM9("HI2002", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							final BaseResponse baseResponse) {
						medicines.clear();
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						// 2001 and 1001 lead to logout, and 9995 and 1002 to the service-error
						// toast. Every other ret_code is treated as data.
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {

							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {

							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							JSONObject json = JsonTool.getResponseJson(retjson);
							try {
								// The MEDICINE value is turned into a string by concatenation and
								// parsed again, first as an array.
								JSONArray json2 = JSON.parseArray(json.get("MEDICINE") + "");
								medicines = JSON.parseArray(
										json2.toJSONString(),
										KnowledgeMedicineDetailResponse.class);
								msg.what = 1;
								msg.obj = medicines;
								
							} catch (JSONException e) {
								KnowledgeMedicineDetailResponse ar = JSON.parseObject(JSON.parseObject(json.get("MEDICINE") + "").toJSONString(),
										KnowledgeMedicineDetailResponse.class);
								medicines.clear();
								medicines.add(ar);
								msg.what = 1;
								msg.obj = medicines;
							}catch(Exception e){
								
							}

							// Sent after every parse attempt. msg.obj still holds the BaseResponse
							// unless a list has replaced it.
							handler.sendMessage(msg);
						}
					}

					@Override
					public void onFailure() {
					}
				});
	}
	
}
