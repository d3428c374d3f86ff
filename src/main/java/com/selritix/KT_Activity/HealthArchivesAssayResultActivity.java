package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.AssayDetail;
import com.selritix.Entity.AssayDetailResponse;
import com.selritix.Entity.AssayReportResponse;
import com.selritix.Entity.BaseResponse;
import com.selritix.activity.R;
import com.selritix.adapter.AssayListDetailItemAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 检验报告详情
 */

public class HealthArchivesAssayResultActivity extends BaseActivity {
    private LinearLayout head_back;
    private TextView head_title, tv_back, send_time_tv, org_name_tv, dept_name_tv, emp_name_send_tv, name_tv;
    private String queryvalue;
    /**
     * The query type is fixed; only queryvalue and org_code come from the caller's Intent.
     */
    private String querytype = "BGDH";
    private String org_code;

    private ListView array_list_detail_lv;
    private AssayListDetailItemAdapter arrayListDetailItemAdapter;

    private String g_send_time, g_dept_name, g_emp_name_send, g_name;
    private List<AssayDetailResponse> assayDetailResponses = new ArrayList<AssayDetailResponse>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assay_list_detail);
        mContext = HealthArchivesAssayResultActivity.this;
        mPageName = "HealthArchivesAssayResultActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        send_time_tv = (TextView) findViewById(R.id.send_time_tv);
        org_name_tv = (TextView) findViewById(R.id.org_name_tv);
        dept_name_tv = (TextView) findViewById(R.id.dept_name_tv);
        emp_name_send_tv = (TextView) findViewById(R.id.emp_name_send_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        array_list_detail_lv = (ListView) findViewById(R.id.assay_list_detail_lv);
        Intent intent = getIntent();
        // The organisation name is shown from the Intent before any request runs. All other header
        // fields wait for the server reply.
        org_name_tv.setText(AppContext.getInstance().Turnnulls(intent.getStringExtra("org_name")));
        queryvalue = intent.getStringExtra("queryvalue");
        org_code = intent.getStringExtra("org_code");

        // The request starts as soon as the screen is built, and nothing in this class repeats it.
        sub(getTestDataAss());
    }

    private AssayDetail getTestDataAss() {
        AssayDetail assayDetail = new AssayDetail();
        assayDetail.setQuerytype(querytype);
        assayDetail.setQueryvalue(queryvalue);
        assayDetail.setOrg_code(org_code);
        return assayDetail;
    }

    private void sub(AssayDetail assayDetail) {
        String json = JsonTool.complexMap2JsonM9("C03.02.07.00", assayDetail);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {

            @Override
            public void onSuccess(String result, BaseResponse baseResponse) {
                Message msg = handler.obtainMessage();
                msg.obj = baseResponse;
                // "2001" or "1001" map to the logout code 2001, and "9995" or "1002" map to the
                // service-error code 1002. Every other code, including error codes, goes on to
                // parsing.
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                } else {
                    JSONObject json = JsonTool.getResponseJson(result);
                    // Appending "" turns whatever get() returns into a String before parsing. If
                    // the parsed report is null, the callback returns without posting anything and
                    // the screen keeps only the organisation name.
                    JSONObject json_report = JSON.parseObject(json.get("assayreport") + "");
                    if (json_report == null) {
                        return;
                    }
                    AssayReportResponse arr = JSON.parseObject(json_report.toJSONString(), AssayReportResponse.class);
                    // The + "" turns a null bean field into the text "null". For example, a
                    // missing SEND_TIME leaves g_send_time as "null", which TurnDate receives in
                    // the handler.
                    g_send_time = arr.getSEND_TIME() + "";
                    g_dept_name = arr.getDEPT_NAME() + "";
                    g_emp_name_send = arr.getEMP_NAME_SEND() + "";
                    // The patient name comes from the stored user.name property, not from the
                    // report.
                    g_name = AppContext.getInstance().getProperty("user.name") + "";
                    JSONArray json_s2 = JSON.parseArray(json.get("assayreportdetail") + "");
                    // If the detail array is missing or cannot be mapped, the exception is
                    // swallowed and no message is posted. The header then stays empty too, because
                    // it is filled only in case 1.
                    try {
                        assayDetailResponses = JSON.parseArray(json_s2.toJSONString(), AssayDetailResponse.class);
                        msg.what = 1;
                        // msg.obj is switched from the response to the parsed row list, which case
                        // 1 casts back.
                        msg.obj = assayDetailResponses;
                        handler.sendMessage(msg); // 将Message对象发送出去
                    } catch (Exception e) {

                    }
                }
            }

            // A network failure posts nothing, so no error is shown on this screen.
            @Override
            public void onFailure() {
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // An unchecked cast that matches the List<AssayDetailResponse> set in sub().
                    List<AssayDetailResponse> obj = (List<AssayDetailResponse>) msg.obj;
                    try {
                        arrayListDetailItemAdapter = new AssayListDetailItemAdapter(HealthArchivesAssayResultActivity.this, R.layout.assay_list_detail_item, obj);
                        array_list_detail_lv.setAdapter(arrayListDetailItemAdapter);
                        // The list and the header are filled together here, so both appear at once
                        // after a successful parse.
                        send_time_tv.setText(AppContext.getInstance().TurnDate(g_send_time));
                        dept_name_tv.setText(AppContext.getInstance().Turnnulls(g_dept_name));
                        emp_name_send_tv.setText(AppContext.getInstance().Turnnulls(g_emp_name_send));
                        name_tv.setText(AppContext.getInstance().Turnnulls(g_name));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1002:
                    Toast.makeText(HealthArchivesAssayResultActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(HealthArchivesAssayResultActivity.this);
                    break;
            }
        }
    };

}
