/*
 * Shows a searchable, paged list of medicine guide entries and opens the detail screen for a
 * tapped row. onCreate wires the views and requests page 1, and a search or a retry tap also
 * requests page 1 after arming sendMsgBySearchFlag. sub sends request "HI2004" through NetUtil,
 * and its callback parses the reply into MedicineGuideResponse rows. The callback never touches
 * views: it posts a coded Message to handler, which appends to obj (the adapter's backing list) or
 * shows an error state. When the footer is visible and scrolling stops, the next page is requested
 * by raising PINDEX on the shared mMedicines request.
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
import com.selritix.Entity.MedicineGuide;
import com.selritix.Entity.MedicineGuideResponse;
import com.selritix.activity.R;
import com.selritix.adapter.MedicineGuideAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药指南
 * 
 */
public class MedicineGuideActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private LinearLayout head_back;
	private EditText medicine_guide_edt;
	private TextView medicine_guide_sea, tv_back, head_title;
	private ListView medicine_guide_lv;
	private MedicineGuideAdapter medicineGuideAdapter;
	private LinearLayout mFooterView;
	/**
	 * Position of the last visible row, footer included, set in onScroll and read in
	 * onScrollStateChanged.
	 */
	private int lastItem;
	private boolean mLoadingMore = false;
	private String yyxzbt = null;
	/**
	 * Rows parsed from the latest reply, reassigned or refilled by the network callback before
	 * being posted as msg.obj.
	 */
	private List<MedicineGuideResponse> medicineguides = new ArrayList<MedicineGuideResponse>();
	/**
	 * Backing list handed to the adapter in onCreate, so rows are shown by mutating it and calling
	 * notifyDataSetChanged.
	 */
	private List<MedicineGuideResponse> obj = new ArrayList<MedicineGuideResponse>();
	/**
	 * True while a search or retry request is in flight. It makes the handler clear obj so that the
	 * first page replaces the old rows instead of being appended. Any reply resets it.
	 */
	private boolean sendMsgBySearchFlag = false;
	/**
	 * One request object reused by every call, so a next-page request keeps the PSIZE set by the
	 * last search or retry.
	 */
	private MedicineGuide mMedicines = new MedicineGuide();
	/**
	 * Runs on the thread that created it, the main thread. The network callback routes all view
	 * updates through it. Message codes: 1 rows, 2 parse failure, 3 no results, 4 request failed,
	 * 1002 service error, 2001 log in again.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mLoadingMore = false;
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
				obj.clear();
				medicineGuideAdapter.notifyDataSetChanged();
				// The footer may have been removed when an earlier result set ran out, so a fresh
				// first page needs it back for paging.
				if (medicine_guide_lv.getFooterViewsCount() == 0) {
					medicine_guide_lv.addFooterView(mFooterView);
				}
			}
			switch (msg.what) {
			case 1:
				List<MedicineGuideResponse> responsesList = (List<MedicineGuideResponse>) msg.obj;
				obj.addAll(responsesList);

				if (obj.size() > 0) {

					// A total that is not a multiple of 20 means the last page came back short.
					// For example 20 + 7 = 27 rows removes the footer. At exactly 40 the footer
					// stays, and the next page's PCOUNT of "0" ends paging through case 3.
					if (obj.size() % 20 != 0) {
						setFooterViewFinished();
					}

					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					medicineGuideAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// msg.obj is still the BaseResponse here, because the callback replaces it only
				// when parsing succeeds.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(MedicineGuideActivity.this,
						"" + baseResponse.getRet_info().toString(),
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// A page past the last one, after rows are shown, only ends paging.
				if (!obj.isEmpty()) {
					setFooterViewFinished();
					break;
				}
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
				break;
			case 4:
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;
			case 1002:
				Toast.makeText(MedicineGuideActivity.this,
						R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				Util.LogoutListener(MedicineGuideActivity.this);
				break;
			}
		}
	};
	protected EmptyLayout mErrorLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicine_guide);
		// 当前页面的上下文对象
		mContext = this;
		// 当前页的名称
		mPageName = "MedicineGuideActivity";

		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
		medicine_guide_lv = (ListView) findViewById(R.id.medicine_guide_lv);
		medicine_guide_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		medicine_guide_lv.setOnScrollListener(this);
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		// The footer is added before setAdapter because older Android versions accept footers only
		// if they are added first.
		medicine_guide_lv.addFooterView(mFooterView);

		medicine_guide_sea = (TextView) findViewById(R.id.disease_sea);
		medicine_guide_edt = (EditText) findViewById(R.id.disease_edt);
		medicine_guide_sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				yyxzbt = medicine_guide_edt.getText().toString();
				// getTestDataMedicine resets PINDEX to "1" and PSIZE to "20" before sending.
				sub(getTestDataMedicine());

			}
		});
		// Only the retry tap resets the page. yyxzbt keeps the last searched text, so a retry
		// repeats that search.
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				sub(getTestDataMedicine());
			}
		});
		medicineGuideAdapter = new MedicineGuideAdapter(this,
				R.layout.common_item, obj);
		medicine_guide_lv.setAdapter(medicineGuideAdapter);
		sub(getTestDataMedicine());
	}

	/**
	 * Every call copies the current search text into the request, so next-page requests keep the
	 * active filter. A null yyxzbt (before any search) is sent as is.
	 */
	private void sub(MedicineGuide d) {
		d.setYYXZBT(yyxzbt);

		String json = JsonTool.complexMap2JsonM9("HI2004", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {

						// The ret_code checks come first, so a log-in or service error never
						// reaches parsing. 2001 and 1001 both map to message 2001, and 9995 and
						// 1002 both map to 1002.
						medicineguides.clear();
						Message msg = handler.obtainMessage();
						msg.obj = baseResponse;
						if (baseResponse.getRet_code().equals("2001")||baseResponse.getRet_code().equals("1001")) {// 重新登录
							msg.what = 2001;
							handler.sendMessage(msg);

							return;
						} else if (baseResponse.getRet_code().equals("9995")
								|| baseResponse.getRet_code().equals("1002")) {// 服务异常
							msg.what = 1002;
							handler.sendMessage(msg);
							return;
						}
						JSONObject json = JsonTool.getResponseJson(retjson);
						// "" + null gives "null", so a reply without PCOUNT is treated as having
						// rows and goes on to parsing.
						if("0".equals("" + json.get("PCOUNT"))){
							msg.what = 3;
							handler.sendMessage(msg);
						}else {
							json = JSON.parseObject("" + json.get("MEDICINE_GUIDE_LIST"));
							try {
								JSONArray json2 = JSON.parseArray(""
										+ json.get("MEDICINE_GUIDE"));
								medicineguides = JSON.parseArray(
										json2.toJSONString(),
										MedicineGuideResponse.class);
								msg.what = 1;
								msg.obj = medicineguides;

							} catch (JSONException e) {// json里只有一条数据的处理
								// A single entry comes back as an object rather than an array. It
								// is wrapped in a one-item list so the handler always receives a
								// List.
								MedicineGuideResponse ar = JSON
										.parseObject(JSON.parseObject(
												"" + json.getString("MEDICINE_GUIDE")).toJSONString(),
												MedicineGuideResponse.class);
								medicineguides.clear();
								medicineguides.add(ar);
								msg.what = 1;
								msg.obj = medicineguides;

							} catch (Exception e) {
								msg.what = 2;
							}
							handler.sendMessage(msg);
						}

					}

					@Override
					public void onFailure() {
						handler.sendEmptyMessage(4);
					}
				});
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With no rows yet there is nothing to page, and the footer is left alone.
		if (medicineGuideAdapter == null || medicineGuideAdapter.getCount() == 0) {
			return;
		}

		// A row count that is not a multiple of 10, for example 25, means no further page is
		// expected, so the footer is removed.
		if (medicineGuideAdapter.getCount() % 10 != 0) {
			setFooterViewFinished();
			return;
		}

		// With the footer attached it sits at index getCount(), so equality means the footer is on
		// screen. For example, with 20 rows, firstVisibleItem 12 and 9 visible rows, lastItem is
		// 20. mLoadingMore blocks a second request until the handler clears it.
		if (!mLoadingMore && lastItem == medicineGuideAdapter.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			mLoadingMore = true;
			// PINDEX is kept as a string, for example "1" becomes "2". Searching or retrying
			// resets it.
			mMedicines.setPINDEX(Integer
					.parseInt(mMedicines.getPINDEX()) + 1 + "");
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
		// The index is zero-based: the first visible position plus the visible count, minus one.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView.findViewById(R.id.text);
		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		// An empty message selects the default loading text, and any other text is shown as given.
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
		// Both the "no more pages" and the empty-result paths use this. It is undone only by a
		// search or retry.
		medicine_guide_lv.removeFooterView(mFooterView);
	}

	/**
	 * Returns mMedicines itself and not a copy, so the reset page affects later next-page requests
	 * too.
	 */
	private MedicineGuide getTestDataMedicine() {
		mMedicines.setPINDEX("1");
		mMedicines.setPSIZE("20");
		return mMedicines;
	}

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent = new Intent(MedicineGuideActivity.this,
					MedicineGuideDetailActivity.class);
			// The footer row's position equals obj.size(), so tapping it is ignored rather than
			// indexing past the list.
			if (position >= obj.size()) return;
			String yyxzid = obj.get(position).getYYXZID();
			try {
				intent.putExtra("YYXZID", yyxzid);

				startActivity(intent);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	}
}
