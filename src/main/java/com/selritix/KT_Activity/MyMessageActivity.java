/*
 * Shows a message list whose first row is a fixed system-message entry, followed by chat rows
 * fetched ten at a time from a remote service. InitMsgDate fills the shared request from nextSize
 * and sends it through NetUtil. Its callback turns each reply into SysMessageEntity rows in obj
 * and posts a what code to handler, which appends obj to sysMessageEntityList, the list the
 * adapter shows. onResume resets the list and page counter and reloads page 1; scrolling to the
 * bottom or a pull-up raises nextSize to fetch the next page. nextSize and maxSize are static, so
 * every instance of this activity shares them.
 */
package com.selritix.KT_Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.ChartGetResponse;
import com.selritix.Entity.ChartMsgListRequest;
import com.selritix.Entity.ChartMsgListResponse;
import com.selritix.Entity.SysMessageEntity;
import com.selritix.activity.R;
import com.selritix.adapter.MyMessageAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends Activity implements AbsListView.OnScrollListener{

	private ImageView iv_back;
	private TextView tv_back,head_title;
	private LinearLayout head_back;
	
	protected EmptyLayout mErrorLayout;
	PullToRefreshListView mPullToRefreshListView;

	private int screen_width = 0, lastItem;
	private View searchview;
	private ProgressDialog mPd;
	ChartMsgListRequest chartMsgListRequest = new ChartMsgListRequest();
	/**
	 * Backing list handed to the adapter; entry 0 is the system row and fetched chat rows are
	 * appended after it.
	 */
	private List<SysMessageEntity> sysMessageEntityList = new ArrayList<SysMessageEntity>();
	/**
	 * Rows parsed from the most recent page; the network callback fills it and the handler reads
	 * this field directly.
	 */
	private List<SysMessageEntity> obj = new ArrayList<SysMessageEntity>();
	private ListView my_message_lv;
	private MyMessageAdapter myMessageAdapter;
	private List<ChartMsgListResponse> chartMsgListResponses = new ArrayList<ChartMsgListResponse>();
	private LinearLayout mFooterView;
	/**
	 * 1-based page index sent as page_index; it is raised before a load and lowered again in
	 * handler case 3 when a load fails.
	 */
	private static int nextSize = 1;
	/**
	 * total_count from the last reply, compared with nextSize*10 to decide whether another page
	 * exists.
	 */
	private static int maxSize = 0;

	@Override
	protected void onResume() {
		// onCreate has already added a system row, and onResume runs after it, so the clear below
		// keeps exactly one system row before page 1 is requested again.
		nextSize=1;
		//1系统消息  2：互动消息
		SysMessageEntity s=new SysMessageEntity();
		s.setMsg_send_time("");
	    s.setMsg_title("系统消息");
	    s.setType("1");
	    s.setMsg_content("");
	    s.setMsg_send_time("");
	    sysMessageEntityList.clear();
		sysMessageEntityList.add(s);
		// Relies on onCreate having created myMessageAdapter, which it does before onResume runs.
		myMessageAdapter.notifyDataSetChanged();
		maxSize=0;
		obj.clear();
		super.onResume();
		InitMsgDate(chartMsgListRequest);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	private boolean isFinish=false;
	private boolean isLoading=false;
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
      
            // Stops paging when getCount()-1 is zero or not a multiple of 10, or when maxSize is
            // below nextSize*10; e.g. count 21, nextSize 2, maxSize 25 gives 20%10==0 and 25<20
            // false, so page 3 may load.
            if (myMessageAdapter == null||myMessageAdapter.getCount()-1==0) {
                setFooterViewFinished();
                return;
            }else if((myMessageAdapter.getCount()-1)%10!=0){
            	setFooterViewFinished();
            	return;
            }else if(maxSize<nextSize*10){
            	setFooterViewFinished();
            	return;
            }
            // 滚动到最后一行
            if (isFinish&&!isLoading&&scrollState ==SCROLL_STATE_IDLE){
            	isFinish=false;
            	isLoading=true;
            	nextSize++;
            	InitMsgDate(chartMsgListRequest);
            	setFooterViewLoading();
            }
    }
	

	@Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // True when the last item is on screen; e.g. first 5, visible 6, total 11 gives 5+6==11.
        isFinish = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Starts the login screen but still goes on building this activity.
		if (!AppContext.getInstance().isLogin()) {
			MyApplication.showToast("未登录，请先登录");
			Intent intent = new Intent(this, com.selritix.KT_Activity.LoginActivity.class);
			startActivity(intent);
		} 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back= (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
	    nextSize=1;
	    //1系统消息  2：互动消息
		SysMessageEntity s=new SysMessageEntity();
		s.setMsg_send_time("");
	    s.setMsg_title("系统消息");
	    s.setType("1");
	    s.setMsg_content("");
	    s.setMsg_send_time("");
		sysMessageEntityList.add(s);
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.my_message_lv) ;
		// This mode allows pulling from the top only.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			//下拉刷新
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingDownRefresh().execute();
			}
			//上拉刷新
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				new PullingUpRefresh().execute();
			}
			
		});
		my_message_lv  = mPullToRefreshListView.getRefreshableView(); 
		my_message_lv.setOnScrollListener(this);
		myMessageAdapter = new MyMessageAdapter(MyMessageActivity.this,R.layout.my_message_item, sysMessageEntityList);
		my_message_lv.setAdapter(myMessageAdapter);
        mErrorLayout = (EmptyLayout)findViewById(R.id.error_layout);
        // Tapping the error view shows the loading state and re-requests the current page.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                InitMsgDate(chartMsgListRequest);
            }
        });
        // Loading footer; setFooterViewFinished removes it once no further page is expected.
        mFooterView =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);
		my_message_lv.addFooterView(mFooterView);
		my_message_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(  
					AdapterView<?> parent,   
					          View view,   
					          int position,   
					          long id) {  
				// Positions are shifted by one before indexing the list, and a position past the
				// last entry, such as the footer, is ignored.
				if (position - 1 >= sysMessageEntityList.size()) return;
				// Type "1" is the system row and opens the system message list; any other row
				// opens the chat for its msg_id and doc_id.
				if(sysMessageEntityList.get(position-1).getType().equals("1")){
					//系统消息列表
					Intent intent = new Intent(MyMessageActivity.this, MyMessageSystemActivity.class);
					startActivity(intent);
					
				}else{
					//跳转到聊天页面
					Intent intent = new Intent(MyMessageActivity.this, ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("content_id",sysMessageEntityList.get(position-1).getMsg_id());
					bundle.putSerializable("doctor_id",sysMessageEntityList.get(position-1).getDoc_id());
					bundle.putSerializable("msgtype","1");
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
			}  
	    });
		//点击主页跳转 back 按钮移除
		boolean entryMenu = getIntent().getBooleanExtra("entryMenu",false);
		// When entered from the main menu the back header is hidden.
		if(entryMenu){
			head_back.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Clearing isFinish means a later scroll stop cannot trigger a load until onScroll sees the
	 * last item again.
	 */
	public void setFooterViewFinished(){
		my_message_lv.removeFooterView(mFooterView);
		isFinish=false;
	}
	public void setFooterViewLoading(){
		setFooterViewLoading("");
	}
	
	/**
	 * Does no background work; onPostExecute runs on the UI thread to end the refresh spinner and
	 * redraw.
	 */
	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mPullToRefreshListView.onRefreshComplete();
			myMessageAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}
	}
	/**
	 * Advances the page and requests it; any exception is swallowed.
	 */
	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				++nextSize;
				InitMsgDate(chartMsgListRequest);
			} catch (Exception e) {
			}

			return  null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			myMessageAdapter.notifyDataSetChanged();
			mPullToRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	/**
	 * An empty loadMsg shows the default loading text.
	 */
	public void setFooterViewLoading(String loadMsg){
		ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView.findViewById(R.id.text);
		
		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		if("".equals(loadMsg))text.setText("加载中");
		else text.setText(loadMsg);
	}
	
	/**
	 * Fills the shared request with person_type "1", the stored member_num, a page_index of at
	 * least 1 and page_size 10, then serializes it under "LY0003".
	 */
	private void InitMsgDate(ChartMsgListRequest chartMsgListRequest) {
		chartMsgListRequest.setPerson_type("1");
		chartMsgListRequest.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
		if(nextSize<=0){
			nextSize=1;
		}
		chartMsgListRequest.setPage_index(""+nextSize);
		chartMsgListRequest.setPage_size("10");
		lastItem ++;
		String json = JsonTool.complexMap2JsonM9ByRequest("LY0003", chartMsgListRequest);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
			
			@Override
			public void onSuccess(String retjson,BaseResponse baseResponse) {
				if (mPd != null) {
				}
				Message message = handler.obtainMessage();
				message.what = 1;
				// Drops the previous page's parsed responses before this reply is read.
				chartMsgListResponses.clear();
				message.obj=baseResponse;
				// Codes 2001 and 1001 become what 2001, which calls the logout listener; 9995 and
				// 1002 become what 1002, which shows a toast.
				if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
					message.what =2001 ;
					handler.sendMessage(message);
				}else if(baseResponse.getRet_code().equals("9995")||
						baseResponse.getRet_code().equals("1002")){
					message.what =1002 ;
					handler.sendMessage(message);
				}
				else{
					JSONObject json = JsonTool.getResponseJson(retjson);
					// Both counts are read through their string form, so a missing field reaches
					// parseInt as "null" and throws.
					maxSize=Integer.parseInt(json.get("total_count")+"");
					int currentSize=Integer.parseInt(json.get("current_count")+"");
					// When current_count is 0, no rows are parsed and the message is sent with
					// what 1.
					if(currentSize>0){
						json=JSON.parseObject(json.get("questions")+"");
						// Parses only for ret_code "0" and a total above (nextSize-2)*10; e.g.
						// nextSize 3 needs a total above 10. Otherwise what 2 shows the empty
						// state.
						if (baseResponse.getRet_code().equals("0")&&maxSize>(nextSize-2) * 10) {
							try{
								JSONArray json2=JSON.parseArray(json.get("question")+"");
								chartMsgListResponses = JSON.parseArray(json2.toJSONString(), ChartMsgListResponse.class);
								obj.clear();
								for(int i=0;i<chartMsgListResponses.size();i++){
								   SysMessageEntity s=new SysMessageEntity();
								   s.setType("2");
								   s.setMsg_content(chartMsgListResponses.get(i).getContent());
								   s.setMsg_title(chartMsgListResponses.get(i).getQuestion_title());
								   s.setMsg_id(chartMsgListResponses.get(i).getContent_id());
								   s.setMsg_send_time(chartMsgListResponses.get(i).getCrt_time());
								   s.setDoc_id(chartMsgListResponses.get(i).getDoctor_id());
								   s.setDoctor_photo(chartMsgListResponses.get(i).getDoctor_photo());
								   obj.add(s);
								}
								message.obj=obj;
								message.what=1;
							}catch(Exception e){
								// a single question comes back as an object instead of an array
								obj.clear();
								// In this branch the text fields pass through Turnnulls before
								// being stored.
								ChartMsgListResponse rh=JSON.parseObject(JSON.parseObject(json.get("question")+"").toJSONString(),ChartMsgListResponse.class);
								SysMessageEntity s=new SysMessageEntity();
								s.setType("2");
								s.setMsg_content(AppContext.getInstance().Turnnulls(rh.getContent()));
								s.setMsg_title(AppContext.getInstance().Turnnulls(rh.getQuestion_title()));
								s.setMsg_id(rh.getContent_id());
								s.setMsg_send_time(AppContext.getInstance().Turnnulls(rh.getCrt_time()));
								s.setDoc_id(rh.getDoctor_id());
								s.setDoctor_photo(rh.getDoctor_photo());
								obj.add(s);
								chartMsgListResponses.add(rh);
								message.what=1;
								message.obj=obj;
							}							
						} else {
							message.what = 2;
						}
					}
					handler.sendMessage(message);
				}
			}
			@Override
			public void onFailure() {
				handler.sendEmptyMessage(3);
			}
		});
		
	}
	

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch the
	 * adapter and views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any reply, success or failure, ends the in-flight load so scrolling can start
			// another.
			isLoading=false;
			switch (msg.what) {
			case 1:
				try {
					// Appends the latest page after the rows already shown.
					sysMessageEntityList.addAll(obj);
					myMessageAdapter.notifyDataSetChanged();
					if(obj.size()==0){
						mErrorLayout.setErrorType(EmptyLayout.NODATA);
					}else if (obj.size() > 0) {
						mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);					
						// A page with fewer than ten rows, e.g. 7, means no more pages, so the
						// footer is removed.
						if ((obj.size() % 10) != 0) {
							setFooterViewFinished();
						} 
					}else{
						mErrorLayout.setErrorType(EmptyLayout.NODATA);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:

				// Removes the footer and calls the logout listener in addition to showing the
				// empty state.
				mErrorLayout.setErrorType(EmptyLayout.NODATA);					
				setFooterViewFinished();

				Util.LogoutListener(MyMessageActivity.this);

				break;
			case 5:				
				ChartGetResponse response = (ChartGetResponse) msg.obj;
			
				break;
			case 3:
				// request failed: step back to the page that was not loaded
				if(nextSize>1){
					nextSize--;
				}else{
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				}
				// The footer is hidden but stays attached, so a later load can show it again.
				mFooterView.setVisibility(View.GONE);
				Toast.makeText(MyMessageActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				//未登录
				Util.LogoutListener(MyMessageActivity.this);
			break;
			case 1002:
				Toast.makeText(MyMessageActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
				break;
			
			}
		}

	};


	
}
