/*
 * Shows a searchable, paged list of assay sheets within the category code received as the
 * "HYDFLBH" extra, and opens the detail screen for a tapped sheet. onCreate reads that code and
 * asks for page one. sub sends an "HI4001" request from the shared mAssayKnow, carrying the
 * category and the search text, and posts the parsed reply to handler as a numbered message.
 * handler appends the rows to obj, the adapter's list, and updates the footer and the error
 * layout. Reaching the visible footer while scrolling is idle requests the next page; search and
 * retry reset paging to page one, and old rows are dropped only when the reply arrives.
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
import com.selritix.Entity.AssayKnowledge;
import com.selritix.Entity.AssayKnowledgeResponse;
import com.selritix.Entity.BaseResponse;
import com.selritix.activity.R;
import com.selritix.adapter.KnowledgeAssayTypeListAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class AssayTypeListActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	/*
	 * 化验单列表界面
	 */

	private String hydflbh =null; //化验单分类编号
	/**
	 * Lists the rows of obj followed by the load-more footer, which sits at position obj.size()
	 * while present.
	 */
	private ListView assaytypelist_lv = null;//化验单列表
	private EditText assay_type_edt = null;
	private TextView assay_type_sea = null;
	/**
	 * Search text sent as HYXMMC; null until the first search.
	 */
	private String hyxmmc = null;
	private TextView head_title;
	private TextView tv_back;

	private LinearLayout mFooterView;//页脚加载更多
	protected EmptyLayout mErrorLayout;//错误布局

	/**
	 * Scratch list filled by the reply callback and handed to handler through msg.obj.
	 */
	private List<AssayKnowledgeResponse> assaytypelists = new ArrayList<AssayKnowledgeResponse>();
	private KnowledgeAssayTypeListAdapter assaylistAdapter;
	/**
	 * Backing list of the adapter; pages are appended here and it is cleared on search or retry.
	 */
	private List<AssayKnowledgeResponse> obj = new ArrayList<AssayKnowledgeResponse>();
	private LinearLayout head_back;
	//搜索或刷新时清空旧数据
	private boolean sendMsgBySearchFlag = false;
	//定义servic请求数据类
	private AssayKnowledge mAssayKnow = new AssayKnowledge();
	/**
	 * Last visible position from onScroll, compared with the adapter count to detect the footer.
	 */
	private int lastItem;
	/**
	 * True while a scroll-triggered page is pending; every handler message resets it.
	 */
	private boolean mLoadingMore = false;


	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Any reply ends the pending load, so a later scroll can request again.
			mLoadingMore = false;
			if (sendMsgBySearchFlag ){
				sendMsgBySearchFlag = false;
				// A search or retry shows only the new first page.
				obj.clear();
				// The search click, not this branch, puts back a footer removed earlier.
				assaylistAdapter.notifyDataSetChanged();
			} 
			switch (msg.what) {
			case 1:

				List<AssayKnowledgeResponse> responsesList = (List<AssayKnowledgeResponse>) msg.obj;
				obj.addAll(responsesList);
				if (obj.size() > 0) {
					// Fewer than 20 new rows marks the last page: 40 rows keep the footer, 47
					// remove it.
					if (obj.size() % 20 != 0)
						setFooterViewFinished();
					
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					assaylistAdapter.notifyDataSetChanged();

					break;
				} 
				break;
			case 2:
				// 解析数据异常
			
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				// msg.obj is still the BaseResponse, since sub swaps it only after a successful
				// parse.
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(AssayTypeListActivity.this, ""+baseResponse.getRet_info().toString(),Toast.LENGTH_SHORT).show();
				break;
			case 3:
				// 无数据. A page past the last one, after rows are shown, only ends paging.
				if (!obj.isEmpty()) {
					setFooterViewFinished();
					break;
				}
				mErrorLayout.setErrorType(EmptyLayout.NODATA);
				break;
			case 1002:
				// 服务异常
				Toast.makeText(AssayTypeListActivity.this, R.string.service_error,Toast.LENGTH_SHORT).show();
				break;
			// A failed request rolls PINDEX back by one, never below 1, so the next scroll asks
			// for the same page: a failure while asking for "3" leaves "2", and the next scroll
			// sends "3" again.
			case 1003:
				// 网络请求失败
				if (Integer.parseInt(mAssayKnow.getPINDEX()) > 1)
					mAssayKnow.setPINDEX("" + (Integer.parseInt(mAssayKnow.getPINDEX()) - 1));
				// With rows already shown they stay visible and only the footer spinner is hidden;
				// an empty list shows the network error layout.
				mErrorLayout.setErrorType(obj.isEmpty() ? EmptyLayout.NETWORK_ERROR : EmptyLayout.HIDE_LAYOUT);
				mFooterView.findViewById(R.id.progressbar).setVisibility(View.GONE);
				Toast.makeText(AssayTypeListActivity.this, R.string.service_error,Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				// 退出登录
				Util.LogoutListener(AssayTypeListActivity.this);

				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.knowledge_assay_typelist);
		mContext = this;
		mPageName = "化验单界面";
		head_back =  (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		tv_back  = (TextView) findViewById(R.id.tv_back);
      
		head_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		assaytypelist_lv = (ListView) findViewById(R.id.knowledge_assaytypelist_listview);
		assaytypelist_lv.setOnItemClickListener(new OnItemClickListenerImpl());
		assaytypelist_lv.setOnScrollListener(this);
		//search
		assay_type_edt = (EditText) findViewById(R.id.disease_edt);
		assay_type_sea = (TextView) findViewById(R.id.disease_sea);
		assay_type_sea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//正在加载
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				sendMsgBySearchFlag = true;
				hyxmmc = assay_type_edt.getText().toString();
				// Puts back a footer removed when an earlier result ended paging, since the new
				// results may span several pages.
				if (assaytypelist_lv.getFooterViewsCount() == 0)
					assaytypelist_lv.addFooterView(mFooterView);
				sub(getTestDataAssay());
				
				
			}
		});
		//化验单分类编号
		
		hydflbh = getIntent().getStringExtra("HYDFLBH");
		
		
	
		
		// Inflated unattached, so the same view can be removed and added back as a list footer.
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		assaytypelist_lv.addFooterView(mFooterView);
	
	
		mErrorLayout = (EmptyLayout)findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				// Retry restarts at page one without re-adding a removed footer.
				sendMsgBySearchFlag = true;
				sub(getTestDataAssay());
				
			}
		});
		assaylistAdapter = new KnowledgeAssayTypeListAdapter(this, R.layout.common_item, obj);

		assaytypelist_lv.setAdapter(assaylistAdapter);
		// First load: page 1 of the category read from the intent, with no search text.
		sub(getTestDataAssay());


	}

	/*
	 * 发送JSon请求
	 */
	private void sub(final AssayKnowledge d) {
		  // Both filters are set on every call, so next-page requests keep the category and the
		  // last searched text.
		  d.setHYXMMC(hyxmmc);
		  d.setHYDFLBH(hydflbh);
			String json = JsonTool.complexMap2JsonM9("HI4001",d);
		
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onFailure() {
						handler.sendEmptyMessage(1003);
				

					}

					@Override
					public void onSuccess(String retjson, BaseResponse baseResponse) {
						assaytypelists.clear();
						Message msg = handler.obtainMessage();
						// 把baseResponse传进Message去
						msg.obj = baseResponse;
					
						// Codes 2001 and 1001 log out, 9995 and 1002 show a service error, and any
						// other code is parsed as data.
						if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {

							msg.what = 2001;
						
							handler.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")|| baseResponse.getRet_code().equals("1002")) {
									msg.what = 1002;
					
									handler.sendMessage(msg);
								} else {
							JSONObject json = JsonTool
									.getResponseJson(retjson);
							 // The rows sit under ASSAY_LIST, with PCOUNT and ASSAY inside it.
							 json = JSON.parseObject(""+json.get("ASSAY_LIST"));
							 // A PCOUNT of "0" is reported as no data. Any other value, or a missing one (read as
							 // "null"), goes on to parsing.
							 if("0".equals(""+json.get("PCOUNT"))){
								 msg.what = 3;
									handler.sendMessage(msg);
							 }else{
								 try {
										// ASSAY normally holds an array of rows.
										JSONArray json2 = JSON.parseArray(""+json
												.get("ASSAY")); 
								           
										
										assaytypelists = JSON.parseArray(json2.toJSONString(),
												AssayKnowledgeResponse.class);
										
										msg.what = 1;
										msg.obj = assaytypelists;

									} catch (JSONException e) {
										// A single ASSAY object instead of an array makes the
										// array parse throw JSONException; the object is then
										// parsed alone into a one-row list.
										AssayKnowledgeResponse ar = JSON.parseObject(JSON
												.parseObject(""+json.get("ASSAY")).toJSONString(),
												AssayKnowledgeResponse.class);
										
										msg.what = 1;
										assaytypelists.clear();
										assaytypelists.add(ar);
										msg.obj = assaytypelists;
									} catch (Exception e) {
										// msg.obj stays the BaseResponse, whose ret_info handler
										// case 2 shows.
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
		// No paging while nothing is listed.
		if (assaylistAdapter == null || assaylistAdapter.getCount() == 0) {

		} else {
			// 判断是否应该加载数据
			// 1、滚动到列表底部
			// 2、判断当前是否停止滚动
			if (assaylistAdapter.getCount() % 10 != 0) {
				// A count that is not a multiple of 10 cannot be followed by another full page, so
				// the footer is removed and paging ends.
				setFooterViewFinished();
			} else {

				// The footer's position equals the adapter count. For example, 20 rows put it at
				// position 20, so lastItem reaches 20 only while it is visible.
				if (!mLoadingMore && lastItem == assaylistAdapter.getCount()
						&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// PINDEX is a string that counts up from the "1" set by getTestDataAssay.
					mAssayKnow.setPINDEX(""
							+ (Integer.parseInt(mAssayKnow.getPINDEX()) + 1));
					// Holds off repeat loads from later idle states until handler answers.
					mLoadingMore = true;
					sub(mAssayKnow);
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
		// 存储最后一个可见项的下标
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

		// An empty message gets the default loading text.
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
		// The footer returns only when a search click adds it back.
		assaytypelist_lv.removeFooterView(mFooterView);
	}

	/**
	 * 重置为第一页的请求参数
	 */
	private AssayKnowledge getTestDataAssay() {
		// Resets the shared request to page 1 of 20 and returns that instance, so search, retry
		// and paging all change one object.
		mAssayKnow.setPINDEX("1");
		mAssayKnow.setPSIZE("20");
		return mAssayKnow;
	}
	private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int i,
				long l) {

			Intent intent = new Intent(AssayTypeListActivity.this,KnowledgeAssayDetailActivity.class);
			// Positions at or past obj.size() belong to the footer, which has no row to open.
			if (i >= obj.size()) return;
			String hyxmbh  = obj.get(i).getASSAY_CODE().toString();

			try {
				// The sheet's ASSAY_CODE is passed to KnowledgeAssayDetailActivity under "HYXMBH".
				intent.putExtra("HYXMBH", hyxmbh);
				startActivity(intent);
			} catch (Exception e) {
			}

		}

	}

	
}
