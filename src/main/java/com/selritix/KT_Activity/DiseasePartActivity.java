/*
 * Shows a searchable, paged list of body parts from a web service and opens that part's disease
 * list when a row is tapped. onCreate sets up the views and sends the first request. sub copies
 * the search text into the shared DiseasePart request object and posts it through NetUtil; the
 * callback turns each reply into a message code for handler. handler does all adding to and
 * clearing of the displayed list obj and decides when the footer goes. The scroll callbacks ask
 * for the next page by raising PINDEX on the same request object, and getTestDataRegDiseasePart
 * resets it to page 1 before any fresh load.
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
import com.selritix.Entity.DiseasePart;
import com.selritix.Entity.DiseasePartResponse;
import com.selritix.activity.R;
import com.selritix.adapter.DiseasePartAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class DiseasePartActivity extends BaseActivity implements
		AbsListView.OnScrollListener {

	private ListView disease_part_lv;
	/**
	 * Scratch list written by the network callback. It is cleared on each reply, filled with the
	 * parsed rows and handed to handler in the message; the adapter never sees it directly.
	 */
	private List<DiseasePartResponse> diseases = new ArrayList<DiseasePartResponse>();
	private EditText disease_part_edt;
	private TextView disease_part_sea;
	private LinearLayout mFooterView;
	private LinearLayout head_back;
	private TextView head_title, tv_back;
	protected EmptyLayout mErrorLayout;
	/**
	 * Rows behind the adapter. Each successful page is appended, and the list is emptied only when
	 * the reply to a search or retry is handled.
	 */
	private List<DiseasePartResponse> obj = new ArrayList<DiseasePartResponse>();
	private DiseasePartAdapter diseasePartAdapter;

	/**
	 * Set by the search and retry clicks. The next reply of any kind first empties obj and
	 * restores the footer, so old rows stay visible until that reply arrives.
	 */
	private boolean sendMsgBySearchFlag = false;// 标识是否搜索，刷新
	/**
	 * Stops repeated idle scroll events from sending the same next page twice; handleMessage
	 * resets it on every message.
	 */
	private boolean mLoadingMore = false;
	/**
	 * Search text copied into each request by sub. It is null until the first search click, and
	 * the retry click reuses the last value without rereading the box.
	 */
	private String bwmc;
	/**
	 * One request object shared by the first load, searches and paging; paging raises its PINDEX
	 * in place.
	 */
	private DiseasePart mDiseasePart = new DiseasePart();
	/**
	 * Created on the activity's thread, so messages sent from the NetUtil callback are handled
	 * where views may be touched.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingMore = false;
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
				obj.clear();
				diseasePartAdapter.notifyDataSetChanged();
				// An earlier short page may have removed the footer; adding it back lets the new
				// result page again.
				if (disease_part_lv.getFooterViewsCount() == 0) {
					disease_part_lv.addFooterView(mFooterView);
				}
			}

			switch (msg.what) {

			case 1:

				// Case 1 carries the parsed page as a list, and it is appended so that pages
				// accumulate.
				List<DiseasePartResponse> responsesList = (List<DiseasePartResponse>) msg.obj;
				obj.addAll(responsesList);
				// With pages of 20, totals such as 20 or 40 keep the footer, while 20 + 7 = 27
				// removes it and ends paging.
				if (obj.size() > 0) {
					// 如果当前获取总数不是20的整数倍说明加载完毕，否则底页显示加载中
					if (obj.size() % 20 != 0) {
						setFooterViewFinished();
					}

					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					diseasePartAdapter.notifyDataSetChanged();
				}

				break;
			// 解析失败，提示返回信息
			case 2:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// On a parse failure msg.obj is still the BaseResponse the callback set first, so
				// its ret_info text is shown.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(DiseasePartActivity.this,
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
				// With no rows shown, as on an empty first load or search, the no-data view
				// replaces the list.
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
				break;

			case 4:
				// 网络请求失败
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;

			case 1002:

				Toast.makeText(DiseasePartActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();

				break;
			case 2001:
				// Reply codes 2001 and 1001 arrive here; after the logout helper runs, control
				// falls into default, which does nothing more.
				Util.LogoutListener(DiseasePartActivity.this);
			default:

				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disease_part);
		mContext = this;
		mPageName = "DiseasePartActivity";
		
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DiseasePartActivity.this.finish();
			}
		});
		disease_part_lv = (ListView) findViewById(R.id.disease_part_lv);
		disease_part_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		disease_part_lv.setOnScrollListener(this);
		// Inflated once; setFooterViewFinished removes this instance and handler adds the same one
		// back.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		disease_part_lv.addFooterView(mFooterView);// 设置列表底部视图

		disease_part_sea = (TextView) findViewById(R.id.disease_sea);
		disease_part_edt = (EditText) findViewById(R.id.disease_edt);

		disease_part_sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				// The box is read only on this click, so editing it without pressing search leaves
				// later page requests unchanged.
				bwmc = disease_part_edt.getText().toString();
				sub(getTestDataRegDiseasePart());

			}
		});
		// Looked up before the first sub call below, because handler sets its state on every
		// reply.
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sub(getTestDataRegDiseasePart());
			}
		});

		// 适配器
		diseasePartAdapter = new DiseasePartAdapter(this, R.layout.common_item,
				obj);

		// 设置适配器
		disease_part_lv.setAdapter(diseasePartAdapter);
		// The first load asks for page 1 with bwmc still null, so no name filter is applied.
		sub(getTestDataRegDiseasePart());
	}

	private void sub(DiseasePart mDiseasePart) {
		// Next-page requests carry the current search text too, so later pages stay within the
		// same search.
		mDiseasePart.setBWMC(bwmc);
		// Builds the request string from the service code and the request object.
		String json = JsonTool.complexMap2JsonM9("HI1003",
				mDiseasePart);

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

						} else if (baseResponse.getRet_code().equals(
								"9995")
								|| baseResponse.getRet_code().equals(
										"1002")) {
							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							JSONObject json = JsonTool.getResponseJson(retjson);

							json = JSON
									.parseObject(""
											+ json.get("PART_LIST"));
							if ("0".equals("" + json.get("PCOUNT"))){
								//处理没有病症信息
								msg.what = 3;
								handler.sendMessage(msg);
							}else{
								try {

									// If PART holds one object rather than an array, this parse
									// throws JSONException and the catch below wraps that object
									// in a one-item list.
									JSONArray json2 = JSON.parseArray(""
											+ json.get("PART"));
									diseases = JSON.parseArray(
											json2.toJSONString(),
											DiseasePartResponse.class);
									msg.what = 1;
									msg.obj = diseases;
								} catch (JSONException e) {
									DiseasePartResponse ar = JSON.parseObject(
											JSON.parseObject(
													""
															+ json.get("PART"))
													.toJSONString(),
											DiseasePartResponse.class);
									msg.what = 1;
									diseases.clear();
									diseases.add(ar);
									msg.obj = diseases;

								} catch (Exception e) {
									// Any other parse failure becomes case 2, with msg.obj left as
									// the BaseResponse.
									msg.what = 2;

								}
								handler.sendMessage(msg);
							}

						}
					}

					@Override
					public void onFailure() {
						// Case 4 shows the network-error view, and clicking it retries from page
						// 1.
						handler.sendEmptyMessage(4);
					}
				});

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		if (diseasePartAdapter == null || diseasePartAdapter.getCount() == 0)
			return;
		// 如果当前获取页面个数不满10个说明完毕，，否则底页显示加载中
		if ((diseasePartAdapter.getCount() % 10 != 0)) {
			// A row count that is not a multiple of 10, such as 27, means the last page was short,
			// so paging stops.
			setFooterViewFinished();

		} else if (!mLoadingMore && lastItem == diseasePartAdapter.getCount()
				&& arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// PINDEX is kept as a string, so "1" becomes "2" for the second page.
			mDiseasePart.setPINDEX(""
					+ (Integer.parseInt(mDiseasePart.getPINDEX()) + 1));
			mLoadingMore = true;
			sub(mDiseasePart);
			setFooterViewLoading();
		}

	}

	/**
	 * Position of the last visible ListView item, footer included. With 20 rows the footer is at
	 * position 20, so it equals the adapter count only while the footer is on screen.
	 */
	private int lastItem;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 是否滑到最后
		Log.e("lastItem", String.valueOf(lastItem));
		Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount", String.valueOf(visibleItemCount));
		// Example: first visible 12 with 9 visible gives 12 + 9 - 1 = 20.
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
		// Without the footer lastItem can no longer reach the adapter count, so no further pages
		// are requested until a search or retry adds it back.
		disease_part_lv.removeFooterView(mFooterView);
	}

	// 重置分页参数
	private DiseasePart getTestDataRegDiseasePart() {
		// Page size 20 matches the multiple-of-20 check in handler. The index is kept as a string
		// because the request object stores it that way.
		mDiseasePart.setPINDEX("1");
		mDiseasePart.setPSIZE("20");
		return mDiseasePart;
	}

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(DiseasePartActivity.this,
					DiseasePartListActivity.class);
			// The footer row's position equals obj.size(), so taps on it are ignored.
			if (position >= obj.size()) return;
			// DiseasePartListActivity reads this BWBH from the intent and sends it with each of
			// its requests.
			String bwbh = obj.get(position).getBWBH();
			try {
				intent.putExtra("BWBH", bwbh);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
