package com.selritix.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.VersionResponse;
import com.selritix.KT_Activity.UpdateTipActivity;

/**
 * 版本更新: asks CU0001 for the newest version and, when it is newer than the installed one,
 * opens UpdateTipActivity; UpdateService downloads its DOWNURL.
 */
public class UpdateManager {
	/** DOWNURL of the newest version found, for UpdateService. */
	static String downUrl;
	private final Context mContext;
	private final boolean isShowMsg;

	public UpdateManager(Context context, boolean isShowMsg) {
		this.mContext = context;
		this.isShowMsg = isShowMsg;
	}

	public void checkUpdate() {
		String json = JsonTool.complexMap2JsonM9ByRequest("CU0001", null);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
			@Override
			public void onSuccess(String retjson, BaseResponse baseResponse) {
				if (!"0".equals(baseResponse.getRet_code())) {
					return;
				}
				final VersionResponse vr = JSON.parseObject(JsonTool.getResponseJson(retjson).toJSONString(),
						VersionResponse.class);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						showResult(vr);
					}
				});
			}

			@Override
			public void onFailure() {
			}
		});
	}

	private void showResult(VersionResponse vr) {
		try {
			int current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
			if (Integer.valueOf(vr.getVERSION()) > current) {
				downUrl = vr.getDOWNURL();
				mContext.startActivity(new Intent(mContext, UpdateTipActivity.class));
			} else if (isShowMsg) {
				MyApplication.showToastShort("已是最新版本");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
