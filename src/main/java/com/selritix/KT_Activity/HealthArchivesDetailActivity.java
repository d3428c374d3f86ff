package com.selritix.KT_Activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseRequest;
import com.selritix.Entity.BaseResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

/**
 * Base of the health archive detail screens: labelled text rows, and one request whose reply is
 * handled like the archive lists do: ret_code 2001/1001 logs out, 9995/1002 shows service_error,
 * any other reply goes to onReply on the UI thread.
 */
public abstract class HealthArchivesDetailActivity extends BaseActivity {

	/**
	 * Sets the title, makes the back button finish the screen, and writes each label and value
	 * ("null" and null show as nothing) into the text view of the same index.
	 */
	protected void showDetail(String title, int[] ids, String[] labels, String[] values) {
		((TextView) findViewById(R.id.head_title)).setText(title);
		findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		for (int i = 0; i < ids.length; i++) {
			((TextView) findViewById(ids[i])).setText(labels[i] + AppContext.getInstance().Turnnulls(values[i]));
		}
	}

	/** Sends the request under "resquest", as the archive lists do. */
	protected void load(String transNo, BaseRequest request) {
		NetUtil.SoapWsProcessRunnableByJsonByResponse(JsonTool.complexMap2JsonM9(transNo, request),
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						Message msg = handler.obtainMessage();
						String code = baseResponse.getRet_code();
						if (code.equals("2001") || code.equals("1001")) {
							msg.what = 2001;
						} else if (code.equals("9995") || code.equals("1002")) {
							msg.what = 1002;
						} else {
							msg.what = 1;
							msg.obj = JsonTool.getResponseJson(retjson);
						}
						handler.sendMessage(msg);
					}

					@Override
					public void onFailure() {
					}
				});
	}

	/** The reply of load() with any ret_code but 2001/1001/9995/1002. */
	protected void onReply(JSONObject response) {
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				onReply((JSONObject) msg.obj);
				break;
			case 1002:
				Toast.makeText(HealthArchivesDetailActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(HealthArchivesDetailActivity.this);
				break;
			}
		}
	};
}
