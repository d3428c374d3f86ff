/*
 * Fetches a user's clinic visit records from a web service and shows them in a pull-to-refresh
 * list, with a filter panel opened from a view owned by the host activity. sub builds a request
 * body, sends it through NetUtil and, in the callback, turns the return code or the parsed CHARGE
 * field into a Message for handler. handler applies the Message to the list and error layout. The
 * isFinish flag, cleared by sub and set again by handler, allows only one request in flight. The
 * filter boxes keep their checked state only in the drawable each ImageView currently shows.
 */
package com.selritix.view.TabManager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.selritix.Entity.Clinic;
import com.selritix.Entity.ClinicResponse;
import com.selritix.KT_Activity.HealthArchivesClinicActivity;
import com.selritix.activity.R;
import com.selritix.adapter.HealthArchivesClinicAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerTabClinicFragment extends Fragment {

    private View view;
    private Context mContext;

    private EmptyLayout mError_layout;
    /**
     * Parse target filled in the network callback; its contents reach the screen only through a
     * Message to handler.
     */
    private List<ClinicResponse> clinics = new ArrayList<ClinicResponse>();
    private int mFlag = 1;
    /**
     * Backing list handed to the adapter; only handler changes it, so the rows shown always match
     * the last reply.
     */
    private List<ClinicResponse> obj = new ArrayList<ClinicResponse>();
    private PullToRefreshListView health_archives_lv;
    private HealthArchivesClinicAdapter healthArchivesClinicAdapter;
    private ListView actualListView;
    private TextView shaixuan;
    private ImageView select_confrim;
    private ImageView select_all;
    private ImageView select_jian_iv;
    private ImageView select_hua_iv;
    private ImageView select_chu_iv;

    private LinearLayout select_jian_ll;
    private LinearLayout select_hua_ll;
    private LinearLayout select_chu_ll;
    /**
     * True when no request is pending; sub does nothing while it is false, and every message
     * handled by handler sets it back to true.
     */
    private boolean isFinish = true;

    /**
     * shaixuan belongs to the host activity, so a click listener set by another fragment could
     * replace this one. Setting it again on resume makes a tap open this fragment's panel.
     */
    @Override
    public void onResume() {
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShaiXuan(true);
            }
        });
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.health_archives_clinic, container, false);
        health_archives_lv = (PullToRefreshListView) view.findViewById(R.id.health_archives_lv);
        // Looked up in the activity rather than in the inflated view, so the activity's layout
        // must already be set when this fragment creates its view.
        shaixuan = (TextView) getActivity().findViewById(R.id.shaixuan);
        select_confrim = (ImageView) view.findViewById(R.id.select_confrim);
        select_all = (ImageView) view.findViewById(R.id.select_all);
        select_jian_iv = (ImageView) view.findViewById(R.id.select_jian_iv);
        select_hua_iv = (ImageView) view.findViewById(R.id.select_hua_iv);
        select_chu_iv = (ImageView) view.findViewById(R.id.select_chu_iv);


        mContext = getActivity();
        //初始化筛选控件
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShaiXuan(true);
            }
        });
        // Confirm hides the panel and builds a new request body. It sets EXAM_FLAG or ASS_FLAG to
        // "1" for each of those two boxes that shows select_check, then sends the request.
        select_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFlag = 2;
                showShaiXuan(false);
                Clinic c = getTestDate();
                // Drawables loaded from the same resource share a ConstantState through the
                // Resources cache. This comparison is therefore true only when the box was last
                // given select_check.
                if (select_jian_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())) {
                    c.setEXAM_FLAG("1");
                }
                if (select_hua_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())) {
                    c.setASS_FLAG("1");
                }
                sub(c);
            }
        });


        // Checks all three boxes, then greys out and disables select-all so it stays off until a
        // box is unchecked.
        select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAll(true);
                select_all.setImageResource(R.drawable.select_all_gray);
                select_all.setEnabled(false);
            }
        });
        // Each tap toggles the box. Checking it asks monitorIfSelectAll whether all three are now
        // checked. Unchecking it re-enables select-all, since not every box is checked any more.
        select_jian_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select_jian_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_uncheck).getConstantState())) {
                    select_jian_iv.setImageResource(R.drawable.select_check);
                    monitorIfSelectAll();
                } else {
                    select_all.setImageResource(R.drawable.select_all_blue);
                    select_all.setEnabled(true);
                    select_jian_iv.setImageResource(R.drawable.select_uncheck);
                }
            }
        });
        select_hua_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select_hua_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_uncheck).getConstantState())) {
                    select_hua_iv.setImageResource(R.drawable.select_check);
                    monitorIfSelectAll();
                } else {
                    select_all.setImageResource(R.drawable.select_all_blue);
                    select_all.setEnabled(true);
                    select_hua_iv.setImageResource(R.drawable.select_uncheck);
                }
            }
        });

        // With the mode DISABLED, pull gestures do not start a refresh, so the listener below
        // fires only if the mode is changed.
        health_archives_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        health_archives_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new PullingUpRefresh().execute();
            }
        });
        actualListView = health_archives_lv.getRefreshableView();
        // Reads the tapped ClinicResponse from the list view and passes its fields to the detail
        // activity as extras under the same names.
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView = (ListView) adapterView;
                ClinicResponse cr = (ClinicResponse) listView.getItemAtPosition(i);
                Intent intent = new Intent(mContext, HealthArchivesClinicActivity.class);
                intent.putExtra("DIA_DATE_YEAR", cr.getDIA_DATE_YEAR());
                intent.putExtra("DIA_DATE_DD", cr.getDIA_DATE_DD());
                intent.putExtra("DIA_DATE", cr.getDIA_DATE());
                intent.putExtra("ORG_NAME", cr.getORG_NAME());
                intent.putExtra("ORG_CODE", cr.getORG_CODE());
                intent.putExtra("DEPT_NAME", cr.getDEPT_NAME());
                intent.putExtra("EMP_NAME", cr.getEMP_NAME());
                intent.putExtra("DIA_NAME", cr.getDIA_NAME());
                intent.putExtra("CLINIC_ID", cr.getCLINIC_ID());
                startActivity(intent);
            }
        });

        // Tapping the error layout retries with a body that carries no filter flags.
        mError_layout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mError_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub(getTestDate());
            }
        });

        //初始化listView
        healthArchivesClinicAdapter = new HealthArchivesClinicAdapter(mContext, R.layout.health_archives_clinic_item, obj);

        // The adapter wraps obj itself, so handler's clear and addAll calls show up after
        // notifyDataSetChanged.
        actualListView.setAdapter(healthArchivesClinicAdapter);
        // First load runs as soon as the view is built, without filters.
        sub(getTestDate());

        return view;
    }

    /**
     * Sends one query unless a reply is still pending, in which case the call is dropped without a
     * retry. The reply's ret_code decides the message: "2001" or "1001" becomes what 2001 (log
     * out), "9995" or "1002" becomes what 1002 (service error), and any other code leads to
     * parsing CHARGE.
     */
    private void sub(Clinic c) {
        if (isFinish) {
            // isFinish is cleared right after the body is built, so a second tap before the reply
            // does nothing.
            final String json = JsonTool.complexMap2JsonM9("C01.02.04.00", c);
            isFinish = false;
            NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
                @Override
                public void onSuccess(String retjson, BaseResponse baseResponse) {
                    // clinics is emptied before parsing; the handler empties obj, so each response
                    // replaces the shown rows instead of adding to them.
                    clinics.clear();
                    // msg.obj starts as the whole response; the parsing branch replaces it with
                    // the list of records.
                    Message msg = handler.obtainMessage();
                    msg.obj = baseResponse;

                    //监听跳转登录页面标识
                    if (baseResponse.getRet_code().equals("2001") ||
                            baseResponse.getRet_code().equals("1001")) {
                        msg.what = 2001;
                        handler.sendMessage(msg);

                    }//监听服务错误标识
                    else if (baseResponse.getRet_code().equals("9995")
                            || baseResponse.getRet_code().equals("1002")) {
                        msg.what = 1002;
                        handler.sendMessage(msg);
                    } else {


                        JSONObject json = JsonTool.getResponseJson(retjson);
                        try {
                            //用数组解析
                            JSONArray json2 = JSON.parseArray("" + json.get("CHARGE"));
                            // A null array is reported as what 3, which sets the empty layout to
                            // NODATA.
                            if (json2 != null) {
                                clinics = JSON.parseArray(json2.toJSONString(), ClinicResponse.class);
                                msg.what = 1;
                                msg.obj = clinics;
                            } else {
                                msg.what = 3;
                            }
                        } catch (JSONException e) {//用对象解析只有一个对象的情况防止报错
                            // Reached when CHARGE is a single object rather than an array. For
                            // example, one visit comes back as {...} instead of [{...}] and is
                            // wrapped here into a one-item list, so handler can treat it like an
                            // array reply.
                            ClinicResponse c = JSON.parseObject(JSON.parseObject("" + json.get("CHARGE")).toJSONString(), ClinicResponse.class);
                            clinics.clear();
                            clinics.add(c);
                            msg.what = 1;
                            msg.obj = clinics;
                        } catch (Exception e) {

                        }

                        // If some other exception was swallowed above, msg.what keeps the 0 that
                        // obtainMessage gives. handler then only clears the rows and resets
                        // isFinish.
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure() {
                    // An empty message has a null obj, so case 2 shows the network-error layout
                    // without a toast.
                    handler.sendEmptyMessage(2);
                }
            });
        }
    }

    /**
     * While the panel is visible the list is disabled, so taps cannot open a record behind the
     * panel. INVISIBLE hides the panel but keeps its space in the layout.
     */
    private void showShaiXuan(Boolean flag) {
        if (flag) {
            view.findViewById(R.id.shaixuan_include).setVisibility(View.VISIBLE);
            actualListView.setEnabled(false);
        } else {
            view.findViewById(R.id.shaixuan_include).setVisibility(View.INVISIBLE);
            actualListView.setEnabled(true);
        }

    }

    /**
     * Passing false changes nothing; only true sets the boxes.
     */
    private void selectAll(Boolean flag) {
        if (flag) {
            select_jian_iv.setImageResource(R.drawable.select_check);
            select_hua_iv.setImageResource(R.drawable.select_check);
            select_chu_iv.setImageResource(R.drawable.select_check);
        }
    }

    /**
     * Only disables select-all when all three boxes show select_check. Re-enabling it is left to
     * the uncheck branches of the box listeners.
     */
    private void monitorIfSelectAll() {
        if (select_jian_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())
                && select_hua_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())
                && select_chu_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())) {
            select_all.setImageResource(R.drawable.select_all_gray);
            select_all.setEnabled(false);
        }
    }

    //获取请求体
    private Clinic getTestDate() {
        // A new body is built on every call, so flags from an earlier confirm never carry over.
        // "1" and "999" are sent unchanged on every request.
        Clinic c = new Clinic();

        // Identity fields come from the app's stored properties; if a property is missing, the
        // request carries whatever getProperty returns for it.
        c.setName(AppContext.getInstance().getProperty("user.name"));
        c.setIDCARD(AppContext.getInstance().getProperty("user.idcard"));
        c.setPINDEX("1");
        c.setPSIZE("999");

        return c;
    }

    /**
     * Each message first resets isFinish and empties the shown rows, then applies its result: 1
     * refills the rows, 2 shows a network error, 3 shows no-data, 1002 shows a service-error toast
     * and 2001 logs out.
     */
    public Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isFinish = true;
            // Every reply empties the shown rows; case 1 then refills them.
            obj.clear();
            healthArchivesClinicAdapter.notifyDataSetChanged();
            switch (msg.what) {
                case 1002:
                    // The reply can arrive after the fragment has left its activity; the toast and
                    // the logout are skipped then.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 2001://退出处理
                    if (getActivity() != null) {
                        Util.LogoutListener(getActivity());
                    }
                    break;

                case 1:
                    // msg.obj is the parsed list. It refills obj, emptied above.
                    List<ClinicResponse> mhospitalR = (List<ClinicResponse>) msg.obj;

                    obj.addAll(mhospitalR);
                    try {
                        // A successful reply hides the empty layout even when the list has no
                        // records.
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        healthArchivesClinicAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    if (baseResponse != null) {
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
                    }
                    break;

                case 3:
                    mError_layout.setErrorType(EmptyLayout.NODATA);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * doInBackground does no work, so onPostExecute runs almost at once on the main thread. It
     * starts sub and ends the refresh indicator; the data arrive later through handler. If a
     * request is already pending, sub is skipped and only the indicator ends.
     */
    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            //刷新请求数据
            sub(getTestDate());

            // At this point obj still holds the previous rows, because the new reply has not been
            // handled yet.
            healthArchivesClinicAdapter.notifyDataSetChanged();
            health_archives_lv.onRefreshComplete();

            super.onPostExecute(result);
        }
    }

    /**
     * Neither step does any work, so a pull-down starts no request.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
        }
    }

}
