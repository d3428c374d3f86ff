/*
 * Shows the diseases of one body part as a searchable list loaded 20 rows per page from the web
 * service. The part is chosen by the BWBH extra that DiseasePartActivity passes in. onCreate reads
 * the extra and sends the first request. sub copies BWBH and the search text into the shared
 * Disease request object and posts it, and the callback turns the reply into a message code for
 * handler. handler adds to or clears the displayed list and decides when the footer goes;
 * scrolling the footer into view raises PINDEX on the same request object for the next page.
 * Tapping a row opens DiseaseDetailActivity with that disease's JBBH.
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
import com.selritix.Entity.Disease;
import com.selritix.Entity.DiseaseResponse;
import com.selritix.activity.R;
import com.selritix.adapter.CommonDiseaseAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class DiseasePartListActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	/**
	 * Part number from the launching intent. It is sent with every request, searches and later
	 * pages included, so results stay within that part.
	 */
	private String bwbh = null;

	private ListView disease_lv = null;
	/**
	 * Filled by the network callback from each reply and handed to handler; obj is what the
	 * adapter shows.
	 */
	private List<DiseaseResponse> diseases = new ArrayList<DiseaseResponse>();
	private EditText disease_partlist_edt = null;
	private TextView disease_partlist_sea = null;
	private LinearLayout mFooterView;
	private LinearLayout head_back;
	private TextView head_title, tv_back;
	private CommonDiseaseAdapter diseaseAdapter;
	protected EmptyLayout mErrorLayout;
	/**
	 * Adapter's backing list. Replies append to it, and it is emptied only when a search or retry
	 * reply is handled.
	 */
	private List<DiseaseResponse> obj = new ArrayList<DiseaseResponse>();
	/**
	 * Disease-name filter. It is null until a search click, and retries reuse it without rereading
	 * the box.
	 */
	private String jbmc = null;
	@SuppressWarnings("unused")
	private int mFlag = 1;

	/**
	 * A search or retry sets this, so the next reply of any code first empties the list and
	 * restores the footer.
	 */
	private boolean sendMsgBySearchFlag = false;// 标识是否搜索，刷新
	/**
	 * Stops repeated idle scroll events from requesting the same next page; every handled message
	 * resets it.
	 */
	private boolean mLoadingMore = false;
	/**
	 * Reused request object: getTestDataDisease resets its page to 1, and paging increments it in
	 * place.
	 */
	private Disease mDisease = new Disease();

	/**
	 * Bound to the activity's thread, so the NetUtil callbacks reach views only through this
	 * handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingMore = false;
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
				obj.clear();
				diseaseAdapter.notifyDataSetChanged();
				// Adds back the footer that an earlier short page removed, so the new result can
				// page.
				if (disease_lv.getFooterViewsCount() == 0) {
					disease_lv.addFooterView(mFooterView);
				}
			}

			switch (msg.what) {

			case 1:

				List<DiseaseResponse> responsesList = (List<DiseaseResponse>) msg.obj;
				obj.addAll(responsesList);
				// Example: page 1 gives 20 rows and keeps the footer; a second page of 13 gives
				// 33, which is not a multiple of 20, so the footer goes and paging ends.
				if (obj.size() > 0) {
					// 如果当前获取总数不是20的整数倍说明加载完毕，否则底页显示加载中
					if (obj.size() % 20 != 0) {
						setFooterViewFinished();
					}

					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					diseaseAdapter.notifyDataSetChanged();
				}

				break;
			// 解析失败，提示返回信息
			case 2:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// msg.obj is the BaseResponse the callback stored first, because the failed parse
				// never replaced it.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(DiseasePartListActivity.this,
						"" + baseResponse.getRet_info().toString(),
						Toast.LENGTH_SHORT).show();
				break;
			// 用户没有相关病症信息
			case 3:
				// A page past the last one, after rows are shown, only ends paging.
				if (!obj.isEmpty()) {
					setFooterViewFinished();
					break;
				}
				// With no rows shown, as after an empty first load or search, the no-data view
				// appears.
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
				break;

			case 4:
				// 网络请求失败
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;

			case 1002:

				Toast.makeText(DiseasePartListActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();

				break;

			case 2001:
				// After the logout helper runs, control falls into default, which adds nothing.
				Util.LogoutListener(DiseasePartListActivity.this);

			default:

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_disease_list);
		mContext = this;
		mPageName = "DiseasePartListActivity";
		
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DiseasePartListActivity.this.finish();
			}
		});
		disease_lv = (ListView) super
				.findViewById(R.id.knowledge_disease_listview);
		disease_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		disease_lv.setOnScrollListener(this);

		// A single footer instance is inflated; handler removes it and adds it back later.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		disease_lv.addFooterView(mFooterView);// 设置列表底部视图

		disease_partlist_edt = (EditText) findViewById(R.id.disease_edt);
		disease_partlist_sea = (TextView) findViewById(R.id.disease_sea);

		disease_partlist_sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// The filter is taken from the box only on a search click.
				jbmc = disease_partlist_edt.getText().toString();
				sub(getTestDataDisease());
			}
		});
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMsgBySearchFlag = true;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// Retries from page 1 with the last bwbh and jbmc.
				sub(getTestDataDisease());
			}
		});
		// 适配器
		diseaseAdapter = new CommonDiseaseAdapter(this, R.layout.common_item,
				obj);
		// 设置适配器
		disease_lv.setAdapter(diseaseAdapter);

		// Must be read before the first sub, which copies bwbh into the request.
		bwbh = getIntent().getStringExtra("BWBH");
		sub(getTestDataDisease());
	}

	private void sub(Disease mDisease) {
		mDisease.setBWBH(bwbh);
		mDisease.setJBMC(jbmc);
		// Builds the request string from the service code and the Disease object.
		String json = JsonTool.complexMap2JsonM9("HI1001",
				mDisease);
		// Each reply becomes one handler code: 2001 or 1001 go to 2001, 9995 or 1002 go to 1002, a
		// PCOUNT of 0 goes to 3, parsed rows go to 1 and a parse failure goes to 2. A transport
		// failure sends 4.
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						diseases.clear();
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						if (baseResponse.getRet_code()
								.equals("2001")
								|| baseResponse.getRet_code().equals(
									"1001")) {
							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							JSONObject json = JsonTool.getResponseJson(retjson);
							json = JSON.parseObject(""
									+ json.get("DISEASE_LIST"));

							if ("0".equals("" + json.get("PCOUNT"))) {
								// 处理没有病症信息
								msg.what = 3;
								handler.sendMessage(msg);
							} else {
								try {

									// If DISEASE holds a single object rather than an array, this
									// parse throws JSONException and the catch wraps the object in
									// a one-item list for case 1.
									JSONArray json2 = JSON.parseArray(""
											+ json.get("DISEASE"));
									diseases = JSON.parseArray(
											json2.toJSONString(),
											DiseaseResponse.class);
									msg.what = 1;
									msg.obj = diseases;
								} catch (JSONException e) {
									DiseaseResponse ar = JSON
											.parseObject(
													JSON.parseObject(
															"" + json.get("DISEASE"))
															.toJSONString(),
													DiseaseResponse.class);
									msg.what = 1;
									diseases.clear();
									diseases.add(ar);
									msg.obj = diseases;
								} catch (Exception e) {
									msg.what = 2;
								}
								handler.sendMessage(msg);
							}

						}
					}

					@Override
					public void onFailure() {
						handler.sendEmptyMessage(4);
					}
				});

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// There is nothing to page before the first rows arrive.
		if (diseaseAdapter == null || diseaseAdapter.getCount() == 0)
			return;
		// 如果当前获取页面个数不满，，否则底页显示加载中
		if ((diseaseAdapter.getCount() % 10 != 0)) {
			// Example: 33 rows is not a multiple of 10, so paging stops.
			setFooterViewFinished();

		} else if (!mLoadingMore && lastItem == diseaseAdapter.getCount()
				&& arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// PINDEX is a string, so "2" becomes "3" for the third page.
			mDisease.setPINDEX("" + (Integer.parseInt(mDisease.getPINDEX()) + 1));
			mLoadingMore = true;
			sub(mDisease);
			setFooterViewLoading();
		}
	}

	/**
	 * Last visible ListView position. The footer is at position diseaseAdapter.getCount(), so
	 * equality means the footer is showing.
	 */
	private int lastItem;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 是否滑到最后
		Log.e("lastItem", String.valueOf(lastItem));
		Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount", String.valueOf(visibleItemCount));
		// Example: first 5 with 16 visible gives 5 + 16 - 1 = 20, the footer of a 20-row list.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * 设置加载中
	 */
	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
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

	/**
	 * 设置加载中
	 */
	public void setFooterViewLoading() {
		setFooterViewLoading("");
	}

	/**
	 * 设置加载完成
	 */
	public void setFooterViewFinished() {
		// A later search or retry adds the footer back, so further pages can be requested then.
		disease_lv.removeFooterView(mFooterView);
	}

	private Disease getTestDataDisease() {
		// Page 1 with size 20; the multiple-of-20 check in handler depends on this size.
		mDisease.setPINDEX("1");
		mDisease.setPSIZE("20");
		return mDisease;
	}

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(DiseasePartListActivity.this,
					DiseaseDetailActivity.class);
			// Positions from obj.size() on belong to the footer, which holds no disease.
			if (position >= obj.size()) return;
			String jbbh = obj.get(position).getJBBH();
			try {
				// DiseaseDetailActivity receives the tapped disease's JBBH under this key.
				intent.putExtra("JBBH", jbbh);
				startActivity(intent);
			} catch (Exception e) {
				
			}

		}
	}

}
