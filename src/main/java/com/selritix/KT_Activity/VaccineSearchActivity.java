/*
 * Takes a vaccine name from the search box and opens VaccineSearchListActivity with it under the
 * "VAC_NAME" extra; an empty box shows a toast instead. sub() sends an HI5001 request through
 * NetUtil and parses VACCINE_LIST.VACCINE from the reply into VaccineResponse objects. It hands
 * the list to the handler, which runs on the main thread and wraps it in a VaccineSearchAdapter
 * for the list view. The vaccines field is written on the network callback, and the same list
 * reference travels in the message.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.Vaccine;
import com.selritix.Entity.VaccineResponse;
import com.selritix.activity.R;
import com.selritix.adapter.VaccineSearchAdapter;
import com.selritix.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

public class VaccineSearchActivity extends BaseActivity {
	private LinearLayout head_back;
	private TextView tv_back, head_title, vaccine_search_btn;
	private EditText vaccine_search_edt;
	private ListView vaccine_search_lv;

	private VaccineSearchAdapter vaccineSearchAdapter;
	private List<VaccineResponse> vaccines = new ArrayList<VaccineResponse>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vaccine_search);
		mContext = this;
		mPageName = "VaccineSearchActivity";

		head_back = (LinearLayout) this.findViewById(R.id.head_back);
		head_title = (TextView) this.findViewById(R.id.head_title);
		tv_back = (TextView) this.findViewById(R.id.tv_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vaccine_search_btn = (TextView) this
				.findViewById(R.id.vaccine_search_btn);

		vaccine_search_edt = (EditText) this
				.findViewById(R.id.vaccine_search_edt);
		vaccine_search_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// getText() is checked for null before its length. Whitespace-only input has a
				// length above zero and is passed on as typed.
				if (vaccine_search_edt.getText() == null
						|| vaccine_search_edt.getText().length() == 0) {
					Toast.makeText(VaccineSearchActivity.this, "疫苗名称不能为空!",
							Toast.LENGTH_LONG).show();
					return;
				}

				String ymmc = vaccine_search_edt.getText().toString();

				Intent intent = new Intent(VaccineSearchActivity.this,
						VaccineSearchListActivity.class);
				// The key under which the list screen reads the search term.
				intent.putExtra("VAC_NAME", ymmc);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created together with the activity on the main thread, so handleMessage runs there and may
	 * touch views. A message with what 1 carries the parsed list.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				List<VaccineResponse> vaccines = (List<VaccineResponse>) msg.obj;

				try {
					// A new adapter is built for each result, so the list shows only the latest
					// reply. If this throws, the exception is printed and the earlier adapter
					// stays in place.
					vaccineSearchAdapter = new VaccineSearchAdapter(
							VaccineSearchActivity.this, R.layout.common_item,
							vaccines);
					vaccine_search_lv.setAdapter(vaccineSearchAdapter);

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
		Vaccine d = new Vaccine();
		// Builds the request for service code HI5001 from a Vaccine with no fields set.
		final String json = JsonTool.complexMap2JsonM9("HI5001", d);

		NetUtil.SoapWsProcessRunnableByJson(json,
				new HttpAsyncJsonCallBack() {
					@Override
					public void onSuccess(String retjson) {
						JSONObject json = JsonTool
								.getResponseJson(retjson);
						// Expects a VACCINE_LIST object that holds a VACCINE array. Each level is
						// turned back into text and parsed again.
						json = JSON.parseObject("" + json.get("VACCINE_LIST"));
						JSONArray json2 = JSON.parseArray("" + json.get("VACCINE"));
						try {
							// Replaces the field list and sends that same reference. Any parse
							// error is swallowed, so no message is sent and the list view stays as
							// it was.
							vaccines = JSON.parseArray(json2.toJSONString(),
									VaccineResponse.class);
							Message msg = new Message();
							msg.what = 1;
							msg.obj = vaccines;
							handler.sendMessage(msg);
						} catch (Exception e) {
						}

					}

				});
	}
}
