/*
 * Shows a doctor list that can be filtered by department or by schedule date and grows ten rows at
 * a time as the user scrolls. onCreateView wires the views and sends two requests: SG0003 fills
 * ten department shortcuts (from the cache first, then from the network) and SG0005 loads the
 * first doctor page. Department clicks, the department picker result, the activity's date radio
 * group and the error-layout retry each build a query and pass it to subRegDoctor, which keeps it
 * in mRegDoctor; reaching the end of the list asks for the next page of that same query. Network
 * callbacks reach the UI only as messages to two Handlers, and a search flag set before each
 * request decides whether the doctor handler replaces the rows or appends to them.
 */
package com.selritix.view.TabManager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.RegDepartment;
import com.selritix.Entity.RegDepartmentResponse;
import com.selritix.Entity.RegDoctor;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.KT_Activity.DepartmentListActivity;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.activity.R;
import com.selritix.adapter.DoctorListAdapter;
import com.selritix.tools.ACache;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ManagerTab03Fragment extends Fragment implements AbsListView.OnScrollListener {
	private static final String TAG = ManagerTab03Fragment.class.getSimpleName();
	/**
	 * Footer row shown under the doctors while more pages may exist; setFooterViewFinished removes
	 * it and each new search puts it back.
	 */
	private LinearLayout mFooterView;
	/**
	 * Set in onScroll and compared with the adapter count to tell when the user has reached the
	 * end of the list.
	 */
	private int lastItem;
	/**
	 * Schedule range chosen with the date radio group; subRegDoctor copies both values into every
	 * doctor request, replacing the dates the request object was built with.
	 */
	private String beginTime;
	private String endTime;
	private TextView department_01_tv;
	private TextView department_02_tv;
	private TextView department_03_tv;
	private TextView department_04_tv;
	private TextView department_05_tv;
	private TextView department_06_tv;
	private TextView department_07_tv;
	private TextView department_08_tv;
	private TextView department_09_tv;
	private TextView department_10_tv;
	private TextView department_more_tv;

	/**
	 * Rows behind doctorListAdapter; handleRegDoctor clears them for a new search and appends to
	 * them for each further page.
	 */
	private List<RegDoctorResponse> obj = new ArrayList<RegDoctorResponse>();
	private Context mContext;
	private ACache mCache;
	private DoctorListAdapter doctorListAdapter;
	/**
	 * Latest parsed department list, replaced on each SG0003 parse.
	 */
	private List<RegDepartmentResponse> regDepartmentResponses=new ArrayList<RegDepartmentResponse>();
	OnTextViewClick otvc = new OnTextViewClick();
	protected EmptyLayout mErrorLayout;
	/**
	 * Set to the error layout's state in onDestroy; -1 until then.
	 */
	protected int mStoreEmptyState = -1;
	/**
	 * Set just before a new search is sent; the next doctor response then replaces the list
	 * instead of appending to it, and the handler clears the flag again.
	 */
	private boolean sendMsgBySearchFlag = false;
	PullToRefreshListView mPullToRefreshListView;
	RadioGroup rg_date;
	RadioButton rb_date_all, rb_date_0, rb_date_1, rb_date_2, rb_date_3, rb_date_4,
			rb_date_5, rb_date_6, rb_date_7;
	private ListView actualListView;
	/**
	 * Most recent doctor query; subRegDoctor overwrites it on each request, and the scroll
	 * listener and the retry click reuse it.
	 */
	private RegDoctor mRegDoctor = getTestDataRegDoctor();
	/**
	 * True while the footer is detached from the list; every place that starts a new search checks
	 * it, so the footer is added back only when it is missing.
	 */
	private boolean isFinish = false;

	@Override
	public void onResume() {
		// The radio group belongs to the host activity; setting the listener again on each resume
		// makes this fragment's listener the one that group calls.
		rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		//调用的是布局不是activity所以就使用inflate
		View view = inflater.inflate(R.layout.doctorquery_off, container, false);
		mPullToRefreshListView=(PullToRefreshListView)view.findViewById(R.id.doctor_query_off_lv);
		mContext = getActivity();
		department_01_tv = (TextView) view.findViewById(R.id.department_01_tv);
		department_02_tv = (TextView) view.findViewById(R.id.department_02_tv);
		department_03_tv = (TextView) view.findViewById(R.id.department_03_tv);
		department_04_tv = (TextView) view.findViewById(R.id.department_04_tv);
		department_05_tv = (TextView) view.findViewById(R.id.department_05_tv);
		department_06_tv = (TextView) view.findViewById(R.id.department_06_tv);
		department_07_tv = (TextView) view.findViewById(R.id.department_07_tv);
		department_08_tv = (TextView) view.findViewById(R.id.department_08_tv);
		department_09_tv = (TextView) view.findViewById(R.id.department_09_tv);
		department_10_tv = (TextView) view.findViewById(R.id.department_10_tv);
		department_more_tv=(TextView)view.findViewById(R.id.department_more_tv);
		// All ten department shortcuts share one listener, which reads the department id stored in
		// the tag of the clicked view.
		department_01_tv.setOnClickListener(otvc);
		department_02_tv.setOnClickListener(otvc);
		department_03_tv.setOnClickListener(otvc);
		department_04_tv.setOnClickListener(otvc);
		department_05_tv.setOnClickListener(otvc);
		department_06_tv.setOnClickListener(otvc);
		department_07_tv.setOnClickListener(otvc);
		department_08_tv.setOnClickListener(otvc);
		department_09_tv.setOnClickListener(otvc); 
		department_10_tv.setOnClickListener(otvc);



		// The date radio group is part of the host activity's layout, not this fragment's view, so
		// it is looked up through getActivity().
		rg_date = (RadioGroup) getActivity().findViewById(R.id.rg_date);
		rg_date.setOnCheckedChangeListener(new OnCheckedChangeListenerImpl());


		mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				subRegDoctor(getTestDataRegDoctor());
			}
		});

		// Opens the full department picker; its result comes back in onActivityResult with request
		// code 1.
		department_more_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(getActivity(),DepartmentListActivity.class);
				startActivityForResult(intent, 1);
			}
		});

		// Pulling is disabled, so the refresh listeners below are not triggered by gestures; the
		// list grows through onScrollStateChanged instead.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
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
		actualListView = mPullToRefreshListView.getRefreshableView();
		doctorListAdapter = new DoctorListAdapter(getActivity(), R.layout.doctor_list_item, obj);


		actualListView.setAdapter(doctorListAdapter);
		actualListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// List positions are one ahead of obj, so row i reads obj.get(i - 1); a position
				// past obj.size(), such as the footer row, is ignored.
				if (i > obj.size()) {
					return;
				}
				// Passes the chosen doctor's ids and names to the detail screen as intent extras.
				Intent doctorIntroductionIntent = new Intent(mContext, DoctorIntroductionActivity.class);
				String doctor_id = obj.get(
						i - 1).getDoctor_id();

				doctorIntroductionIntent.putExtra("YSID", doctor_id);
				doctorIntroductionIntent.putExtra("department_id", obj.get(
						i - 1).getDepartment_id());
				doctorIntroductionIntent.putExtra("department_name", obj.get(
						i - 1).getDepartment_name());
				doctorIntroductionIntent.putExtra("org_code", obj.get(
						i - 1).getHospital_id());
				doctorIntroductionIntent.putExtra("org_name", obj.get(
						i - 1).getHospital_name());
				doctorIntroductionIntent.putExtra("doctor_general", obj.get(
						i - 1).getDoctor_general());
				startActivity(doctorIntroductionIntent);
			}
		});
		mCache = ACache.get(getActivity());
		actualListView.setOnScrollListener(this);

		// This listener reruns the latest query mRegDoctor from page 1 as a new search, putting
		// the footer back first if it was removed.
		mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
		mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				mRegDoctor.setPage_index("1");
				sendMsgBySearchFlag = true;
				if(isFinish){
					actualListView.addFooterView(mFooterView);
					isFinish=false;
				}
				subRegDoctor(mRegDoctor);
			}
		});

		// The footer is inflated without a parent and attached before the first requests go out,
		// so the list starts by showing it.
		mFooterView = (LinearLayout) inflater.inflate(R.layout.list_cell_footer, null);
		actualListView.addFooterView(mFooterView);

		// Departments fill the shortcut views; doctors fill the first page of the list.
		subRegDepartment(getTestDataRegDepartment());
		subRegDoctor(getTestDataRegDoctor());

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the department picker. A null Intent, as when the picker closes
		// without setting a result, leaves the list as it is.
		switch (requestCode) {
			case 1:
				if (data != null) {
					sendMsgBySearchFlag = true;
					if(isFinish){
						actualListView.addFooterView(mFooterView);
						isFinish=false;
					}
					// The extra is read as an Object and turned into text by concatenation, so a
					// numeric id and a string id both end up as a String.
					Object obj = data.getExtras().get("Department_id");
					String department_id = String.valueOf(""+obj);
					RegDoctor rd=getTestDataRegDoctor();
					rd.setDepartment_id(department_id);
					subRegDoctor(rd);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Shows cached SG0003 departments at once when there are any, then requests fresh ones; a
	 * successful network parse sets the shortcut labels again and refreshes the cache.
	 */
	private void subRegDepartment(RegDepartment r) {
		r.setResources_type("Y");
		JSONObject cacheJson = read("SG0003");
		if(cacheJson != null){
			handleSubRegDepartment(cacheJson, true);
		}

		String json = JsonTool.complexMap2JsonM9("SG0003", r);

		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {

					@Override
					public void onSuccess(String retjson,BaseResponse baseResponse) {

						Message msg=new Message();
						msg.obj=baseResponse;
						// Codes 2001, 1001, 9995 and 1002 all map to what 1002, the service-error
						// toast; any other code is taken as success and its body is parsed.
						if (baseResponse.getRet_code().equals("2001")|| baseResponse.getRet_code().equals("1001")) {
							msg.what= 1002;
							handleRegDepartment.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")|| baseResponse.getRet_code().equals("1002")) {
							msg.what= 1002;
							handleRegDepartment.sendMessage(msg);
						}else {
						JSONObject json = JsonTool.getResponseJson(retjson);
						handleSubRegDepartment(json, false);
						}
					}

					@Override
					public void onFailure() {
					}
				});
	}

	/**
	 * Bound to the looper of the thread that created the fragment, so the network callbacks update
	 * views through it; it returns early once the fragment is no longer attached.
	 */
	public Handler handleRegDepartment = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) return;
			List<RegDepartmentResponse> obj = (List<RegDepartmentResponse>) msg.obj;
			switch (msg.what) {
				case 1:
					if (obj != null) {
						try {
							// Fills the ten slots from list indexes 0 to 9 and stores each id as
							// the view's tag for OnTextViewClick. With fewer than ten departments,
							// get throws partway through; the catch leaves the remaining slots and
							// the more-label as they were.
							department_01_tv.setText(obj.get(0).getDepartment_name());
							department_01_tv.setTag(obj.get(0).getDepartment_id());
							department_02_tv.setText(obj.get(1).getDepartment_name());
							department_02_tv.setTag(obj.get(1).getDepartment_id());
							department_03_tv.setText(obj.get(2).getDepartment_name());
							department_03_tv.setTag(obj.get(2).getDepartment_id());
							department_04_tv.setText(obj.get(3).getDepartment_name());
							department_04_tv.setTag(obj.get(3).getDepartment_id());
							department_05_tv.setText(obj.get(4).getDepartment_name());
							department_05_tv.setTag(obj.get(4).getDepartment_id());
							department_06_tv.setText(obj.get(5).getDepartment_name());
							department_06_tv.setTag(obj.get(5).getDepartment_id());
							department_07_tv.setText(obj.get(6).getDepartment_name());
							department_07_tv.setTag(obj.get(6).getDepartment_id());
							department_08_tv.setText(obj.get(7).getDepartment_name());
							department_08_tv.setTag(obj.get(7).getDepartment_id());
							department_09_tv.setText(obj.get(8).getDepartment_name());
							department_09_tv.setTag(obj.get(8).getDepartment_id());
							department_10_tv.setText(obj.get(9).getDepartment_name());
							department_10_tv.setTag(obj.get(9).getDepartment_id());
							department_more_tv.setText("更多科室...");

						}catch (Exception e) {
							e.printStackTrace();
						}
					}

					break;

				case 1002:
					Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(getActivity());
					break;
				default:
					break;
			}
		}
	};

	private void handleSubRegDepartment(JSONObject json, boolean flag) {
		// flag false parses a fresh response, whose departments object wraps a department value;
		// flag true parses a cached object, which already is that inner departments object, so
		// department is read from it directly.
		if(!flag){
			JSONObject object = JSON.parseObject(""+json.get("departments"));
			JSONArray json2;
			try {
				// department is normally an array; when the server sends a single object,
				// parseArray throws JSONException and the catch wraps that one object into a
				// one-item list.
				json2 = JSON.parseArray(""+object.get("department"));
				regDepartmentResponses = JSON.parseArray(json2.toJSONString(), RegDepartmentResponse.class);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = regDepartmentResponses;
				handleRegDepartment.sendMessage(msg);
			} catch (JSONException e) {
				object = JSON.parseObject(""+object.get("department"));
				RegDepartmentResponse rd = JSON.parseObject(object.toJSONString(),RegDepartmentResponse.class);
				regDepartmentResponses.clear();
				regDepartmentResponses.add(rd);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = regDepartmentResponses;
				handleRegDepartment.sendMessage(msg);
			} catch (Exception e) {
				Log.e(TAG, "解析json失败", e);
			}
			// On the array path, object is still the departments object, which is the shape the
			// cached branch reads back.
			save("SG0003", object);
		}else{
			JSONArray json2;
			try {
				json2 = JSON.parseArray(""+json.get("department"));
				regDepartmentResponses = JSON.parseArray(json2.toJSONString(), RegDepartmentResponse.class);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = regDepartmentResponses;
				handleRegDepartment.sendMessage(msg);
			} catch (Exception e) {
				Log.e(TAG, "解析json失败", e);
			}
		}
	}

	private void subRegDoctor(RegDoctor r) {
		// The fragment's date range replaces whatever dates r carried, so the radio group's choice
		// applies to every later search and page; until a date button sets them, both fields hold
		// null.
		r.setSchedule_begdate(beginTime);
		r.setSchedule_enddate(endTime);
		r.setResources_type("Y");
		// Kept as the current query so that scrolling can ask for its next page and the retry
		// click can send it again.
		mRegDoctor = r;
		String json = JsonTool.complexMap2JsonM9ByRequest("SG0005", r);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json,
				new HttpAsyncJsonCallBackByResponse() {
					@Override
					public void onSuccess(String retjson,BaseResponse baseResponse) {
						List<RegDoctorResponse> regDoctorResponses = new ArrayList<RegDoctorResponse>();

						Message msg=handleRegDoctor.obtainMessage();
						msg.what = 1;
						// ret_code must be numeric or parseInt throws here. Any nonzero code
						// becomes msg.what directly, and the handler's switch decides from there;
						// codes it has no case for show ret_info as a toast.
						int retCode = Integer.parseInt(baseResponse.getRet_code());
						String retInfo = baseResponse.getRet_info();
						Bundle infoBundle = new Bundle();
						infoBundle.putString("retInfo",retInfo);
						msg.setData(infoBundle);
						if (retCode != 0) {
							msg.what = retCode;
							handleRegDoctor.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("2001")|| baseResponse.getRet_code().equals("1001")) {
							msg.what = 1002;
							handleRegDoctor.sendMessage(msg);
						} else if (baseResponse.getRet_code().equals("9995")|| baseResponse.getRet_code().equals("1002")) {
							msg.what = 1002;
							handleRegDoctor.sendMessage(msg);
						} else {
							JSONObject json = JsonTool.getResponseJson(retjson);
							try {
								// A current_count of "0" skips parsing and leaves msg.obj null, so
								// the handler adds no rows; otherwise doctors.doctor is read as an
								// array.
								if(!"0".equals(""+json.get("current_count"))){
									json = JSON.parseObject(""
											+ json.get("doctors"));
									JSONArray json2 = JSON.parseArray(""
											+ json.get("doctor"));
									regDoctorResponses = JSON.parseArray(
											json2.toJSONString(),
											RegDoctorResponse.class);
									msg.obj = regDoctorResponses;
								}
							} catch (JSONException e) {
								// A single doctor arrives as an object rather than an array and is
								// wrapped into a one-element list.
								RegDoctorResponse ar = JSON.parseObject(""
										+ JSON.parseObject(""
										+ json.get("doctor")).toJSONString(),
										RegDoctorResponse.class);
								regDoctorResponses.clear();
								regDoctorResponses.add(ar);
								msg.obj = regDoctorResponses;
							} catch (Exception e) {
								// Any other parse failure is reported as what 2, which shows the
								// network-error layout.
								msg.what = 2;
							}

							handleRegDoctor.sendMessage(msg);
						}
					}

					@Override
					public void onFailure() {
						// A failed request shows the network-error layout through case 2.
						handleRegDoctor.sendEmptyMessage(2);
					}
				});
	}

	public Handler handleRegDoctor = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (getActivity() == null) return;
			// obj is emptied only for a new search, which the caller marks by setting the flag
			// before subRegDoctor. Paging responses append instead.
			if (sendMsgBySearchFlag) {
				sendMsgBySearchFlag = false;
				obj.clear();
			}
			// Size before appending; if it equals the size afterwards, the page brought no new
			// rows.
			int objSize = obj.size();
			if (msg.obj != null) {
				List<RegDoctorResponse> responsesList = (List<RegDoctorResponse>)msg.obj;
				obj.addAll(responsesList);
			}
			doctorListAdapter.notifyDataSetChanged();
			switch (msg.what) {
				case 1:
					if (obj.size() == 0) {
						mErrorLayout.setErrorType(EmptyLayout.NODATA);
						break;
					} else if(obj.size()%10!=0||objSize==obj.size()){
						setFooterViewFinished();
					}
					mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
					break;
				case 2:
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
					break;
				case 1002:
					Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
					break;
				case 2001:
					Util.LogoutListener(getActivity());
					break;
				default:
					// Codes without their own case show the server's ret_info, which subRegDoctor
					// put in the message data.
					Toast.makeText(getActivity(), msg.getData().getString("retInfo"), Toast.LENGTH_SHORT).show();
					break;
			}
		}
	};

	/**
	 * Empty department request; subRegDepartment sets its resources type.
	 */
	private RegDepartment getTestDataRegDepartment() {
		return new RegDepartment();
	}

	private RegDoctor getTestDataRegDoctor() {
		// Builds a new first-page query for ten doctors, with a range from tomorrow to six days
		// after that, seven days in all. subRegDoctor then replaces these dates with beginTime and
		// endTime.
		RegDoctor regDoctor = new RegDoctor();

		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		regDoctor.setResources_type("Y");
		regDoctor.setSchedule_begdate(sdf.format(calendar.getTime()));
		calendar.add(Calendar.DATE, 6);
		regDoctor.setSchedule_enddate(sdf.format(calendar.getTime()));
		regDoctor.setPage_index("1");
		regDoctor.setPage_size("10");
		return regDoctor;
	}

	@Override
	public void onDestroy() {
		// Records the error layout's state before the fragment is destroyed.
		mStoreEmptyState = mErrorLayout.getErrorState();
		super.onDestroy();
	}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// There is nothing to page before any rows exist.
		if (doctorListAdapter == null || doctorListAdapter.getCount() == 0) {
			return;
		}

		// A count that is not a multiple of 10 means the last page was short, so no further page
		// is requested.
		if(doctorListAdapter.getCount()%10 != 0) {
			setFooterViewFinished();
		} else if (lastItem == doctorListAdapter.getCount() && scrollState == SCROLL_STATE_IDLE) {
			// Advance the shared mRegDoctor by one page, e.g. page_index "1" becomes "2".
			// page_index must hold a decimal number or parseInt throws. Only mRegDoctor is paged
			// here; subRegDoctor keeps it as the latest query, and searches start it at page 1.
			mRegDoctor.setPage_index(""+(Integer.parseInt(mRegDoctor.getPage_index())+1));
			subRegDoctor(mRegDoctor);
		    setFooterViewLoading();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Compared with the adapter count when scrolling stops. For example, firstVisibleItem 5
		// and visibleItemCount 8 give 10, which matches an adapter count of 10, so an idle scroll
		// loads page 2.
		lastItem = firstVisibleItem + visibleItemCount - 3;
	}

	public void setFooterViewLoading(String loadMsg) { // 显示正在加载
		// Makes the footer, its spinner and its text visible; an empty loadMsg shows the default
		// loading text.
		ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
		TextView text = (TextView) mFooterView.findViewById(R.id.text);

		mFooterView.setVisibility(View.VISIBLE);
		progress.setVisibility(View.VISIBLE);
		text.setVisibility(View.VISIBLE);

		if("".equals(loadMsg)){
			text.setText("加载中");
		} else {
			text.setText(loadMsg);
		}
	}

	public void setFooterViewLoading() { // 显示正在加载
		setFooterViewLoading("");
	}

	// 隐藏加载完成
	public void setFooterViewFinished() {
		// Marks the footer as detached, so the search paths know to add it back.
		isFinish = true;
		actualListView.removeFooterView(mFooterView);
	}

	//从文件缓存读取json
	public JSONObject read(String key){
		// Returns the cached JSON object for key, or null when the cache holds none;
		// subRegDepartment relies on that null to skip the cached branch.
		JSONObject testJsonObject = mCache.getAsJSONObject(key);

		if(testJsonObject==null){
			testJsonObject=null;
		}
		return testJsonObject;
	}

	public void save(String key,JSONObject jsonObject){
		// Writes the object to the cache under key, where read finds it on a later start.
		mCache.put(key, jsonObject);
	}

	//点击科室后按该科室查询医生
	private class OnTextViewClick implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Slots have no tag until the department list has loaded, so clicks before then do
			// nothing.
			if(view.getTag() == null){
				return;
			}
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
			sendMsgBySearchFlag = true;
			if(isFinish){
				actualListView.addFooterView(mFooterView);
				isFinish=false;
			}
			// Each department click starts from a new page-1 query, not from the current one, so
			// earlier paging does not carry over.
			RegDoctor rd=getTestDataRegDoctor();
			rd.setDepartment_id(view.getTag().toString());
			subRegDoctor(rd);

		}
	}

	private class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The buttons are part of the activity's layout and are looked up again on every
			// change. Each checked button starts a new search: all covers tomorrow through six
			// days after tomorrow, zero covers today only, and one to seven cover that single day
			// ahead.
			rb_date_all = (RadioButton) getActivity().findViewById(R.id.alltime);
			rb_date_0 = (RadioButton) getActivity().findViewById(R.id.zero);
			rb_date_1 = (RadioButton) getActivity().findViewById(R.id.one);
			rb_date_2 = (RadioButton) getActivity().findViewById(R.id.two);
			rb_date_3 = (RadioButton) getActivity().findViewById(R.id.three);
			rb_date_4 = (RadioButton) getActivity().findViewById(R.id.four);
			rb_date_5 = (RadioButton) getActivity().findViewById(R.id.five);
			rb_date_6 = (RadioButton) getActivity().findViewById(R.id.six);
			rb_date_7 = (RadioButton) getActivity().findViewById(R.id.seven);
			// Every button starts a new search, which pages again once the footer is back.
			if(isFinish){
				actualListView.addFooterView(mFooterView);
				isFinish=false;
			}
			// beginTime is tomorrow and endTime six days later; checking all on day D queries D+1
			// through D+7.
			if(checkedId == rb_date_all.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 1);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				calendar.add(Calendar.DATE, 6);
				endTime = sdf.format(calendar.getTime());
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_0.getId()){
				// Today is both the start and the end of the range.
				beginTime = endTime = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
				sendMsgBySearchFlag = true;
				subRegDoctor(getTestDataRegDoctor());
			}
			// Single-day choice: both bounds hold the same date, here tomorrow; the following
			// blocks do the same for two to seven days ahead.
			if(checkedId == rb_date_1.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 1);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_2.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 2);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_3.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 3);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_4.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 4);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_5.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 5);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_6.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 6);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
			if(checkedId == rb_date_7.getId()){
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DATE, 7);

				SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
				beginTime = endTime = sdf.format(calendar.getTime());

				final RegDoctor r = getTestDataRegDoctor();
				r.setResources_type("Y");
				sendMsgBySearchFlag = true;
				subRegDoctor(r);
			}
		}

	}

	// 下拉刷新数据
	private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			doctorListAdapter.notifyDataSetChanged();

			// Call onRefreshComplete when the list has been refreshed.
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
	// 上拉刷新数据
	private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			doctorListAdapter.notifyDataSetChanged();

			// Call onRefreshComplete when the list has been refreshed.
			mPullToRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
}
