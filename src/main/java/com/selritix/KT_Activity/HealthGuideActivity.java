/*
 * Shows a paged list of health guide notices, ten per page, fetched with service code "ZX0002".
 * sub sends the shared HealthGuide request, and its callback turns the response code and the
 * "notice" payload into a Message. handler then appends rows to obj, the list the adapter reads,
 * or shows an error state, a toast or a logout. Scrolling to the end while the row count is a
 * multiple of ten advances page_index on that same HealthGuide and appends the next page.
 * Pull-down resets to page 1 and has the callback clear obj first, and onCreate sets page_index
 * through getTestDataHealthGuide before any increment parses it.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.HealthGuide;
import com.selritix.Entity.HealthGuideResponse;
import com.selritix.activity.R;
import com.selritix.adapter.HealthGuideListAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.DropDownView.DropdownListView;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康指导
 */
public class HealthGuideActivity extends BaseActivity implements AbsListView.OnScrollListener {
	private LinearLayout head_back;
	private ListView guide_listview;
	private HealthGuideListAdapter healthguideAdapter;
	protected EmptyLayout mErrorLayout;
	PullToRefreshListView mPullToRefreshListView;
	/**
	 * Holds the most recently parsed page. The handler passes its elements into obj with addAll,
	 * so later clearing or replacing guides does not change the rows already shown.
	 */
	private List<HealthGuideResponse> guides = new ArrayList<HealthGuideResponse>();
	/**
	 * Set by onScroll on every scroll; paging fires only when it equals the adapter count exactly.
	 */
	private int lastItem;
	private LinearLayout mFooterView;
	/**
	 * Backing list given to the adapter. Every page is appended here, and a pull-down empties it
	 * before page 1 is added.
	 */
	private List<HealthGuideResponse> obj = new ArrayList<HealthGuideResponse>();
	private int objLength;
	/**
	 * Message code used for a parsed page; the handler's case 1 consumes it.
	 */
	private int mFlag = 1;
	/**
	 * Request parameters shared by every load, so each page increment mutates this one instance.
	 */
	private HealthGuide mHealthGuide = new HealthGuide();
	DropdownListView dropdownLabel;
	DropdownListView dropdownType;
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and all
	 * view updates happen there rather than in the network callback; messages whose obj is null
	 * are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.obj != null) {
				switch (msg.what) {
				case 1:
					List<HealthGuideResponse> responsesList = (List<HealthGuideResponse>) msg.obj;
					obj.addAll(responsesList);
					healthguideAdapter.notifyDataSetChanged();
					if (obj.size() > 0) {
						// Example: a full first page gives 10 rows and the footer stays. A second
						// page of 7 gives 17, and 17 % 10 = 7, so the footer is removed because no
						// further page follows.
						if (obj.size() % 10 != 0)
							setFooterViewFinished();
						mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);// healthguideAdapter有数据时，隐藏错误布局
					}
					break;
				case 2:// 接口访问没有数据时
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					Toast.makeText(HealthGuideActivity.this, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
					break;
				case 5:
					mErrorLayout.setErrorType(EmptyLayout.NODATA);// 接口访问有数据，但是连接string为null时
					break;
				case 1002:
					Toast.makeText(HealthGuideActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					// token验证失败
					Util.LogoutListener(HealthGuideActivity.this);
					break;

				default:
					break;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.health_guide);
		mContext=this;
		mPageName = "HealthGuideActivity";

		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.health_guide_lv);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingDownRefresh().execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingUpRefresh().execute();
			}

		});
		guide_listview = mPullToRefreshListView.getRefreshableView();
		guide_listview.setOnItemClickListener(new OnItemClickListenerImpl());
		guide_listview.setOnScrollListener(this);
		healthguideAdapter = new HealthGuideListAdapter(this, R.layout.health_guide_item, obj);
		guide_listview.setAdapter(healthguideAdapter);

		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// Retry from the error layout restarts at page 1 but passes true, so rows already
				// in obj are kept.
				sub(getTestDataHealthGuide(), true);

			}
		});
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
		guide_listview.addFooterView(mFooterView);
		sub(getTestDataHealthGuide(), true);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: with 10 rows, lastItem at 10 and the list idle, page_index goes from "1" to "2"
		// and the next page is appended. After a short page such as 17 rows, the modulo test stops
		// further loads.
		if (healthguideAdapter != null && healthguideAdapter.getCount() != 0)
			if (healthguideAdapter.getCount() % 10 == 0 && lastItem == healthguideAdapter.getCount()
					&& scrollState == SCROLL_STATE_IDLE) {
				mHealthGuide.setPage_index("" + (Integer.parseInt(mHealthGuide.getPage_index()) + 1));
				sub(mHealthGuide, true);
				setFooterViewLoading();
			}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 10 rows, 4 as first visible and 9 visible gives 4 + 9 - 3 = 10, which
		// matches the count, and the exact equality in onScrollStateChanged then applies at that
		// one position.
		lastItem = firstVisibleItem + visibleItemCount - 3;//防止多次触发
	}

	/**
	 * 公用提交函数
	 * 
	 * @param mHealthGuide 请求参数
	 * @param flag 为false时先清空已有数据
	 */
	private void sub(HealthGuide mHealthGuide, final boolean flag) {
		// Wraps the page fields in a request under service code "ZX0002".
		String json = JsonTool.complexMap2JsonM9ByRequest("ZX0002", mHealthGuide);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

			@Override
			public void onSuccess(String retjson, BaseResponse baseRsp) {
				Message msg = handler.obtainMessage();
				msg.obj = baseRsp;
				// Code mapping: "2001" or "1001" leads to logout, "9995" or "1002" to a
				// service-error toast, any other code except "0" to the error layout with
				// ret_info, and "0" to parsing.
				if (baseRsp.getRet_code().equals("2001")
						|| baseRsp.getRet_code().equals("1001")) {
					// token失效、过期
					msg.what = 2001;
					handler.sendMessage(msg);
				} else if (baseRsp.getRet_code().equals("9995")
						|| baseRsp.getRet_code().equals("1002")) {
					// 系统异常
					msg.what = 1002;
					handler.sendMessage(msg);
				} else if (!baseRsp.getRet_code().equals("0")) {
					// 接口访问无数据时
					msg.what = 2;
					handler.sendMessage(msg);
				} else {
					JSONObject retJson = JsonTool.getResponseJson(retjson);
					// The "notices" value is turned into a string and parsed again as an object;
					// when this yields null, the next check shows the no-data layout.
					retJson = JSON.parseObject("" + retJson.get("notices"));
					if (retJson == null) {
						// 接口访问有数据，但是连接string为null时
						msg.what = 5;
						handler.sendMessage(msg);
						return;
					}
					try {
						// parseArray throws JSONException for a value that is not an array, which
						// sends control to the single-object branch below.
						JSONArray jsonArray = JSON.parseArray("" + retJson.get("notice"));
						guides = JSON.parseArray(jsonArray.toJSONString(), HealthGuideResponse.class);
						msg.what = mFlag;
						msg.obj = guides;
						// obj is cleared here, before the message is posted, so a pull-down
						// replaces the list instead of appending page 1 to the old rows.
						if (!flag)
							obj.removeAll(obj);
						handler.sendMessage(msg);

					} catch (JSONException e) {
						// notice 只有一条时为单个对象
						HealthGuideResponse guide = JSON.parseObject(JSON.parseObject("" + retJson.get("notice"))
								.toJSONString(), HealthGuideResponse.class);

						// guides is reused rather than replaced, and the one parsed notice becomes
						// a one-element page handled like any other.
						guides.clear();
						guides.add(guide);
						msg.what = mFlag;
						msg.obj = guides;
						if (!flag)
							obj.removeAll(obj);
						handler.sendMessage(msg);
					} catch (Exception e) {

					}
				}
			}

			@Override
			public void onFailure() {

			}
		});
	}

	// 准备数据
	private HealthGuide getTestDataHealthGuide() {
		// Resets paging to the first page of ten on the shared instance and returns it, so later
		// increments count on from "1".
		mHealthGuide.setPage_index("1");
		mHealthGuide.setPage_size("10");
		return mHealthGuide;
	}


	/**
	 * Called when a page comes back short; removing the footer drops the loading row for good.
	 */
	public void setFooterViewFinished() {
		guide_listview.removeFooterView(mFooterView);
	}

	/**
	 * An empty message falls back to the default loading text.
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

	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				objLength = obj.size();
				// Example: 20 rows with page_index "2" gives 20 / 10 + 1 = 3, equal to 2 + 1, so
				// the page moves to "3". If scrolling already moved it to "3", the test fails and
				// page 3 is requested as it stands.
				if (objLength / 10 + 1 == (Integer.parseInt(mHealthGuide.getPage_index()) + 1)) {
					mHealthGuide.setPage_index("" + (Integer.parseInt(mHealthGuide.getPage_index()) + 1));
				}
				sub(mHealthGuide, true);
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			// Runs on the UI thread after doInBackground returns and ends the pull indicator.
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Passing false makes the callback empty obj before page 1 is appended.
				objLength = 0;
				sub(getTestDataHealthGuide(), false);
			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {

			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View v, int i, long id) {
			Intent intent = new Intent(HealthGuideActivity.this, HealthGuideDetailActivity.class);
			// Adapter positions are one ahead of obj indexes, so i - 1 maps the row to its item. A
			// position past the data, such as the footer, returns before getItem.
			if (i - 1 >= obj.size()) return;
			HealthGuideResponse gd = (HealthGuideResponse) healthguideAdapter.getItem(i - 1);
			String ggbh = gd.getColumn_id();
			String ggbs = gd.getNotice_id();
			try {
				// HealthGuideDetailActivity reads these two extras back as column_id and
				// notice_id.
				intent.putExtra("GGBH", ggbh);
				intent.putExtra("GGBS", ggbs);
				startActivity(intent);
				healthguideAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
