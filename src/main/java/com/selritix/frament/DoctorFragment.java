/*
 * Shows a paged list of doctors fetched from a remote service, ten rows per page, and opens a
 * detail screen when a row is tapped. onCreateView builds the list, adds a loading footer and
 * requests page 1. search restarts from page 1 with a name filter, and stopping a scroll at the
 * bottom requests the next page. Each reply is parsed in a callback and posted as a Message to
 * handleRegDoctor, which merges the rows. isFinish guards against overlapping requests, requestSeq
 * makes sure only the newest reply is applied, and sendMsgBySearchFlag tells the handler to drop
 * the old rows first.
 */
package com.selritix.frament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.Common.HttpAsyncJsonCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.RegDoctor;
import com.selritix.Entity.RegDoctorResponse;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.activity.R;
import com.selritix.adapter.DoctorListAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Name: DoctorFragment
 * Description:  查询医生列表
 */
public class DoctorFragment extends Fragment implements AbsListView.OnScrollListener {
    private static final String TAG = DoctorFragment.class.getSimpleName();
    private List<RegDoctorResponse> doctors = new ArrayList<>();
    private DoctorListAdapter doctorListAdapter;
    /**
     * Set in onScroll and compared with the adapter count in onScrollStateChanged to detect that
     * the bottom of the list has been reached.
     */
    private int lastItem;
    private Context mContext;
    private String mSearch;
    private LinearLayout mFooterView;
    private PullToRefreshListView doctor_query_lv;
    private boolean sendMsgBySearchFlag = false; // 搜索时置为true，收到结果时先清空以前的数据
    private RegDoctor mRegDoctor = new RegDoctor();
    protected EmptyLayout mErrorLayout;
    private ListView actualListView;
    /**
     * True when no request is pending or the last page has arrived; subRegDoctor sends only while
     * it is true, and handling a reply or removing the footer sets it back to true.
     */
    private boolean isFinish = true;
    /**
     * Raised once per request sent; the reply carries it in arg1, so an older reply that arrives
     * after a newer search is ignored.
     */
    private int requestSeq = 0;
    public Handler handleRegDoctor = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A stale reply returns before touching any state, so it neither clears rows nor
            // releases isFinish.
            if (msg.arg1 != requestSeq) return;
            isFinish = true;
            if (sendMsgBySearchFlag) { // 如果是search 触发的调用，则先清空以前的数据，有无结果都清空
                doctors.clear();
                doctorListAdapter.notifyDataSetChanged();
            }
            switch (msg.what) {
                case 1:
                    int objSize = doctors.size();
                    List<RegDoctorResponse> regDoctorResponses = (List<RegDoctorResponse>) msg.obj;
                    doctors.addAll(regDoctorResponses);
                    doctorListAdapter.notifyDataSetChanged();
                    // Worked example: 0 rows plus a page of 10 gives 10, a multiple of 10, so the
                    // footer stays and more can load; 10 plus a page of 7 gives 17, 17 % 10 = 7,
                    // so the footer is removed. An empty page (objSize equals the new size) also
                    // ends paging.
                    if (doctors.size()%10!=0 || objSize == doctors.size()) setFooterViewFinished();
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
                case 2: // 异常 错误提示信息 Server error
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    break;
                case 3: // 无数据提示信息 No more data
                    // With rows already shown, an empty page only marks the end of the list, so
                    // the rows stay and just the footer goes.
                    if (doctors.isEmpty()) mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    else setFooterViewFinished();
                    break;
            }
            // Cleared after the switch so that old rows are cleared only once per search, even if
            // later pages follow.
            if (sendMsgBySearchFlag) sendMsgBySearchFlag = false;
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is built and no request is sent.
        if (container == null) return null;
        View view = inflater.inflate(R.layout.doctorquery_hos_listview, container, false);
        mContext = getActivity();
        doctor_query_lv = (PullToRefreshListView) view.findViewById(R.id.doctor_query_lv);
        // Pull gestures are disabled; the widget serves only as a container for the inner
        // ListView.
        doctor_query_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        actualListView = doctor_query_lv.getRefreshableView();
        doctorListAdapter = new DoctorListAdapter(mContext, R.layout.doctor_list_item, doctors);
        actualListView.setAdapter(doctorListAdapter);
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one ahead of indexes in doctors, so position - 1 is the data
                // index; taps at or past doctors.size(), such as on the footer, are ignored.
                if (position - 1 >= doctors.size()) return;
                Intent doctorIntroductionIntent = new Intent(mContext, DoctorIntroductionActivity.class);
                String doctor_id = String.valueOf(doctors.get(position - 1).getDoctor_id()); // 减一，列表从1开始
                // The detail screen receives the doctor id under the key "YSID"; the department
                // and hospital values go under their own keys.
                doctorIntroductionIntent.putExtra("YSID", doctor_id);
                doctorIntroductionIntent.putExtra("department_id", doctors.get(position - 1).getDepartment_id());
                doctorIntroductionIntent.putExtra("department_name", doctors.get(position - 1).getDepartment_name());
                doctorIntroductionIntent.putExtra("org_code", doctors.get(position - 1).getHospital_id());
                doctorIntroductionIntent.putExtra("org_name", doctors.get(position - 1).getHospital_name());
                doctorIntroductionIntent.putExtra("doctor_general", doctors.get(position - 1).getDoctor_general());
                startActivity(doctorIntroductionIntent);
            }
        });
        actualListView.setOnScrollListener(this);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads page 1 with the last search text, and the rows are replaced when
                // the reply arrives.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mRegDoctor.setPage_index("" + 1);
                mRegDoctor.setDoctor_name(mSearch);
                sendMsgBySearchFlag = true;
                subRegDoctor(mRegDoctor);
            }
        });
        // The footer is inflated once and reused; setFooterViewFinished removes it when paging
        // ends.
        mFooterView = (LinearLayout) inflater.inflate(R.layout.list_cell_footer, null);
        actualListView.addFooterView(mFooterView);
        mRegDoctor.setPage_index("" + 1);
        // The page size of 10 must match the % 10 checks in the handler and in
        // onScrollStateChanged, which infer the last page from it.
        mRegDoctor.setPage_size("" + 10); // 每页显示的接口数
        sendMsgBySearchFlag = true;
        subRegDoctor(mRegDoctor);
        return view;
    }

    /**
     * Reuses mRegDoctor, so the page size stays set. Forcing isFinish to true lets a search go out
     * while a page load is still pending; the pending reply then fails the requestSeq check.
     */
    public void search(String search) {
        RegDoctor regDoctor = mRegDoctor;
        this.mSearch = search;
        regDoctor.setPage_index("" + 1);
        regDoctor.setDoctor_name(search);
        sendMsgBySearchFlag = true;
        isFinish = true;
        subRegDoctor(regDoctor);
    }

    private void subRegDoctor(RegDoctor regDoctor) {
        // While a request is pending, the call does nothing.
        if (isFinish) {
            isFinish = false;
            // seq is captured as a final local, so the callback tags its Message with the number
            // of the request it answers.
            final int seq = ++requestSeq;
            regDoctor.setResources_type("Y");
            String json = JsonTool.complexMap2JsonM9ByRequest("SG0005", regDoctor);
            // http请求  Asynchronous thread
            NetUtil.SoapWsProcessRunnableByJson(json, new HttpAsyncJsonCallBack() {
                @Override
                public void onSuccess(String retjson) {
                    List<RegDoctorResponse> regDoctorResponses = new ArrayList<>();
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = seq;
                    JSONObject json = JsonTool.getResponseJson(retjson);
                    // A current_count of "0" reports what = 3 (no data) with an empty list.
                    if (!"0".equals(json.get("current_count") + "")) {
                        try {
                            json = JSON.parseObject(json.get("doctors") + ""); // 获取医生列表
                            JSONArray doctorArray = JSON.parseArray(json.get("doctor") + "");
                            regDoctorResponses = JSON.parseArray(doctorArray.toJSONString(), RegDoctorResponse.class);
                        } catch (JSONException e) { // 后台返回转json 异常
                            // When "doctor" holds a single object instead of an array, parseArray
                            // throws JSONException and the object is parsed as one record, giving
                            // a one-element list.
                            RegDoctorResponse doctor = JSON.parseObject(JSON.parseObject(json.get("doctor") + "").toJSONString(), RegDoctorResponse.class);   // 别乱，这个是个单独对象，不是集合
                            regDoctorResponses.add(doctor);
                        } catch (Exception e) {
                            // Any other parse failure reports what = 2, which shows the network
                            // error layout.
                            msg.what = 2;
                        }
                    } else {
                        msg.what = 3; // 后台无数据提示,no more data.
                    }
                    msg.obj = regDoctorResponses;
                    // Posting to the handler moves the list and view updates from the callback to
                    // the handler's thread.
                    handleRegDoctor.sendMessage(msg);
                }
            });
        }
    }



    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (doctorListAdapter == null || doctorListAdapter.getCount() == 0) return;
        // A count that is not divisible by 10 means the last page was partial, so no more pages
        // are requested.
        if (doctorListAdapter.getCount()%10 != 0) setFooterViewFinished();
        else if (isFinish && lastItem == doctorListAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // page_index is stored as a string, so it is parsed, raised by one and written back,
            // for example "2" becomes "3".
            mRegDoctor.setPage_index("" + (Integer.parseInt(mRegDoctor.getPage_index()) + 1));
            subRegDoctor(mRegDoctor);
            // The footer shows its loading state while the next page is fetched.
            setFooterViewLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: if the first visible item is 5 and 8 items are visible, lastItem is 10; with 10
        // rows in the adapter this equals getCount() and allows the next page to load.
        lastItem = firstVisibleItem + visibleItemCount - 3;  // 减3个添加前footer
    }

    /**
     *  加载中
     * @param loadMsg
     */
    public void setFooterViewLoading(String loadMsg) {
        ProgressBar progress = (ProgressBar) mFooterView.findViewById(R.id.progressbar);
        TextView text = (TextView) mFooterView.findViewById(R.id.text);
        mFooterView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        // An empty message falls back to the default loading text.
        if ("".equals(loadMsg)) text.setText("加载中");
        else text.setText(loadMsg);
    }

    /**
     *  加载中...
     */
    public void setFooterViewLoading() {
        setFooterViewLoading("");
    }

    /**
     *  全部加载完成后,去掉viewFooter
     */
    public void setFooterViewFinished() {
        // Also resets isFinish, so a later search or retry can send again.
        isFinish = true;
        actualListView.removeFooterView(mFooterView);
    }
}
