/*
 * Shows a searchable list of hospital departments fetched from a web service and hands the chosen
 * department's id back to the calling activity. onCreate wires the views and sends a first
 * request; the search button and the error layout send the request again through subRegDepartment.
 * subRegDepartment builds a request for service code "SG0003", parses the reply in its callback
 * and posts a coded Message to handleRegDepartment. The handler appends rows to obj and switches
 * the EmptyLayout state, or shows a toast, or logs the user out. sendMsgBySearchFlag is set before
 * a search so the callback clears the old rows, and the handler resets it.
 */
package com.selritix.KT_Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.selritix.Entity.RegDepartment;
import com.selritix.Entity.RegDepartmentResponse;
import com.selritix.activity.R;
import com.selritix.adapter.DepartmentListAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class DepartmentListActivity extends BaseActivity {
    private static final String TAG = DepartmentListActivity.class.getSimpleName();


    private LinearLayout mFooterView;    //视图出现的页面
    private LinearLayout head_back;    //返回
    private TextView tv_back;
    private TextView head_title;
    private TextView common_medicine_sea;    //查询
    private EditText common_medicine_edt;    //搜索框提示用户信息
    private ListView department_list_lv;    //列表显示页面


    private String jbbh = null;
    /**
     * Backing list given to the adapter in onCreate. It is only changed in place (cleared in the
     * callback, appended in the handler) and never reassigned, so notifyDataSetChanged sees the
     * new rows.
     */
    List<RegDepartmentResponse> obj = new ArrayList<RegDepartmentResponse>();
    private DepartmentListAdapter departmentListAdapter;

    /**
     * Holds the rows parsed from the latest reply; the callback reassigns it and passes it to the
     * handler as msg.obj.
     */
    private List<RegDepartmentResponse> regDepartmentResponses = new ArrayList<RegDepartmentResponse>();
    protected EmptyLayout mErrorLayout;

    /**
     * Set by the search and retry clicks. While true, the next successful reply clears obj before
     * rows are appended, so results replace the list instead of adding to it. The handler resets
     * it on every message.
     */
    private boolean sendMsgBySearchFlag = false;    //按搜索条件查询异步发送
    /**
     * Sent as the department-name filter. Only the search button updates it, so a retry from the
     * error layout resends the last searched text.
     */
    private String ksmc = "";     //科室名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.department_list);

        mContext = this;
        mPageName = "DepartmentListActivity";


        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        head_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        department_list_lv = (ListView) findViewById(R.id.department_list_lv);
        department_list_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        departmentListAdapter = new DepartmentListAdapter(this, R.layout.common_item, obj);
        department_list_lv.setAdapter(departmentListAdapter);
        common_medicine_sea = (TextView) findViewById(R.id.disease_sea);
        common_medicine_edt = (EditText) findViewById(R.id.disease_edt);
        common_medicine_sea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The loading state is shown before the request, and the filter is read from the
                // box at click time.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                sendMsgBySearchFlag = true;
                ksmc = common_medicine_edt.getText().toString();
                subRegDepartment(getTestDataRegDepartment());
            }
        });

        // Must be found before the first request below, because the handler and both click
        // listeners use it.
        mErrorLayout = (EmptyLayout) this.findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                // A retry keeps the previous ksmc and does not re-read the search box.
                sendMsgBySearchFlag = true;
                subRegDepartment(getTestDataRegDepartment());
            }
        });

        mFooterView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_cell_footer, null);

        // The footer adds one row past the adapter's items; OnItemClickListenerImpl ignores taps
        // on it.
        department_list_lv.addFooterView(mFooterView);
        subRegDepartment(getTestDataRegDepartment());
    }


    //访问网络查询医院科室
    private void subRegDepartment(RegDepartment r) {
        // Fills the filter fields and serialises the request under service code "SG0003".
        r.setDepartment_name(ksmc);
        r.setResources_type("Y");
        String json = JsonTool.complexMap2JsonM9ByRequest("SG0003", r);

        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                // A search clears the old rows here, before the handler appends the new ones.
                if (sendMsgBySearchFlag) {

                    obj.clear();
                }
                regDepartmentResponses.clear();
                Message msg = handleRegDepartment.obtainMessage();
                msg.obj = baseResponse;
                msg.what = 1;


                // Codes "2001"/"1001" map to message 2001 (logout) and "9995"/"1002" map to 1002
                // (service-error toast); any other code is parsed as a result body.
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;

                    handleRegDepartment.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;

                    handleRegDepartment.sendMessage(msg);
                } else {
                    JSONObject json = JsonTool.getResponseJson(retjson);

                    // The "departments" node is turned into text and parsed again; a null result
                    // means the reply has no departments. With no rows shown, message 3 shows the
                    // no-data layout. A search has already emptied obj above, so the silent return
                    // is reached only by a request sent without the search flag.
                    json = JSON.parseObject("" + json.get("departments"));
                    if (obj.size() == 0 && json == null) {
                        msg.what = 3;
                        handleRegDepartment.sendMessage(msg);
                        return;
                    } else if (obj.size() > 0 && json == null) {
                        return;
                    }

                    // "department" may be an array or a single object. For example, [{..},{..}]
                    // parses to two rows, while {..} makes parseArray throw JSONException, and the
                    // catch wraps the one object in a one-element list.
                    try {
                        JSONArray json2 = JSON.parseArray("" + json.get("department"));
                        regDepartmentResponses = JSON.parseArray(json2.toJSONString(), RegDepartmentResponse.class);
                        msg.obj = regDepartmentResponses;
                        msg.what = 1;

                    } catch (JSONException e) {

                        RegDepartmentResponse rd = JSON.parseObject(JSON.parseObject("" + json.get("department")).toJSONString(), RegDepartmentResponse.class);
                        regDepartmentResponses.clear();
                        regDepartmentResponses.add(rd);
                        msg.obj = regDepartmentResponses;
                        msg.what = 1;
                    } catch (Exception e) {
                        // Any other parse failure is logged, and the message is sent as an error.
                        Log.e(TAG, "解析json失败", e);
                        msg.obj = baseResponse;
                        // Message 2 shows the network-error layout and toasts the reply's
                        // ret_info.
                        msg.what = 2;
                    }
                    handleRegDepartment.sendMessage(msg);
                }

            }

            @Override
            public void onFailure() {
            }
        });
    }

    public Handler handleRegDepartment = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared on every message, so a later reply appends to the list unless another search
            // sets the flag again.
            if (sendMsgBySearchFlag) {
                sendMsgBySearchFlag = false;
            }
            switch (msg.what) {
                case 1:
                    List<RegDepartmentResponse> responsesList = (List<RegDepartmentResponse>) msg.obj;
                    // Results are appended. The adapter is refreshed and the layout hidden only when
                    // there is something to show.
                    obj.addAll(responsesList);
                    if (obj.size() > 0) {
                        departmentListAdapter.notifyDataSetChanged();
                        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    }
                    break;

                case 2:
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    Toast.makeText(DepartmentListActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    mErrorLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002: //"9995"或"1002"
                    Toast.makeText(DepartmentListActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001: //"2001"或"1001"
                    Util.LogoutListener(DepartmentListActivity.this);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 初始化医院科室请求入参
     *
     * @return
     */
    private RegDepartment getTestDataRegDepartment() {
        // hospital_id is left null; the department name and resource type are filled in by
        // subRegDepartment.
        RegDepartment r = new RegDepartment();
        r.setHospital_id(null);

        return r;
    }

    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // The footer's position equals the adapter count. For example, with 5 departments,
            // rows 0–4 are items and 5 is the footer, so getItem is never called past the end.
            if (position >= departmentListAdapter.getCount()) {
                return;
            }
            RegDepartmentResponse regDepartmentResponse = (RegDepartmentResponse) departmentListAdapter.getItem(position);

            Intent it = new Intent();
            // The caller receives "Department_id" with RESULT_OK through its activity result.
            it.putExtra("Department_id", regDepartmentResponse.getDepartment_id());
            DepartmentListActivity.this.setResult(Activity.RESULT_OK, it);
            DepartmentListActivity.this.finish();
        }
    }

}
