/*
 * Shows a searchable, paged list of assay-sheet categories and opens the sheet list for a tapped
 * category. onCreate wires the views and asks for page one. sub sends an "HI4003" request built
 * from the shared mAssayType and turns each reply into a numbered message for handler. handler
 * merges the rows into obj, the list the adapter shows, and switches the footer and the error
 * layout. Reaching the visible footer while scrolling is idle asks for the next page through the
 * same sub, and search or retry set sendMsgBySearchFlag so old rows are dropped only when the new
 * reply arrives.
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
import com.selritix.Entity.AssayType;
import com.selritix.Entity.AssayTypeResponse;
import com.selritix.Entity.BaseResponse;
import com.selritix.activity.R;
import com.selritix.adapter.AssayTypeAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class AssayTypeActivity extends BaseActivity implements AbsListView.OnScrollListener {
	/*
	 * 化验单界面
	 */
	private String hydmc = null; //化验单名称
	/**
	 * Carries the rows of obj, followed by the "load more" footer while more pages may exist; the
	 * footer sits at position obj.size().
	 */
	private ListView assaytype_lv = null;//化验单分类列表
	

	private LinearLayout mFooterView;//页脚加载更多
	protected EmptyLayout mErrorLayout;//错误布局

	/**
	 * Scratch list the reply callback fills and hands to handler in msg.obj; it is cleared at the
	 * start of every reply.
	 */
	private List<AssayTypeResponse> assaytypes = new ArrayList<AssayTypeResponse>();
	private AssayTypeAdapter assaytypeAdapter;
	/**
	 * The adapter's backing list; handler appends each page to it and clears it on search or
	 * retry.
	 */
	private List<AssayTypeResponse> obj = new ArrayList<AssayTypeResponse>();
	private LinearLayout head_back;
	//search
	private TextView search_sea;
	private EditText search_edt;
	//搜索或刷新时清空旧数据
	private boolean sendMsgBySearchFlag = false;
	//定义servic请求数据类
		private AssayType mAssayType = new AssayType();
		/**
		 * Last visible list position, updated by onScroll and compared with the adapter count to
		 * tell whether the footer is on screen.
		 */
		private int lastItem;
		/**
		 * Set when a next-page request is sent and reset by every handler message, so scrolling
		 * starts only one page load at a time.
		 */
		private boolean mLoadingMore = false;


	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Any reply, failures included, ends the pending load so a later scroll can ask again.
			mLoadingMore = false;
			if (sendMsgBySearchFlag ){
				sendMsgBySearchFlag = false;
				// A search or retry shows only the new first page.
				obj.clear();
				// The footer may have been removed when an earlier result ended paging; the new
				// first page needs it back.
				if (assaytype_lv.getFooterViewsCount() == 0) {
					assaytype_lv.addFooterView(mFooterView);
				}
				assaytypeAdapter.notifyDataSetChanged();
			} 
			switch (msg.what) {
			case 1:

				List<AssayTypeResponse> responsesList = (List<AssayTypeResponse>) msg.obj;
				obj.addAll(responsesList);
				if (obj.size() > 0) {
					// A page shorter than the requested 20 rows is treated as the last one: after
					// two full pages obj holds 40 and the footer stays, while 35 rows remove it.
					if (obj.size() % 20 != 0)
						setFooterViewFinished();
					
					assaytypeAdapter.notifyDataSetChanged();
					
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

					break;
				} 
				break;
			case 2:
				// 解析数据异常
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				// msg.obj is still the BaseResponse here, because sub replaces it only after a
				// successful parse.
				Toast.makeText(AssayTypeActivity.this, ""+baseResponse.getRet_info().toString(),Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// 无数据. A page past the last one, after rows are shown, only ends paging.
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
				// 服务异常
				Toast.makeText(AssayTypeActivity.this, R.string.service_error,Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				// 退出登录
				Util.LogoutListener(AssayTypeActivity.this);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge_assay_type);
		mContext = this;
		mPageName = "AssayType";
		//退出页面
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//化验单列表
		assaytype_lv = (ListView) findViewById(R.id.knowledge_assaytype_listview);
		assaytype_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		
		assaytype_lv.setOnScrollListener(this);
		
		// Inflated unattached, so the same view can be removed and added back as a list footer.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		assaytype_lv.addFooterView(mFooterView);
	
	
		mErrorLayout = (EmptyLayout)findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				//加载
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// Retry restarts from page one and has handler clear what is shown.
				sendMsgBySearchFlag = true;
				
				sub(getTestDataAssay());
				
			}
		});
		//search
		search_sea = (TextView) findViewById(R.id.disease_sea);
		search_edt = (EditText) findViewById(R.id.disease_edt);
		search_sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//正在加载
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				// The typed text becomes the HYDFLMC filter of this and every later page request,
				// until the next search.
				hydmc = search_edt.getText().toString();
				sub( getTestDataAssay());
				
			}
		});
		assaytypeAdapter = new AssayTypeAdapter(this,  R.layout.knowledge_list , obj);
	
		assaytype_lv.setAdapter(assaytypeAdapter);

		// First load: page 1 with no filter, as hydmc is still null.
		sub( getTestDataAssay());

	}
	
	/*
	 * 发送JSon请求
	 */
	private void sub(final AssayType d) {
		// The filter is copied on each call, so next-page requests keep the last searched text.
		d.setHYDFLMC(hydmc);
		String json = JsonTool.complexMap2JsonM9("HI4003",d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onFailure() {
						handler.sendEmptyMessage(4);
					}

					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						assaytypes.clear();
						Message msg = handler.obtainMessage();
						// 把baseResponse传进Message去
						msg.obj = baseResponse;

						
						// Codes 2001 and 1001 end in a logout, 9995 and 1002 in a service-error
						// toast; any other code is read as data.
						if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {

							msg.what = 2001;
				
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")|| baseResponse.getRet_code().equals("1002")) {
									msg.what = 1002;
						
									handler.sendMessage(msg);
								} else {
							JSONObject json = JsonTool
									.getResponseJson(retjson);		
							 json = JSON.parseObject(""+json.get("ASSAY_TYPE_LIST"));
							 // A PCOUNT of "0" is reported as no data. Any other value, or a missing one (read as
							 // "null"), goes on to parsing.
							 if("0".equals(""+json.get("PCOUNT"))){
								 msg.what = 3;
									handler.sendMessage(msg);
							 }else{
								 try {
										// ASSAY_TYPE normally holds an array of rows.
										JSONArray json2 = JSON.parseArray(""+json
												.get("ASSAY_TYPE")); 
								           
										
										assaytypes = JSON.parseArray(json2.toJSONString(),
												AssayTypeResponse.class);
										
										msg.what = 1;
										msg.obj = assaytypes;

									} catch (JSONException e) {
										// When ASSAY_TYPE is a single object rather than an array,
										// the array parse throws JSONException and the object is
										// parsed alone and wrapped in a one-row list.
										AssayTypeResponse ar = JSON.parseObject(JSON
												.parseObject(""+json.getString("ASSAY_TYPE")).toJSONString(),
												AssayTypeResponse.class);
										
										msg.what = 1;
										assaytypes.clear();
										assaytypes.add(ar);
										msg.obj = assaytypes;
									} catch (Exception e) {
										// msg.obj keeps the BaseResponse so handler case 2 can
										// show its ret_info.
										msg.what = 2;
						
								}

								handler.sendMessage(msg);
							}

						}

					}

				});
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Nothing to page while the list is empty.
		if (assaytypeAdapter == null || assaytypeAdapter.getCount() == 0) {

		} else {
			// 判断是否应该加载数据
			// 1、滚动到列表底部
			// 2、判断当前是否停止滚动
			if (assaytypeAdapter.getCount() % 10 != 0) {
				// A count that is not a multiple of 10 cannot be followed by another full page, so
				// the footer is removed and scrolling loads no more.
				setFooterViewFinished();
			} else {

				// With the footer added, its position equals the adapter count. For example, 20
				// rows put the footer at position 20, so lastItem reaches 20 only while the footer
				// is visible. Loading waits until scrolling stops.
				if (!mLoadingMore && lastItem == assaytypeAdapter.getCount()
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					
					
					// PINDEX is kept as a string and counts up from the "1" set by
					// getTestDataAssay.
					mAssayType.setPINDEX(""
							+ (Integer.parseInt(mAssayType.getPINDEX()) + 1));
					// Blocks repeat requests from further idle states until handler runs.
					mLoadingMore = true;
					sub(mAssayType);
					setFooterViewLoading();

				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.e("lastItem", String.valueOf(lastItem));
		Log.e("firstVisibleItem", String.valueOf(firstVisibleItem));
		Log.e("visibleItemCount", String.valueOf(visibleItemCount));
		// 存储最后一个可见项的下标（－1为起始坐标）
		lastItem = firstVisibleItem + visibleItemCount - 1;

	}

	/**
	 * @title 设置正在加载中
	 */
	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView
				.findViewById(R.id.text);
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
	 * @title 加载完成
	 */
	public void setFooterViewFinished() {
		// Once removed, the footer comes back only through a search or retry reply in handler.
		assaytype_lv.removeFooterView(mFooterView);
	}

	/**
	 * 重置为第一页的请求参数
	 */
	private AssayType getTestDataAssay() {
		// Resets the shared request to page 1 of 20 and returns the same instance, so search,
		// retry and scroll paging all change one object.
		mAssayType.setPINDEX("1");
		mAssayType.setPSIZE("20");
		return mAssayType;
	}
	/*
	 * 相应listview中的每个item的点击事件，跳转到化验单列表界面
	 */

	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i,
				long l) {
			Intent intent = new Intent(AssayTypeActivity.this,AssayTypeListActivity.class);
			// Positions at or past obj.size() are the footer, which has no row to open.
			if (i >= obj.size()) return;
			String hydflbh = obj.get(i).getTYPE_CODE();

			try {
				// The category's TYPE_CODE goes under "HYDFLBH", which AssayTypeListActivity reads
				// as its category filter.
				intent.putExtra("HYDFLBH", hydflbh);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
