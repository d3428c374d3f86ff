/*
 * Shows the detail of one assay item. onCreate binds the four text views, reads the HYXMBH extra
 * and calls sub(), which posts an HI4002 request built from it. The response callback turns the
 * ret_code into a message code and sends it to handler. On code 1 handler fills the views from the
 * first element of the parsed list, on 1002 it shows a service-error toast, and on 2001 it calls
 * Util.LogoutListener. The views are written only inside handleMessage, never directly from the
 * network callback.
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
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.KnowledgeAssayDetail;
import com.selritix.Entity.KnowledgeAssayDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 化验项目详情界面,根据传入的化验项目编号(HYXMBH)加载详情
 * 
 */
public class KnowledgeAssayDetailActivity extends BaseActivity {

	private TextView assay_detail_hyxmmc, assay_detail_hyxmjs,assay_detail_zcckz,assay_detail_lcyy;
	private LinearLayout head_back;
	/**
	 * Null until onCreate reads the intent extra. sub() reads this field, so the extra must be
	 * read before sub() runs, and a missing extra is sent as null in the request.
	 */
	private String hyxmbh = null;
	/**
	 * Reused by each response: cleared at the start of onSuccess, then replaced or filled by the
	 * parse, and handed to handler as msg.obj.
	 */
	private List<KnowledgeAssayDetailResponse> assays = new ArrayList<KnowledgeAssayDetailResponse>();//定义一个存放化验项目信息的变量
	/**
	 * 处理化验项目详情请求结果的handler
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The msg.what values come from onSuccess in sub(). Code 2 and any other unlisted code
			// fall to default and change nothing on screen.
			switch (msg.what) {
			case 1: // json数组
				@SuppressWarnings("unchecked")
				List<KnowledgeAssayDetailResponse> obj = (List<KnowledgeAssayDetailResponse>) msg.obj;
				try{
					// Each field goes through Html.fromHtml twice. The first pass turns escaped
					// entities such as &lt;br&gt; into literal tags, and the second renders those
					// tags. An empty list or a null field throws, and the exception is only
					// logged, so this view and the later ones keep their old text.
					assay_detail_hyxmmc.setText(Html.fromHtml(Html.fromHtml(obj.get(0).getASSAY_NAME().toString()).toString()));
					assay_detail_hyxmjs.setText(Html.fromHtml(Html.fromHtml(obj.get(0).getASSAY_INFO().toString()).toString()));
					assay_detail_zcckz.setText(Html.fromHtml(Html.fromHtml(obj.get(0).getASSAY_ZCCKZ().toString()).toString()));
					assay_detail_lcyy.setText(Html.fromHtml(Html.fromHtml(obj.get(0).getASSAY_LCYY().toString()).toString()));
				}catch(Exception e){
					e.printStackTrace();
				}
				break;
			case 1002:
				Toast.makeText(KnowledgeAssayDetailActivity.this, R.string.service_error, Toast.LENGTH_SHORT)
						.show();
				break;
			case 2001:
				Util.LogoutListener(KnowledgeAssayDetailActivity.this);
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
		setContentView(R.layout.knowledge_assay_detail);
		mContext = this;
		mPageName = "KnowledgeAssayDetailActivity";
		this.head_back = (LinearLayout) findViewById(R.id.head_back);

		this.head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
			}
		});
		assay_detail_hyxmmc = (TextView) findViewById(R.id.txt_hyxmmc);
		assay_detail_hyxmjs = (TextView) findViewById(R.id.ass_details1);
		assay_detail_zcckz = (TextView) findViewById(R.id.ass_details2);
		assay_detail_lcyy = (TextView) findViewById(R.id.ass_details3);
		 hyxmbh = this.getIntent().getStringExtra("HYXMBH");
		sub();
	}
	
	
	/**
	 * 获取化验项目详情数据
	 */
	private void sub(){
		// Builds the request body from the HYXMBH value under the HI4002 code. The reply is
		// classified by ret_code in the callback before any parsing.
		KnowledgeAssayDetail d = new KnowledgeAssayDetail();
		d.setHYXMBH(hyxmbh);
		String json = JsonTool.complexMap2JsonM9("HI4002", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							final BaseResponse baseResponse) {
						assays.clear();
						// obj starts as the BaseResponse and is replaced by the parsed list only
						// on the data path.
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						if (baseResponse.getRet_code().equals("2001")
								|| baseResponse.getRet_code().equals("1001")) {

							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {

							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							// Any ret_code not matched above is treated as data, and the payload
							// is read first as a JSON array.
							JSONObject json = JsonTool.getResponseJson(retjson);
							try{
								assays = JSON.parseArray(json.toJSONString(),KnowledgeAssayDetailResponse.class);
								msg.what = 1;
								msg.obj = assays;
							}catch(JSONException e){
								KnowledgeAssayDetailResponse ar = JSON.parseObject(json.toJSONString(),
									KnowledgeAssayDetailResponse.class);
								assays.clear();
								assays.add(ar);
								msg.what = 1;
								msg.obj = assays;
							}catch(Exception e){
								// Other parse failures send code 2, which handler's default branch
								// ignores.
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

	

}
