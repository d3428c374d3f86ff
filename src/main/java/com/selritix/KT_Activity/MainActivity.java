/*
 * Splash screen: the inflated layout fades from half to full opacity over 500 ms. When the
 * animation ends, MenuManagerActivity is started and this activity finishes, so it does not stay
 * on the back stack. subTeam posts a QY0001 request and reaches the same menu screen.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.Team;
import com.selritix.activity.R;
import com.selritix.tools.JsonTool;
import com.selritix.tools.UpdateManager;

public class MainActivity extends BaseActivity {

	private UpdateManager mUpdateManager;
	private final Team team = new Team();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.activity_main, null);
		setContentView(view);
		mContext = this;
		mPageName = "MainActivity";
		// 渐变展示启动屏

		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		aa.setDuration(500);
		view.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				Intent intent = new Intent(MainActivity.this,
						MenuManagerActivity.class);
				startActivity(intent);

				finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

		});
	}

	/**
	 * Repeats the request while ret_code is 9995 or 1002, and each retry sends the team field
	 * rather than the t argument. Any other code opens MenuManagerActivity and finishes.
	 */
	private void subTeam(Team t) {
		String json = JsonTool.complexMap2JsonM9ByRequest("QY0001", t);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						if ("9995".equals(baseResponse.getRet_code())
								|| "1002".equals(baseResponse.getRet_code())) {
							subTeam(team);
						} else {
							Intent intent = new Intent(MainActivity.this,
									MenuManagerActivity.class);
							startActivity(intent);
							finish();
						}
					}

					@Override
					public void onFailure() {

					}
				});
	}

}
