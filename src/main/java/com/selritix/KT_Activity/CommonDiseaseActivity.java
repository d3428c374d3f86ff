/*
 * Shows a searchable, paged list of diseases from the HI1001 service and opens
 * DiseaseDetailActivity for a tapped row. Every request goes through sub, which sends the shared
 * mDisease query and turns the reply into a Message for handler. handler then changes obj (the
 * rows the adapter shows), the footer and the EmptyLayout state. A search or retry resets the page
 * to 1 and raises sendMsgBySearchFlag, so the next reply replaces the rows. Scrolling to the
 * footer at idle raises PINDEX and appends the next page, and mLoadingMore stops further scroll
 * requests until handler gets a reply.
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

public class CommonDiseaseActivity extends BaseActivity implements AbsListView.OnScrollListener {
	private LinearLayout head_back;// 头部返回
	private TextView head_title;// 头部标题
	private TextView tv_back;// 头部返回文字


	private ListView common_disease_lv;
	private CommonDiseaseAdapter commonDiseaseAdapter;
	private String jbmc = null;
	/**
	 * Holds the rows parsed from the latest reply; handler copies them into obj with addAll.
	 */
	private List<DiseaseResponse> diseases = new ArrayList<DiseaseResponse>();

	/**
	 * Rows shown by the adapter and indexed by item clicks; handler fills and clears it.
	 */
	private List<DiseaseResponse> obj = new ArrayList<DiseaseResponse>();
	/**
	 * Set by search and retry so that handler first empties obj, making the reply replace the rows
	 * instead of being appended.
	 */
	private boolean sendMsgBySearchFlag = false;// 点击查询
	/**
	 * Position of the last visible row, footer included, set by onScroll and compared with the
	 * adapter count to detect the footer.
	 */
	private int lastItem;
	/**
	 * True from a scroll-triggered page request until handler receives any message, so one scroll
	 * does not send several requests.
	 */
	private boolean mLoadingMore = false;
	private LinearLayout mFooterView;
	protected EmptyLayout mErrorLayout;
	private TextView common_disease_sea;// 搜索
	private EditText common_disease_edt;// 搜索框

	/**
	 * Single query object reused for every request; the search name and page index set on it
	 * persist between calls.
	 */
	private Disease mDisease = new Disease();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_disease);
		mContext = CommonDiseaseActivity.this;
		mPageName = "CommonDiseaseActivity";
		head_back = (LinearLayout) findViewById(R.id.head_back);// 返回
		head_title = (TextView) findViewById(R.id.head_title);// 标题
		tv_back = (TextView) findViewById(R.id.tv_back);// 返回标题
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				CommonDiseaseActivity.this.finish();
			}

		});

		common_disease_lv = (ListView) findViewById(R.id.common_disease_lv);
		common_disease_lv.setOnItemClickListener(new OnItemClickListenerImpl());// 病种列表点击监听
		common_disease_lv.setOnScrollListener(this);// 滚动加载监听

		common_disease_sea = (TextView) findViewById(R.id.disease_sea);// 搜索
		common_disease_edt = (EditText) findViewById(R.id.disease_edt);// 搜索框
		common_disease_sea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The search reads the text box once here; later page requests reuse the
						// same term through mDisease.
						mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
						sendMsgBySearchFlag = true;
						jbmc = common_disease_edt.getText().toString();
						sub(getTestDataDisease());
					}
				});
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry keeps the previous jbmc because it does not read the text box.
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				sub(getTestDataDisease());
			}
		});

		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
		common_disease_lv.addFooterView(mFooterView);

		commonDiseaseAdapter = new CommonDiseaseAdapter(CommonDiseaseActivity.this,R.layout.common_item, obj);
		common_disease_lv.setAdapter(commonDiseaseAdapter);

		// First load: page 1 with jbmc still null, and no search flag because obj is already
		// empty.
		sub(getTestDataDisease());
	}

	/**
	 * 根据病种名称查询
	 */
	private void sub(Disease d) {
		// The name is written into the shared object on every call, so a page request keeps the
		// current search term.
		d.setJBMC(jbmc);
		String json = JsonTool.complexMap2JsonM9("HI1001", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,BaseResponse baseResponse) {

						diseases.clear();
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						// Codes 2001 and 1001 go to the logout path, codes 9995 and 1002 show a
						// service error, and any other code is parsed as data.
						if (baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handler.sendMessage(msg);
						}else {

							JSONObject json = JsonTool.getResponseJson(retjson);
							json = JSON.parseObject(json.get("DISEASE_LIST") + "");
							// A null list or a PCOUNT of "0" is sent as what 3.
							if (json != null&&!"0".equals(json.get("PCOUNT")+"")) {

								
								// DISEASE is normally an array; if parsing it as an array raises
								// JSONException, it is read as one object and wrapped in a
								// one-element list.
								try {
									JSONArray json2=JSON.parseArray(json.get("DISEASE")+"");
									
									diseases = JSON.parseArray(json2.toJSONString(),DiseaseResponse.class);
									
									msg.what = 1;
									msg.obj = diseases;
								} catch (JSONException e) {
									DiseaseResponse ar =JSON.parseObject(JSON.parseObject(json.get("DISEASE") + "").toJSONString(), DiseaseResponse.class); 
									diseases.clear();
									diseases.add(ar);
									msg.what = 1;
									msg.obj = diseases;
								}catch (Exception e) {
									msg.what=2;				
								}
								

								handler.sendMessage(msg);
							} else {
								msg.what = 3;
								handler.sendMessage(msg);
							}
						}
					}

					@Override
					public void onFailure() {
						// A failure carries no object; handler case 4 only adjusts the layout and
						// the page index.
						handler.sendEmptyMessage(4);
					}
				});
	}

	/**
	 * 上拉监听事件
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Nothing to page while the list is empty.
		if (commonDiseaseAdapter == null || commonDiseaseAdapter.getCount() == 0) {
			return;
		}
		// Example: 20 rows gives 20 % 10 = 0, so paging may go on; 25 rows removes the footer.
		if (commonDiseaseAdapter.getCount()%10!=0) {
			setFooterViewFinished();
		} else if (!mLoadingMore && lastItem == commonDiseaseAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The footer sits at position getCount(), so lastItem equals the count only when it is
			// on screen. With 20 rows the footer is position 20, and PINDEX goes from "1" to "2".
			mDisease.setPINDEX((Integer.parseInt(mDisease.getPINDEX()) + 1) + "");
			mLoadingMore = true;
			sub(mDisease);
			setFooterViewLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		Log.e("lastItem", String.valueOf(lastItem));
		Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount", String.valueOf(visibleItemCount));
		// Example: first visible 12 with 9 visible gives 20.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * 设置每一页开始加载的时候动画
	 */
	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView.findViewById(R.id.text);
		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		// An empty message shows the default loading text.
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
		// Case 1 adds the footer back after a search has emptied obj.
		common_disease_lv.removeFooterView(mFooterView);
	}

	/**
	 * 点击病种列表事件
	 */
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent = new Intent(CommonDiseaseActivity.this,
					DiseaseDetailActivity.class);
			// The footer row has position obj.size(), so taps on it are ignored.
			if (position >= obj.size()) return;
			String jbbh = obj.get(position).getJBBH();
			try {
				intent.putExtra("JBBH", jbbh);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Any reply, errors included, lets scroll paging request again.
			mLoadingMore = false;
			if (sendMsgBySearchFlag) {
				// 查询
				sendMsgBySearchFlag = false;
				// This runs before the switch, so a new search result replaces the old rows.
				obj.clear();//清空
				commonDiseaseAdapter.notifyDataSetChanged();
			}
			switch (msg.what) {
			case 1:
				// 搜索成功
				@SuppressWarnings("unchecked")
				List<DiseaseResponse> responsesList = (List<DiseaseResponse>) msg.obj;
				// Restores a footer removed by an earlier short result once a fresh search starts
				// from an empty list.
				if (obj.isEmpty() && common_disease_lv.getFooterViewsCount() == 0) {
					common_disease_lv.addFooterView(mFooterView);
				}
				obj.addAll(responsesList);
				
				// A total that is not a multiple of 20 means the last page came back short.
				// Example: 40 keeps the footer, 45 removes it.
				if (obj.size()%20!=0) {
					// 没有加载更多数据
					setFooterViewFinished();
				}
				mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				commonDiseaseAdapter.notifyDataSetChanged();
				break;
			case 2:
				// 解析数据异常
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// This is the BaseResponse set at the start of onSuccess, since parsing failed
				// before msg.obj was replaced.
				BaseResponse baseResponse = (BaseResponse)msg.obj;
				Toast.makeText(CommonDiseaseActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// 没有数据. A page past the last one, after rows are shown, only ends paging.
				if (!obj.isEmpty()) {
					setFooterViewFinished();
					break;
				}
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
				break;
			case 4:
				// 网络请求失败
				if (obj.isEmpty()) {
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				} else {
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				}
				// Undoes the scroll increment so the next scroll asks for the same page again.
				// Example: a failed page 3 sets PINDEX back to "2". Page 1 is never lowered.
				int pindex = Integer.parseInt(mDisease.getPINDEX());
				if (pindex > 1) {
					mDisease.setPINDEX((pindex - 1) + "");
				}
				break;
			case 1002:
				Toast.makeText(CommonDiseaseActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(CommonDiseaseActivity.this);
			default:
				break;
			}
		};
	};
	/**
	 * Used for the first load, search and retry; it returns mDisease itself, so any later paging
	 * continues from this reset.
	 */
	private Disease getTestDataDisease() {
		// Pages are counted from "1" here. Paging increments this same object.
		mDisease.setPINDEX("1");;
		mDisease.setPSIZE("20");// 默认20条
		return mDisease;
	}
}
