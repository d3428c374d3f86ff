/*
 * Shows a searchable, paged list of medicines from the HI2001 service and opens
 * MedicineDetailActivity for a tapped row. sub sends the shared mMedicines query with the current
 * ypmc, classifies the reply and posts a Message to handler. handler then changes obj, the footer
 * and the EmptyLayout. Search and retry reset PINDEX to 1 and set sendMsgBySearchFlag so that the
 * reply replaces the list. Scrolling to the footer at idle advances PINDEX and appends rows, and
 * mLoadingMore blocks further scroll requests until handler sees the next reply.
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
import com.selritix.Entity.KnowledgeMedicine;
import com.selritix.Entity.KnowledgeMedicineResponse;
import com.selritix.activity.R;
import com.selritix.adapter.CommonMedicineAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonMedicineActivity extends BaseActivity implements AbsListView.OnScrollListener {
	private LinearLayout head_back;
	private ListView common_medicine_lv;
	private CommonMedicineAdapter commonMedicineAdapter;

	private String ypmc = null;
	/**
	 * Rows parsed from the latest reply; handler copies them into obj rather than showing this
	 * list directly.
	 */
	private List<KnowledgeMedicineResponse> medicines = new ArrayList<KnowledgeMedicineResponse>();

	/**
	 * Backing list of the adapter; item clicks read the YPBH of the row at the tapped position.
	 */
	private List<KnowledgeMedicineResponse> obj = new ArrayList<KnowledgeMedicineResponse>();
	/**
	 * Makes handler clear obj before using the next reply, so a search or retry replaces the rows
	 * instead of adding to them.
	 */
	private boolean sendMsgBySearchFlag = false;// 点击查询
	/**
	 * Index of the last visible position, footer included, updated on every scroll callback.
	 */
	private int lastItem;
	/**
	 * Raised when a scroll sends a page request and lowered by handler on any reply, which stops
	 * duplicate page requests.
	 */
	private boolean mLoadingMore = false;
	private LinearLayout mFooterView;
	protected EmptyLayout mErrorLayout;

	private TextView common_medicine_sea;
	private EditText common_medicine_edt;

	/**
	 * One query object shared by every request; it keeps the search name and page index between
	 * calls.
	 */
	private KnowledgeMedicine mMedicines = new KnowledgeMedicine();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_medicine);
		mContext = CommonMedicineActivity.this;
		mPageName = "CommonMedicineActivity";
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				CommonMedicineActivity.this.finish();
			}

		});

		common_medicine_lv = (ListView) findViewById(R.id.common_medicine_lv);
		common_medicine_lv
				.setOnItemClickListener(new OnItemClickListenerImpl());
		common_medicine_lv.setOnScrollListener(this);

		common_medicine_sea = (TextView) findViewById(R.id.disease_sea);
		common_medicine_edt = (EditText) findViewById(R.id.disease_edt);
		common_medicine_sea.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
						sendMsgBySearchFlag = true;
						// Page requests later reuse this term through mMedicines.
						ypmc = common_medicine_edt.getText().toString();
						// A footer removed by an earlier short result is put back before the new
						// search runs.
						if (common_medicine_lv.getFooterViewsCount() == 0) {
							common_medicine_lv.addFooterView(mFooterView);
						}
						sub(getTestDataMedicine());
					}
				});
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// Retry reuses the previous ypmc rather than reading the text box.
				sendMsgBySearchFlag = true;
				sub(getTestDataMedicine());
			}
		});

		// The footer is added before setAdapter, which older Android versions require for footer
		// views.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
		common_medicine_lv.addFooterView(mFooterView);

		commonMedicineAdapter = new CommonMedicineAdapter(CommonMedicineActivity.this, R.layout.common_item,obj);
		common_medicine_lv.setAdapter(commonMedicineAdapter);

		// First load at page 1 with ypmc null; the search flag is not needed because obj starts
		// empty.
		sub(getTestDataMedicine());
	}

	/**
	 * 根据药品名称查询
	 */
	private void sub(KnowledgeMedicine d) {
		// The current name is set on each call, so page requests stay within the last search.
		d.setYPMC(ypmc);
		String json = JsonTool.complexMap2JsonM9("HI2001", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						medicines.clear();
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						// Codes 2001 and 1001 lead to the logout call, codes 9995 and 1002 to a
						// service-error toast, and any other code to parsing.
						if (baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")) {
							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")||baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							JSONObject json = JsonTool.getResponseJson(retjson);
							// The payload sits under MEDICINE_LIST.
							json = JSON.parseObject(json.get("MEDICINE_LIST")+ "");

							// PRCOUNT "0" is reported as no data. PCOUNT "0" while PRCOUNT is not is
							// a page past the last one, sent as what 3 as well.
							if ("0".equals(json.get("PRCOUNT") + "")) {
								msg.what = 3;
								handler.sendMessage(msg);
							} else {
								if (!"0".equals(json.get("PCOUNT") + "")) {

									// MEDICINE is read as an array; if that raises JSONException,
									// it is parsed as a single object and wrapped in a one-element
									// list.
									try {
										JSONArray json2 = JSON.parseArray(json.get("MEDICINE")+ "");

										medicines = JSON.parseArray(json2.toJSONString(),KnowledgeMedicineResponse.class);

										msg.obj = medicines;
										msg.what = 1;
									} catch (JSONException e) {
										KnowledgeMedicineResponse ar = JSON.parseObject(JSON.parseObject(json.getString("MEDICINE") + "")
												.toJSONString(),KnowledgeMedicineResponse.class);
										medicines.clear();
										medicines.add(ar);
										msg.obj = medicines;
										msg.what = 1;
									} catch (Exception e) {
										msg.what = 2;
									}
									handler.sendMessage(msg);
								} else {
									msg.what = 3;
									handler.sendMessage(msg);
								}
							}
						}
					}

					@Override
					public void onFailure() {
						// No payload on failure; handler shows the network error layout.
						handler.sendEmptyMessage(4);
					}
				});
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// No rows means nothing to page.
		if (commonMedicineAdapter == null
				|| commonMedicineAdapter.getCount() == 0) {
			return;
		}
		// A count that is not a multiple of 20 means the last page came back short, so no further
		// page is requested.
		if (commonMedicineAdapter.getCount() % 20 != 0) {
			setFooterViewFinished();
		} else if (!mLoadingMore && lastItem == commonMedicineAdapter.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Reached only when the footer is the last visible row: it sits at position
			// getCount(), so with 20 rows lastItem is 20. PINDEX then goes from "1" to "2".
			mMedicines.setPINDEX((Integer.parseInt(mMedicines.getPINDEX()) + 1)
					+ "");
			// Set before the request so scroll events during it do not send another page.
			mLoadingMore = true;
			sub(mMedicines);
			setFooterViewLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.e("lastItem", String.valueOf(lastItem));
		Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount", String.valueOf(visibleItemCount));
		// Example: first visible 15 with 6 visible gives 20.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	public void setFooterViewFinished() {
		// Removing the footer also stops lastItem from reaching the count, so no further page is
		// asked for.
		common_medicine_lv.removeFooterView(mFooterView);
	}

	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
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

	/**
	 * 点击药品列表条目事件
	 */
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
								long arg3) {
			Intent intent = new Intent(CommonMedicineActivity.this,
					MedicineDetailActivity.class);
			// The footer row has position obj.size(), so taps on it do nothing.
			if (position >= obj.size()) return;
			String ypbh = obj.get(position).getYPBH();
			try {
				intent.putExtra("YPBH", ypbh);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Any reply re-enables scroll paging, including error replies.
			mLoadingMore = false;
			if (sendMsgBySearchFlag) {
				// 查询
				sendMsgBySearchFlag = false;
				// Runs before the switch so the following case fills an emptied list.
				obj.clear();
				commonMedicineAdapter.notifyDataSetChanged();
			}
			switch (msg.what) {
			case 1:
				// 搜索成功
				@SuppressWarnings("unchecked")
				List<KnowledgeMedicineResponse> responsesList = (List<KnowledgeMedicineResponse>) msg.obj;
				obj.addAll(responsesList);
				// An empty page adds nothing and leaves the list and layout as they were.
				if (obj.size() > 0) {
					// A total that is not a multiple of 20 removes the footer. Example: 20 keeps
					// it, 25 removes it.
					if (obj.size() % 20 != 0) {
						setFooterViewFinished();
					}
					commonMedicineAdapter.notifyDataSetChanged();
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
				}
				break;
			case 2:
				// 解析数据异常
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// Holds the BaseResponse set at the start of onSuccess, since parsing failed
				// before msg.obj was replaced.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(
				CommonMedicineActivity.this,baseResponse.getRet_info(),
						Toast.LENGTH_SHORT).show();
				;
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
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;
			case 1002:
				Toast.makeText(CommonMedicineActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				;
				break;
			case 2001:
				Util.LogoutListener(CommonMedicineActivity.this);
			}
		};
	};

	/**
	 * Shared by first load, search and retry; it resets paging on mMedicines and returns that same
	 * object.
	 */
	private KnowledgeMedicine getTestDataMedicine() {
		// 请求接口参数
		mMedicines.setPINDEX("1");
		mMedicines.setPSIZE("20");// 默认20条
		return mMedicines;
	}
}
