/*
 * Loads a paged list of emergency categories from the HI3003 service into a ListView, with a
 * search box, a retry layout and loading of further pages when the list is scrolled to the bottom.
 * sub hands the shared request object to NetUtil with a callback. The callback turns the reply
 * into a Message with a numeric what code, and the handler updates obj, the footer and the
 * EmptyLayout state. A search or retry resets PINDEX to 1 and sets sendMsgBySearchFlag so the
 * handler replaces the rows, while onScrollStateChanged raises PINDEX and appends. Tapping a row
 * opens EmergencyTypeListActivity with that row's JJFLBH.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.selritix.Entity.EmergencyType;
import com.selritix.Entity.EmergencyTypeResponse;
import com.selritix.activity.R;
import com.selritix.adapter.EmergencyTypeAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/****
 * 
 * @说明：急救医学分类
 */
public class EmergencyTypeActivity extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Search text sent as JJFLMC on every request, page loads included; it stays null until the
	 * search button is first pressed.
	 */
	private String jjmc = null;
	private ListView emergency_lv = null;// 急救医学分类界面展示ListView
	/**
	 * Rows parsed from the latest reply; the callback refills or replaces it and passes it to the
	 * handler, which copies it into obj.
	 */
	private List<EmergencyTypeResponse> emergencytypes = new ArrayList<EmergencyTypeResponse>();// 急救医学分类集合临时储存器
	/**
	 * The adapter was built on this instance, so it is only ever cleared and appended to, never
	 * reassigned.
	 */
	private List<EmergencyTypeResponse> obj = new ArrayList<EmergencyTypeResponse>();// 滚动加载的急救医学分类集合

	protected EmptyLayout mErrorLayout;// 自定义封装了的显示各种情况的ErrorLayout
	private EmergencyTypeAdapter emergencytypeAdapter;// 急救医学分类适配器
	/**
	 * Index of the last visible data row, set in onScroll and compared with the adapter count to
	 * detect the bottom of the list.
	 */
	private int lastItem;// listview拖拽到底部滚动属性
	/**
	 * Set when a next-page request starts and cleared by every handled message, so a second scroll
	 * cannot send another request before a reply or failure arrives.
	 */
	private boolean mLoadingMore = false;// 正在加载下一页
	private LinearLayout mFooterView; // 底部加载条布局
	private LinearLayout head_back;// 头部返回
	private TextView search_sea;// 搜索
	private EditText search_edt;// 搜索录入
	/**
	 * Set by the search and retry clicks and cleared by the handler after it empties obj; the
	 * callback also checks it to empty emergencytypes.
	 */
	private boolean sendMsgBySearchFlag = false; // 标记按查询发送的消息

	/* 重写activity的onCreate方法，入口 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_enmergency_type);
		mContext = this;
		mPageName = "EmergencyTypeActivity";
		// 触发后退按钮
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// 初始化参数
		emergency_lv = (ListView) super.findViewById(R.id.knowledge_enmergency_listview);
		emergency_lv.setOnItemClickListener(
				new OnItemClickListenerImpl());
		emergency_lv.setOnScrollListener(this);
		// The footer is added before setAdapter, which older Android versions require; handler
		// case 1 adds it back after setFooterViewFinished has removed it.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null); // 下拉加载
		emergency_lv.addFooterView(mFooterView);

		search_sea = (TextView) findViewById(R.id.disease_sea);
		search_edt = (EditText) findViewById(R.id.disease_edt);

		search_sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 触发加载图片
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				jjmc = search_edt.getText().toString();
				// getTestDataEmergency resets PINDEX to 1 on the shared request object, so a
				// search always starts from the first page.
				sub(getTestDataEmergency());
			}
		});

		/* 重新加载 */
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sub(getTestDataEmergency());
			}
		});

		emergencytypeAdapter = new EmergencyTypeAdapter(this, R.layout.knowledge_list, obj);
		emergency_lv.setAdapter(emergencytypeAdapter);

		// On the first load jjmc is null and the flag is false, so the rows are appended to the
		// empty obj.
		sub(getTestDataEmergency());// 加载服务数据
	}

	/* 页面数据加载(从网络或其他地方获取JSON；二次封装数据) */
	private void sub(EmergencyType emergencyType) {
		// The current search text is applied again on each call, so pages loaded by scrolling keep
		// the filter of the last search.
		emergencyType.setJJFLMC(jjmc);
		String json = JsonTool.complexMap2JsonM9("HI3003", emergencyType);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
			// 服务API调用成功返回时回执；通过handler处理界面数据
			@Override
			public void onSuccess(String retjson, BaseResponse baseResponse) {
				// 按查询查询条件时，清空集合
				if (sendMsgBySearchFlag) {
					emergencytypes.clear();
				}
				Message msg = handler.obtainMessage();
				msg.obj = baseResponse;
				// Codes 2001 and 1001 take the logout path, and 9995 and 1002 show a service-error
				// toast; any other code is parsed as data.
				if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
					msg.what = 2001;
					handler.sendMessage(msg);
				} else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
					msg.what = 1002;
					handler.sendMessage(msg);
				} else {
					JSONObject json = JsonTool.getResponseJson(retjson);

					// The body is nested: EMERGENCY_TYPE_LIST holds PCOUNT and the EMERGENCY_TYPE
					// rows.
					json = JSON.parseObject("" + json.get("EMERGENCY_TYPE_LIST"));

					// PCOUNT is compared as text, so a number 0 and a string "0" both mean no
					// rows.
					if ("0".equals("" + json.get("PCOUNT"))) {
						msg.what = 3;
						handler.sendMessage(msg);
					} else {

						try {
							JSONArray json2 = JSON.parseArray("" + json.get("EMERGENCY_TYPE"));
							emergencytypes = JSON.parseArray(json2.toJSONString(), EmergencyTypeResponse.class);
							msg.what = 1;
							msg.obj = emergencytypes;
						} catch (JSONException e) {
							// 只有一条记录时返回的是对象而不是数组
							EmergencyTypeResponse ar = JSON.parseObject(
									JSON.parseObject("" + json.getString("EMERGENCY_TYPE")).toJSONString(),
									EmergencyTypeResponse.class);
							emergencytypes.clear();
							emergencytypes.add(ar);
							msg.what = 1;
							msg.obj = emergencytypes;
						} catch (Exception e) {
							// msg.obj still holds baseResponse here, and case 2 of the handler
							// reads its ret_info for the toast.
							msg.what = 2;
						}

						handler.sendMessage(msg);
					}

				}

			}

			/* HTTP请求失败回执 */
			@Override
			public void onFailure() {
				handler.sendEmptyMessage(4);
			}
		});
	}

	/* 在此获取滚动事件 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (emergencytypeAdapter == null || emergencytypeAdapter.getCount() == 0) {
			return;
		}
		// 判断是否滚动到底部
		if ((emergencytypeAdapter.getCount()) % 10 != 0) {
			setFooterViewFinished();
			return;
		}

		// Fires only when scrolling has stopped on the last row: with an adapter count of 20 plus
		// the footer, firstVisibleItem 10 and 11 visible items give lastItem 20, which equals the
		// count.
		if (!mLoadingMore && lastItem == emergencytypeAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {// 加载更多功能的代码
			// PINDEX is held as a string and must parse as an integer. getTestDataEmergency starts
			// it at 1.
			mEmergencyType.setPINDEX("" + (Integer.parseInt(mEmergencyType.getPINDEX()) + 1));
			mLoadingMore = true;
			sub(mEmergencyType);
			setFooterViewLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Log.e("lastItem", String.valueOf(lastItem));
		Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount", String.valueOf(visibleItemCount));
		lastItem = firstVisibleItem + visibleItemCount - 1;// 减1是为了去除最底部的“正在加载”那一项
	}

	/**
	 * Shows the footer, its progress bar and its text; an empty loadMsg falls back to the default
	 * 加载中 text.
	 */
	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView.findViewById(R.id.text);

		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		if ("".equals(loadMsg)) {
			text.setText("加载中");
		} else {
			text.setText(loadMsg);
		}
	}

	public void setFooterViewLoading() {
		setFooterViewLoading("");
	}

	public void setFooterViewFinished() {
		emergency_lv.removeFooterView(mFooterView);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Cleared first for every message type, so a failed or empty page load also lets the
			// next scroll try again.
			mLoadingMore = false;
			// 按查询查询条件时，设置可以加载更多信息
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
				// Only a search or reload sets the flag, so those replace the list while page
				// loads append to it.
				obj.clear();
				emergencytypeAdapter.notifyDataSetChanged();
			}
			switch (msg.what) {
			case 1:
				List<EmergencyTypeResponse> responsesList = (List<EmergencyTypeResponse>) msg.obj;
				obj.addAll(responsesList);

				if (obj.size() > 0) {
					// Adds back the footer that a short page or an earlier search removed, so a
					// new full result can page again.
					if (emergency_lv.getFooterViewsCount() == 0) {
						emergency_lv.addFooterView(mFooterView);
					}
					// A total that is not a multiple of 20 means the last reply was a short page:
					// 20 + 7 = 27 removes the footer, while 40 keeps it.
					if (obj.size() % 20 != 0) {
						setFooterViewFinished();
					}
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);// 显示正常界面
					emergencytypeAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);// 显示加载失败界面
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(EmergencyTypeActivity.this, baseResponse.getRet_info().toString(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// A page past the last one, after rows are shown, only ends paging.
				if (!obj.isEmpty()) {
					setFooterViewFinished();
					break;
				}
				mErrorLayout.setErrorType(EmptyLayout.NODATA);// 显示没有数据界面
				break;
			case 4:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);// 显示加载失败界面
				break;
			case 1002:
				Toast.makeText(EmergencyTypeActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(EmergencyTypeActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/* 列表项点击监听内部类 */
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		/**
		 * 每行item点击触发的事件
		 */
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// 底部加载条不对应数据
			if (position >= obj.size()) {
				return;
			}
			Intent intent = new Intent(EmergencyTypeActivity.this, EmergencyTypeListActivity.class);
			// 取到分类编号，通过Intent传到下一个界面
			String jjflbh = obj.get(position).getJJFLBH();
			try {
				intent.putExtra("JJFLBH", jjflbh);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/* 急诊类型 */
	private EmergencyType mEmergencyType = new EmergencyType();

	/**
	 * Resets paging to page 1 with 20 rows per page on the single shared request object; sub adds
	 * the search term afterwards.
	 */
	private EmergencyType getTestDataEmergency() {
		mEmergencyType.setPINDEX("1");
		mEmergencyType.setPSIZE("20");
		return mEmergencyType;
	}

}
