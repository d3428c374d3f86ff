/*
 * Shows the signed-in member's favourite doctors as a paged list of ten per page, and lets the
 * user open or remove an entry. sub sends the list request built in getTestData, and its callback
 * turns the reply into a Message for handler. handler runs on the main thread, appends each page
 * to obj (the list the adapter shows) and sets the footer and EmptyLayout state. Scrolling to the
 * footer raises page_index on the shared request object and asks for the next page. A confirmed
 * delete goes through subdelete and handlerdelete, then reloads from page 1 with sendMessageFlag
 * set so the old rows are dropped.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.MyCollectionDocDelete;
import com.selritix.Entity.MyCollectionDoctor;
import com.selritix.Entity.MyCollectionDoctorResponse;
import com.selritix.activity.R;
import com.selritix.adapter.MyCollectionDoctorAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own scroll listener, which drives the load-more paging.
 */
public class MyCollectionActivity extends FragmentActivity implements
		AbsListView.OnScrollListener {
	// 头部标题栏
	private EmptyLayout mError_layout;
	private TextView tv_back;
	private LinearLayout head_back;
	private TextView head_title;
	private Context mContext = null;
	private View searchview;
	private int screen_width = 0;
	private LinearLayout mFooterView;
	private ListView mycollection_doctor_lv;
	private MyCollectionDoctorAdapter myCollectionDoctorAdapter;
	private AlertDialog deleteDialog;
	/**
	 * Position of the bottom visible row, set by onScroll and read by onScrollStateChanged to tell
	 * when the footer is on screen.
	 */
	private int lastItem;
	private int mFlag = 1;
	/**
	 * Rows the adapter displays; pages are appended here only in handler, on the main thread.
	 */
	private List<MyCollectionDoctorResponse> obj = new ArrayList<MyCollectionDoctorResponse>();
	/**
	 * Doctors parsed from the latest reply; cleared at the start of each reply and handed to
	 * handler through the Message.
	 */
	private List<MyCollectionDoctorResponse> myCollectionDoctors = new ArrayList<MyCollectionDoctorResponse>();
	/**
	 * One request object is reused for every list call, so page_index carries over between scroll
	 * loads until getTestData resets it to 1.
	 */
	private MyCollectionDoctor myCollectionDoctor = new MyCollectionDoctor();
	/**
	 * Set just before a request whose reply must replace the list rather than extend it; handler
	 * reads and clears it on the next reply of any kind.
	 */
	private boolean sendMessageFlag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);
		mContext = this;
		mError_layout = (EmptyLayout) findViewById(R.id.error_layout);
		mError_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap on the error or empty view retries from page 1 and replaces whatever rows
				// are shown.
				sendMessageFlag = true;
				sub(getTestData());
			}
		});
		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				finish();
			}
		});
		mycollection_doctor_lv = (ListView) findViewById(R.id.my_collection_lv);
		mycollection_doctor_lv
				.setOnItemClickListener(new OnItemClickListenerImpl());
		// A long press on a favourite's row asks whether to remove it.
		mycollection_doctor_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Deletedialog(position);
				return true;
			}
		});
		mycollection_doctor_lv.setOnScrollListener(this);
		mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.list_cell_footer, null);
		mycollection_doctor_lv.addFooterView(mFooterView);
		myCollectionDoctorAdapter = new MyCollectionDoctorAdapter(this,
				R.layout.my_collection_doctor_item, obj);
		mycollection_doctor_lv.setAdapter(myCollectionDoctorAdapter);
		// The first load needs no sendMessageFlag because obj is still empty.
		sub(getTestData());
	}

	/**
	 * 传递请求数据方法
	 */
	private void sub(MyCollectionDoctor d) {
		String json = JsonTool.complexMap2JsonM9ByRequest("HY0003", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						myCollectionDoctors.clear();
						// 查询返回值
						JSONObject json = JsonTool.getResponseJson(retjson);
						Message msg = handler.obtainMessage();
						// msg.obj starts as the BaseResponse so that error case 2 can still show
						// its ret_info after a parse failure.
						msg.obj = baseResponse;
						// ret_code is compared as text; concatenating with "" turns a missing code
						// into "null", which falls through to the data branch.
						String ret_code = json.get("ret_code") + "";
						// Codes 2001 and 1001 lead to the logout path, and 9995 and 1002 lead to a
						// service-error toast; any other code is read as data.
						if (ret_code.equals("2001") || ret_code.equals("1001")) {
							msg.what = 2001;
							handler.sendMessage(msg);
						} else if (ret_code.equals("9995")
								|| ret_code.equals("1002")) {
							msg.what = 1002;
							handler.sendMessage(msg);
						} else {
							// A total_count of zero means the member has no favourites at all,
							// reported as what 3.
							if ((json.get("total_count") + "").equals("0")) {
								msg.what = 3;
								handler.sendMessage(msg);
							} else {
								// A current_count of "0" means the requested page is past the end,
								// e.g. page 3 when exactly 20 favourites exist; that is also what
								// 3, which removes the footer.
								if (!"0".equals((json.get("current_count") + ""))) {
									json = (JSON.parseObject(json
											.get("doctors") + ""));
									try {
										// "doctor" is parsed as an array first; if that fails with
										// JSONException, the catch below reads it as a single
										// object and wraps it in a one-element list, so handler
										// always receives a List.
										JSONArray json2 = JSON.parseArray(json
												.get("doctor") + "");
										myCollectionDoctors = JSON.parseArray(
												json2.toJSONString(),
												MyCollectionDoctorResponse.class);
										msg.what = 1;
										msg.obj = myCollectionDoctors;
									} catch (JSONException e) {
										MyCollectionDoctorResponse ar = (JSON
												.parseObject(
														JSON.parseObject(
																json.get("doctor")
																		+ "")
																.toJSONString(),
														MyCollectionDoctorResponse.class));
										myCollectionDoctors.clear();
										myCollectionDoctors.add(ar);
										msg.what = 1;
										msg.obj = myCollectionDoctors;
									} catch (Exception e) {
										// Any other failure keeps msg.obj as the BaseResponse and
										// reports what 2.
										msg.what = 2;
										e.printStackTrace();
									}
								} else {
									msg.what = 3;
								}
								// The send sits after the branches so each of what 1, 2 and 3 goes
								// out exactly once.
								handler.sendMessage(msg);
							}
						}
					}

					@Override
					public void onFailure() {
						// A transport failure is what 4, shown as a network error.
						handler.sendEmptyMessage(4);
					}
				});
	}

	/**
	 * 收藏列表请求结果处理Handler
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Refresh mode lasts for one response only, so later pages append again. With
			// sendMessageFlag set, this is a refresh from page 1, so obj is emptied and the new
			// page replaces the list instead of being appended to it.
			if (sendMessageFlag) {
				sendMessageFlag = false;
				obj.clear();
				myCollectionDoctorAdapter.notifyDataSetChanged();
			}
			switch (msg.what) {
			case 1:
				List<MyCollectionDoctorResponse> myCollectionDoctors = (List<MyCollectionDoctorResponse>) msg.obj;
				// Each page extends obj; the adapter is notified after the footer check.
				obj.addAll(myCollectionDoctors);
				try {
					// With page_size 10, a total that is not a multiple of ten means the last page
					// came back short. For example, 23 rows gives 3 and removes the footer, while
					// 20 rows keeps it, so one more request is needed, which then returns
					// current_count 0.
					if (obj.size() % 10 != 0) {
						setFooterViewFinished();
					}
					mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					myCollectionDoctorAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				setFooterViewFinished();
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(MyCollectionActivity.this,
						baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
				mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;
			case 3:
				setFooterViewFinished();
				// An empty page shows the no-data view only when nothing was loaded before, so
				// earlier pages stay visible.
				if (obj.isEmpty()) {
					mError_layout.setErrorType(EmptyLayout.NODATA);
				}
				break;
			case 4:
				setFooterViewFinished();
				mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
				break;
			case 1002:
				setFooterViewFinished();
				Toast.makeText(MyCollectionActivity.this, R.string.service_error,
						Toast.LENGTH_SHORT).show();
				break;
			case 2001:
				setFooterViewFinished();
				// Codes 2001 and 1001 hand the user to Util.LogoutListener.
				Util.LogoutListener(MyCollectionActivity.this);
				break;
			}
		}
	};

	/**
	 * 传递删除收藏医生请求
	 */
	private void subdelete(MyCollectionDocDelete d) {
		String json = JsonTool.complexMap2JsonM9ByRequest("HY0002", d);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson,
							BaseResponse baseResponse) {
						Message msg = handlerdelete.obtainMessage();
						// 查询返回值
						JSONObject json = JsonTool.getResponseJson(retjson);
						msg.obj = baseResponse;
						// Only a ret_code of the string "0" counts as success; any other code
						// shows the server's ret_info.
						if (json.get("ret_code").equals("0")) {
							msg.what = 1;
						} else {
							msg.what = 2;
						}
						handlerdelete.sendMessage(msg);
					}

					@Override
					public void onFailure() {
					}
				});
	}

	/**
	 * 删除收藏处理Handler
	 */
	private Handler handlerdelete = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Toast.makeText(mContext, "删除成功!", Toast.LENGTH_SHORT).show();
				deleteDialog.dismiss();
				// The cached favourite count is stored as a string property, so it is parsed,
				// decreased by one and written back.
				AppContext.getInstance().setProperty("user.myfavour_num",
						String.valueOf(Integer.valueOf(AppContext.getInstance().getProperty("user.myfavour_num")) - 1));
				sendMessageFlag = true;
				// Reloading from page 1 with the refresh flag makes the removed doctor disappear
				// and restarts paging.
				sub(getTestData());
				break;
			case 2:
				BaseResponse baseResponse = (BaseResponse) msg.obj;
				Toast.makeText(mContext, baseResponse.getRet_info(),
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * 监听事件处理 可进行页面跳转
	 * 
	 */
	public class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions at or past obj.size() belong to the footer, which has no doctor behind it.
			if (position >= obj.size()) {
				return;
			}

			Intent intent = new Intent(MyCollectionActivity.this,
					DoctorIntroductionActivity.class);
			// The doctor id is passed to the detail screen as text under "YSID".
			String doctor_id = String.valueOf(obj.get(position).getDoctor_id());
			try {
				intent.putExtra("YSID", doctor_id);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 滑动监听事件
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int i) {
		// The footer is removed when there are no rows, or when the row count is not a multiple of
		// ten, since no further page can exist.
		if (myCollectionDoctorAdapter == null
				|| myCollectionDoctorAdapter.getCount() == 0) {
			setFooterViewFinished();
		}
		else if (myCollectionDoctorAdapter.getCount() % 10 != 0) {
			// The next page is requested only when the list comes to rest with the footer as its
			// bottom visible row. The footer sits at position getCount(); for example, with 10
			// rows, first visible 3 and 8 visible gives 3+8-1=10.
			setFooterViewFinished();
		} else if (lastItem == myCollectionDoctorAdapter.getCount()
				&& i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// page_index is stored as text, so it is parsed and bumped: "1" becomes "2".
			myCollectionDoctor.setPage_index(""+(Integer
					.parseInt(myCollectionDoctor.getPage_index()) + 1));
			sub(myCollectionDoctor);
			setFooterViewLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the bottom visible row, counting the footer.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * 填入测试数据
	 */
	private MyCollectionDoctor getTestData() {
		// The token and member number are read fresh from AppContext on each call.
		myCollectionDoctor.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
		myCollectionDoctor.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
		// Resetting page_index to "1" makes every caller of getTestData send a first-page request.
		myCollectionDoctor.setPage_index("1");
		myCollectionDoctor.setPage_size("10");
		return myCollectionDoctor;
	}

	public void setFooterViewFinished() {
		// Called on every final reply so the loading row no longer shows.
		mycollection_doctor_lv.removeFooterView(mFooterView);
	}

	public void setFooterViewLoading(String loadMsg) {
		ProgressBar progress = (ProgressBar) mFooterView
				.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView.findViewById(R.id.text);
		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);
		// An empty message falls back to the default loading text.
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
	 * 删除收藏确认对话框
	 * 
	 */
	private void Deletedialog(final int position) {
		// Long presses on the footer row are ignored, as in the click listener.
		if (position >= obj.size()) {
			return;
		}
		// The dialog is kept in deleteDialog so that handlerdelete can dismiss it after a
		// successful delete.
		deleteDialog = new AlertDialog.Builder(MyCollectionActivity.this)
				.create();
		deleteDialog.show();
		Window window = deleteDialog.getWindow();
		window.setContentView(R.layout.docdelete_dialog);
		TextView hospital = (TextView) window.findViewById(R.id.hospital_tv);
		hospital.setText(AppContext.getInstance().Turnnulls(obj.get(position).getHospital_name()));
		TextView department = (TextView) window
				.findViewById(R.id.department_tv);
		department.setText(AppContext.getInstance().Turnnulls(obj.get(position).getDepartment_name()));
		TextView docname = (TextView) window.findViewById(R.id.docname_tv);
		docname.setText(AppContext.getInstance().Turnnulls(obj.get(position).getDoctor_name()));
		TextView doctitle = (TextView) window.findViewById(R.id.doctitle_tv);
		doctitle.setText(AppContext.getInstance().Turnnulls(obj.get(position).getDoctor_title()));
		TextView cancle = (TextView) window.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				deleteDialog.cancel();
			}
		});
		TextView check = (TextView) window.findViewById(R.id.check);
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyCollectionDocDelete doc = new MyCollectionDocDelete();
				doc.setAccess_token(AppContext.getInstance().getProperty(
						"user.access_token"));
				doc.setMember_num(AppContext.getInstance()
						.getProperty("user.member_num"));
				// position is captured when the dialog opens, so the delete targets that row's
				// doctor_id.
				doc.setDoctor_id(obj.get(position).getDoctor_id());
				subdelete(doc);
			}
		});
	}
}
