/*
 * Shows the details of one vaccine whose code arrives as the "YMBH" intent extra. onCreate binds
 * the views, reads the code and calls sub(). sub() sends an HI5002 request, parses the reply into
 * VaccineDetailResponse objects and posts them to the handler. On the main thread, the handler
 * fills the title and the seven detail views from the first entry. The vaccinedetails field is
 * written by the network callback, and the same list is passed in the message.
 */
package com.selritix.KT_Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.VaccineDetail;
import com.selritix.Entity.VaccineDetailResponse;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

public class VaccineSearchDetailActivity extends BaseActivity {
	private LinearLayout head_back, linearlayout;
	private TextView vac_detail_title, vac_detail_gs, vac_detail_jb,
			vac_detail_bw, vac_detail_fs, vac_detail_cs, vac_detail_jl,
			vac_detail_bz;
	/**
	 * Null when the extra is missing; in that case it is still placed in the request unchanged.
	 */
	private String YMBH = null;

	private List<VaccineDetailResponse> vaccinedetails = new ArrayList<VaccineDetailResponse>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vaccine_detail);
		mContext = this;
		mPageName = "VaccineSearchDetailActivity";

		head_back = (LinearLayout) this.findViewById(R.id.head_back);

		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		vac_detail_title = (TextView)this.findViewById(R.id.txt_ymmc);
		vac_detail_gs = (TextView) this.findViewById(R.id.vac_details1);
		vac_detail_jb = (TextView) this.findViewById(R.id.vac_details2);
		vac_detail_bw = (TextView) this.findViewById(R.id.vac_details3);
		vac_detail_fs = (TextView) this.findViewById(R.id.vac_details4);
		vac_detail_cs = (TextView) this.findViewById(R.id.vac_details5);
		vac_detail_jl = (TextView) this.findViewById(R.id.vac_details6);
		vac_detail_bz = (TextView) this.findViewById(R.id.vac_details7);
		// Must be read before sub(), because the request carries this code.
		YMBH = this.getIntent().getStringExtra("YMBH");
		sub();
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// This local list hides the field; the handler reads only the list carried in the
				// message.
				final List<VaccineDetailResponse> vaccinedetails = (List<VaccineDetailResponse>) msg.obj;
				try {
					// Only entry 0 is shown. An empty list or a null getter result throws, and the
					// exception is caught and printed. Views filled before the failure keep their
					// new text, and the rest keep their earlier text.
					vac_detail_title.setText(vaccinedetails.get(0)
							.getVAC_NAME().toString());
					vac_detail_gs.setText(vaccinedetails.get(0).getVAC_INFO()
							.toString());
					vac_detail_jb.setText(vaccinedetails.get(0).getPAT_NAME()
							.toString());
					vac_detail_bw.setText(vaccinedetails.get(0).getVAC_BW()
							.toString());
					vac_detail_fs.setText(vaccinedetails.get(0).getVAC_TYPE()
							.toString());
					vac_detail_cs.setText(vaccinedetails.get(0).getVAC_COUNT()
							.toString());
					vac_detail_jl.setText(vaccinedetails.get(0).getVAC_JL()
							.toString());
					vac_detail_bz.setText(vaccinedetails.get(0).getVAC_BZSM()
							.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}

		}

	};

	private void sub() {
		VaccineDetail d = new VaccineDetail();
		// The vaccine code becomes the only field set on the HI5002 request body.
		d.setYMBH(YMBH);
		final String json = JsonTool.complexMap2JsonM9("HI5002", d);

		NetUtil.SoapWsProcessRunnableByJson(json,
				new HttpAsyncJsonCallBack() {
					@Override
					public void onSuccess(String retjson) {
						// Cleared first so the single-object fallback below appends to an empty
						// list; the array path replaces the list outright.
						vaccinedetails.clear();
						JSONObject json = JsonTool
								.getResponseJson(retjson);
						try {
							vaccinedetails = JSON.parseArray(
									json.toJSONString(),
									VaccineDetailResponse.class);
							Message msg = handler.obtainMessage();
							msg.what = 1;
							msg.obj = vaccinedetails;
							// Any exception other than JSONException is swallowed below, no
							// message is sent, and the views keep their layout text.
							handler.sendMessage(msg);
						} catch (JSONException e) {
							// the response holds a single object rather than an array
							VaccineDetailResponse ar = JSON.parseObject(
									json.toJSONString(),
									VaccineDetailResponse.class);
							// Wraps the single object in the cleared list, so the handler can read
							// index 0 whichever parse path succeeded.
							vaccinedetails.add(ar);
							Message msg = handler.obtainMessage();
							msg.what = 1;
							msg.obj = vaccinedetails;
							handler.sendMessage(msg);
						} catch (Exception e) {
						}

					}

				});
	}
}
