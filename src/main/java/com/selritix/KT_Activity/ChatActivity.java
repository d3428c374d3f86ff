/*
 * Shows one chat conversation, picked by the content_id and doctor_id intent extras, and lets the
 * user send text messages into it. initData asks the server (LY0007) for the message list, and
 * send posts the typed text (LY0002). Neither network callback touches views or lists; each posts
 * a message to handler, which replaces or extends chatLists and refreshes the adapter. A pull-down
 * or pull-up gesture waits two seconds in an AsyncTask and then reruns initData.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.selritix.Entity.ChatList;
import com.selritix.Entity.ChatListRequest;
import com.selritix.Entity.SendChatRequest;
import com.selritix.activity.R;
import com.selritix.adapter.ChatMsgViewAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 在线问诊聊天
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener {

	private ListView mListView;
	private Button mBtnSend;
	private TextView mBtnBack;
	private EditText mEditTextContent;
	private ChatMsgViewAdapter mAdapter;
	private TextView tv_back;
	private LinearLayout head_back,head_look;
	/**
	 * contentid and doctor_id start empty and are filled from intent extras by initData, which
	 * onCreate calls before any send is possible.
	 */
	private String contentid="",doctor_id="";
	private TextView head_title;
	PullToRefreshListView mPullToRefreshListView;
	private String msgtype = "";
	private static final int COUNT = 8;
	/**
	 * A copy of chatLists after each full load; case 3 appends only to chatLists, so obj does not
	 * include locally appended messages.
	 */
	private List<ChatList> obj = new ArrayList<ChatList>();
	/**
	 * The list the adapter displays. The handler refills it from each reply of initData.
	 */
	private List<ChatList> chatLists=new ArrayList<ChatList>();
    /**
     * Dispatches on msg.what: 1 replaces the list with a loaded reply, 2 toasts a BaseResponse's
     * ret_info, 3 appends a sent text, and 2001 hands off to Util.LogoutListener. Any other value,
     * including the 4 that send posts on a rejected message, falls to default and does nothing.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				try {
					// msg.obj holds the reply's messages, which replace the shown ones here.
					obj.clear();
					chatLists.clear();
					chatLists.addAll((List<ChatList>) msg.obj);
					obj.addAll(chatLists);
					// A new adapter is built on every load rather than notifying the one from
					// initView, and it is set through the PullToRefreshListView wrapper.
					mAdapter=new ChatMsgViewAdapter(ChatActivity.this, chatLists);
					mPullToRefreshListView.setAdapter(mAdapter);
					mAdapter.notifyDataSetChanged();

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					// msg.obj must be a BaseResponse here; any other type throws, and the catch
					// below only prints the stack trace.
					MyApplication.getInstance()
							.showToastShort(((BaseResponse) msg.obj).getRet_info());
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				// Runs only after the server accepted the send. The sent text is appended locally
				// as answer_type "1" instead of reloading the conversation, and it is the text
				// that was sent, carried in msg.obj.
				String contString = (String) msg.obj;
				if (contString.length() > 0) {
					ChatList entity = new ChatList();
					entity.setCreate_time(new Date());
					entity.setContent(contString);
					entity.setAnswer_type("1");
					chatLists.add(entity);
					// Guards the case where no adapter exists yet, so the appended entry still
					// gets displayed.
					if(mAdapter==null){
						mAdapter=new ChatMsgViewAdapter(ChatActivity.this, chatLists);
						mPullToRefreshListView.setAdapter(mAdapter);
					}
					mAdapter.notifyDataSetChanged();
					// The box is cleared only if it still holds the sent text, so anything typed
					// while the request was pending is kept.
					if (mEditTextContent.getText().toString().equals(contString)) {
						mEditTextContent.setText("");
					}
					// Scrolls the inner ListView to its last row so the new message is visible.
					mPullToRefreshListView.getRefreshableView().setSelection(mPullToRefreshListView.getRefreshableView().getCount() - 1);
				}
				break;
			case 2001:
				Util.LogoutListener(ChatActivity.this);
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chart);
		this.mContext = this;
		this.mPageName = "ChatActivity";
		// 强制隐藏软键盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		head_look = (LinearLayout) findViewById(R.id.head_look);
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		head_back.setVisibility(View.VISIBLE);
		

		
		// msgtype is optional; when it is absent the default of "" is kept and head_back stays
		// visible.
		if (getIntent().getSerializableExtra("msgtype") != null) {
			msgtype = (String) getIntent().getSerializableExtra("msgtype");
			
			if (msgtype.equals("1")) {
				head_back.setVisibility(View.VISIBLE);
			
			} else {
				head_back.setVisibility(View.VISIBLE);
			}
		}
		
		head_look.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// content_id is read again from the intent at click time, while doctor_id comes
				// from the field set by initData.
				contentid=(String) getIntent().getSerializableExtra("content_id");
				
				Intent intent = new Intent(ChatActivity.this, OnlineConsultationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("content_id", contentid);
				bundle.putSerializable("doctor_id", doctor_id);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		this.initView();
		this.initData();
	}

	public void initView() {
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		mBtnSend = (Button) findViewById(R.id.btn_send);
		mBtnSend.setOnClickListener(this);
		mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
		mPullToRefreshListView.setOnScrollListener(this);


		// Mode.BOTH enables both gestures, and both handlers below end up in the same full reload.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				new PullingDownRefresh().execute();// 异步更新数据

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 上拉加载更多
				new PullingUpRefresh().execute();// 异步更新数据

			}

		});
		
		// An adapter over the still empty chatLists is attached at once, so the list is bound
		// before the first reply arrives.
		ListView actualListView = mPullToRefreshListView.getRefreshableView();
		mAdapter=new ChatMsgViewAdapter(ChatActivity.this, chatLists);
		actualListView.setAdapter(mAdapter);
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Fetches the conversation and posts it to handler as message 1; a failed request or an
	 * unparsable reply leaves the shown list unchanged.
	 */
	public void initData() {
		contentid=(String) getIntent().getSerializableExtra("content_id");
		doctor_id=(String) getIntent().getSerializableExtra("doctor_id");

		ChatListRequest chatListRequest = new ChatListRequest();
		chatListRequest.setContent_id(contentid);
		chatListRequest.setReceiver_id(AppContext.getInstance().getProperty(
				"user.member_num"));
		chatListRequest.setAccess_token(AppContext.getInstance().getProperty(
				"user.access_token"));
		chatListRequest.setReceiver_type("3");
		// Page 1 with up to 999 entries is requested, and every reload replaces the list rather
		// than adding a page to it.
		chatListRequest.setPage_index("1");
		chatListRequest.setPage_size("999");
		String json = JsonTool.complexMap2JsonM9ByRequest("LY0007",
				chatListRequest);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						JSONObject json = JsonTool.getResponseJson(retjson);
						// The messages sit under anss.ans in the reply; if anss is missing, the
						// null check below skips the update.
						json = JSON.parseObject("" + json.get("anss"));
						if (null != json)
							try {
								JSONArray json2 = JSON.parseArray(""
										+ json.get("ans"));
								Message msg = handler.obtainMessage();
								msg.what = 1;
								msg.obj = JSON.parseArray(json2.toJSONString(),
										ChatList.class);
								handler.sendMessage(msg);
							} catch (JSONException ex) {
								ChatList rd = JSON.parseObject(JSON
										.parseObject("" + json.get("ans"))
										.toJSONString(), ChatList.class);
								Message msg = handler.obtainMessage();
								msg.what = 1;
								msg.obj = Collections.singletonList(rd);
								handler.sendMessage(msg);

							} catch (Exception e) {
							}
					}

					@Override
					public void onFailure() {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			send();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty text sends nothing; on success the handler appends the same text without reloading.
	 */
	private void send() {
		
		final String contString = mEditTextContent.getText().toString();
		if (contString.length() > 0) {
			SendChatRequest sendChatRequest = new SendChatRequest();
			sendChatRequest.setAnswer_type("1");
			sendChatRequest.setContent(contString);
			sendChatRequest.setAccess_token(AppContext.getInstance()
					.getProperty("user.access_token"));
			sendChatRequest.setMember_num(AppContext.getInstance().getProperty(
					"user.member_num"));
			sendChatRequest.setDoctor_id(doctor_id);
			sendChatRequest.setContent_id(contentid);
			String json = JsonTool.complexMap2JsonM9ByRequest("LY0002",
					sendChatRequest);
			NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
					new HttpAsyncJsonCallBackByResponse() {

						@Override
						public void onSuccess(String retjson,
								BaseResponse baseResponse) {
							JSONObject json = JsonTool
									.getResponseJson(retjson);
							Message msg;
							try {
								if (null != json) {
									// retcode comes from the raw JSON, while the logout check uses
									// baseResponse. For example, ret_code 1001 posts 2001, "0"
									// posts 3 with the text, and anything else posts 4.
									String retcode = "" + json.get("ret_code");
									msg = handler.obtainMessage();
									if (baseResponse.getRet_code().equals(
											"2001")
											|| baseResponse.getRet_code()
													.equals("1001")) {
										msg.what = 2001;
										handler.sendMessage(msg);
									} else {
										if (retcode.equals("0")) {
											msg.what = 3;
											msg.obj = contString;
										} else {
											msg.what = 4;
										}
										handler.sendMessage(msg);
									}
								}
							} catch (JSONException e) {
								msg = handler.obtainMessage();
								msg.what = 4;
								handler.sendMessage(msg);
							} catch (Exception e) {
							}
						}

						@Override
						public void onFailure() {
						}
					});
		}
	}

	// 得到时间
	private String getDate() {
		Calendar c = Calendar.getInstance();

		String year = String.valueOf(c.get(Calendar.YEAR));
		String month = String.valueOf(c.get(Calendar.MONTH));
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH) + 1);

		String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
		String mins = String.valueOf(c.get(Calendar.MINUTE));

		StringBuffer sbBuffer = new StringBuffer();
		sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":"
				+ mins);

		return sbBuffer.toString();
	}





    /**
     * doInBackground only sleeps for two seconds off the UI thread. onPostExecute then runs on the
     * UI thread, starts initData and ends the refresh animation at once, before the reload reply
     * has arrived.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
			initData();
			mPullToRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

    /**
     * Works the same way as PullingUpRefresh: a two-second sleep, then a full reload through
     * initData.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {

			initData();
			mPullToRefreshListView.onRefreshComplete();
            super.onPostExecute(result);
        }
    }

	public void head_xiaohei(View v) {
	}
}
