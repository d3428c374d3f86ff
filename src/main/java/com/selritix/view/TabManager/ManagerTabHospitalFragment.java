/*
 * Shows the hospitals tied to the current user and lets the user narrow them with a filter panel.
 * onCreateView wires the views and sends the first request through sub, which posts the parsed
 * reply to handler as a message code. handler runs each reply against the shared list obj, which
 * the adapter wraps. The isFinish flag lets only one request be in flight at a time: sub closes it
 * and every handler message reopens it. The check boxes keep their checked state in their own
 * drawables, which the confirm button reads to build a filtered request.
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
import com.selritix.Entity.Hospital;
import com.selritix.Entity.HospitalResponse;
import com.selritix.KT_Activity.HealthArchivesHospitalActivity;
import com.selritix.activity.R;
import com.selritix.adapter.HealthArchivesHospitalAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;
import com.selritix.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ManagerTabHospitalFragment extends Fragment {
    private View view;

    private ListView actualListView;
    /**
     * Scratch list filled on the network callback and passed to handler as msg.obj; the adapter
     * never reads it directly.
     */
    private List<HospitalResponse> hospitals = new ArrayList<HospitalResponse>();

    private LinearLayout select_jian_ll;
    private LinearLayout select_hua_ll;
    private LinearLayout select_chu_ll;
    private ImageView select_jian_iv;
    private ImageView select_hua_iv;
    private ImageView select_chu_iv;
    private ImageView select_confrim;
    private ImageView select_all;
    // 筛选
    private TextView shaixuan;
    // 标记几次调用服务
    private int mFlag = 1;

    private Context mContext;
    private PullToRefreshListView health_archives_lv;
    private HealthArchivesHospitalAdapter healthArchivesHospitalAdapter;

    /**
     * The exact list instance handed to the adapter, so it must only be changed in place
     * (clear/addAll), never reassigned, or the adapter would keep showing the old list.
     */
    private List<HospitalResponse> obj = new ArrayList<HospitalResponse>();
    /**
     * Gate for sub: a call made while this is false is dropped, not queued.
     */
    private boolean isFinish = true;// 是否完成了一次请求发送。用于排除多次请求时内存cpu高消耗


    /**
     * Network callbacks post here with a code in msg.what: 1 rows, 2 network failure, 3 no data,
     * 1002 service error, 2001 logout; any other code only clears the list.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 将线程锁解开，可以下一步工作
            isFinish = true;
            // Every reply empties the shown rows; case 1 then refills them.
            obj.clear();
            healthArchivesHospitalAdapter.notifyDataSetChanged();
            switch (msg.what) {// 判断标志位
                case 1:
                    // 回传数据合并
                    List<HospitalResponse>  mhospitalR = (List<HospitalResponse>) msg.obj;
                    obj.addAll(mhospitalR);

                    try {
                        mError_layout.setErrorType(EmptyLayout.HIDE_LAYOUT);

                        healthArchivesHospitalAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:

                    mError_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    BaseResponse baseResponse = (BaseResponse) msg.obj;
                    // onFailure uses sendEmptyMessage, so obj is null for case 2; then only the
                    // network-error layout is shown, without a toast.
                    if (baseResponse != null)
                        Toast.makeText(mContext, baseResponse.getRet_info(), Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    mError_layout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1002:
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    if (getActivity() != null)
                        Util.LogoutListener(getActivity());
                    break;

            }

        }
    };

    private EmptyLayout mError_layout;


    /**
     * The filter button belongs to the activity layout, not this fragment's view, so its listener
     * is set again on each resume to point it back at this fragment's panel.
     */
    public void onResume() {
        shaixuan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showShaiXuan(true);
            }
        });
        super.onResume();
    }
    //初始化


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.health_archives_hospital, container, false);
        health_archives_lv = (PullToRefreshListView) view.findViewById(R.id.health_archives_lv);
        // Looked up in the activity, so it is shared by whatever else the activity shows.
        shaixuan = (TextView) getActivity().findViewById(R.id.shaixuan);
        select_confrim = (ImageView) view.findViewById(R.id.select_confrim);
        select_all = (ImageView) view.findViewById(R.id.select_all);
        select_jian_iv = (ImageView) view.findViewById(R.id.select_jian_iv);
        select_hua_iv = (ImageView) view.findViewById(R.id.select_hua_iv);
        select_chu_iv = (ImageView) view.findViewById(R.id.select_chu_iv);
        mContext = getActivity();

        shaixuan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showShaiXuan(true);
            }
        });

        select_confrim.setOnClickListener(new View.OnClickListener() {// 对确认按钮的监听
            public void onClick(View arg0) {
                mFlag = 2;
                showShaiXuan(false);
                Hospital h = getTestDate();
                // A box counts as checked when its drawable's constant state equals that of
                // select_check; unchecked boxes leave the flag unset on the fresh Hospital, so
                // nothing filters on it. select_chu_iv is not read here.
                if (select_jian_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())) {
                    h.setEXAM_FLAG("1");
                }
                if (select_hua_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())) {
                    h.setASS_FLAG("1");
                }

                sub(h);
            }
        });
        // After checking every box, the select-all button turns gray and is disabled until some
        // box is unchecked again.
        select_all.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectAll(true);
                select_all.setImageResource(R.drawable.select_all_gray);
                select_all.setEnabled(false);
            }
        });

        select_jian_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toggles between the two drawables; unchecking always re-enables select-all,
                // because the set can no longer be complete.
                if (select_jian_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_uncheck).getConstantState())) {
                    select_jian_iv.setImageResource(R.drawable.select_check);
                    monitorIfSelectAll();// 监听是否全选了
                } else {
                    select_all.setImageResource(R.drawable.select_all_blue);
                    select_all.setEnabled(true);
                    select_jian_iv.setImageResource(R.drawable.select_uncheck);
                }
            }
        });

        select_hua_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (select_hua_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_uncheck).getConstantState())) {
                    select_hua_iv.setImageResource(R.drawable.select_check);
                    monitorIfSelectAll();// 监听是否全选了
                } else {
                    select_all.setImageResource(R.drawable.select_all_blue);
                    select_all.setEnabled(true);
                    select_hua_iv.setImageResource(R.drawable.select_uncheck);
                }
            }
        });

        // 设置刷新模式(禁用)
        health_archives_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        // 设置刷新监听
        health_archives_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                new ManagerTabHospitalFragment.PullingDownRefresh().execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                new ManagerTabHospitalFragment.PullingUpRefresh().execute();
            }
        });

        actualListView = health_archives_lv.getRefreshableView();
        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListView listView = (ListView) adapterView;
                // The item is read through the ListView rather than obj[i], so the list's own
                // adapter maps the position and any header rows are accounted for.
                HospitalResponse cr=(HospitalResponse) listView.getItemAtPosition(i);
                Intent intent=new Intent(mContext, HealthArchivesHospitalActivity.class);
                intent.putExtra("hospital_name",cr.getORG_NAME());
                intent.putExtra("ORG_CODE",cr.getORG_CODE());
                intent.putExtra("PATIENT_CODE",cr.getPATIENT_CODE());
                startActivity(intent);
            }
        });
        // 失败页面逻辑
        mError_layout = (EmptyLayout) view.findViewById(R.id.error_layout);
        // Retry tap: shows the loading state and resends the unfiltered default request.
        mError_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mError_layout.setErrorType(EmptyLayout.NETWORK_LOADING);


                sub(getTestDate());
            }
        });

        // 加载适配器
        healthArchivesHospitalAdapter = new HealthArchivesHospitalAdapter(mContext, R.layout.health_archives_hospital_item, obj);
        actualListView.setAdapter(healthArchivesHospitalAdapter);

        // 开始调用服务
        sub(getTestDate());
        return view;
    }


    // 向服务器发送请求，获取医院列表
    private void sub(final Hospital c) {
        if (isFinish) {

            String json = JsonTool.complexMap2JsonM9("C01.01.04.00", c);
            isFinish = false;
            NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse() {
                @Override
                public void onSuccess(String retjson, BaseResponse baseResponse) {
                    // The handler empties obj and refills it with addAll. The list therefore
                    // shows only the latest reply, not an accumulation of replies.
                    hospitals.clear();// 每次调用服务都清空集合
                    Message msg = handler.obtainMessage();

                    msg.obj = baseResponse;
                    // Ret codes 2001 and 1001 log the user out, 9995 and 1002 show a service
                    // error; only other codes go on to parse the payload.
                    if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {

                        msg.what = 2001;
                        handler.sendMessage(msg);
                    } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                        msg.what = 1002;
                        handler.sendMessage(msg);
                    } else {
                        // The rows sit under CHARGE inside CHARGE; if parsing the outer one yields
                        // null, the reply is treated as having no data (case 3).
                        JSONObject json = JsonTool.getResponseJson(retjson);
                        json = JSON.parseObject("" + json.get("CHARGE"));
                        if (json == null) {
                            msg.what = 3;
                            handler.sendMessage(msg);
                        } else {
                            try {
                                // If the inner CHARGE is an array such as [{…},{…}], two rows come
                                // back. If it is a single object {…}, parseArray throws
                                // JSONException and the catch wraps it in a one-item list.
                                JSONArray json2 = JSON.parseArray("" + json.get("CHARGE"));

                                hospitals = JSON.parseArray(json2.toJSONString(),
                                        HospitalResponse.class);

                                msg.obj = hospitals;
                                msg.what = 1;
                                // 如果报错了 是单个对象
                            } catch (JSONException e) {
                                // 直接解析成员
                                HospitalResponse ar = JSON.parseObject(JSON.parseObject("" + json.get("CHARGE")).toJSONString(), HospitalResponse.class);
                                hospitals.clear();
                                hospitals.add(ar);
                                msg.what = 1;
                                msg.obj = hospitals;
                            } catch (Exception e) {
                            }
                            // This is sent after either branch. If some other exception occurs,
                            // what stays 0 and obj still holds baseResponse, so the handler only
                            // empties the list and reopens the gate.
                            handler.sendMessage(msg);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    handler.sendEmptyMessage(2);
                }
            });
        }
    }

    // 用于显示筛选组件
    private void showShaiXuan(Boolean flag) {
        if (flag) {
            // INVISIBLE rather than GONE when hidden keeps the panel's layout space, and the list
            // is disabled while the panel shows so taps don't open a hospital behind it.
            view.findViewById(R.id.shaixuan_include).setVisibility(android.view.View.VISIBLE);
            // 屏蔽list
            actualListView.setEnabled(false);
        } else {
            view.findViewById(R.id.shaixuan_include).setVisibility(android.view.View.INVISIBLE);
            // 解开
            actualListView.setEnabled(true);
        }
    }

    /**
     * 全选事件处理
     *
     * @param flag
     */
    private void selectAll(Boolean flag) {
        // With false it does nothing; the boxes are only ever checked in bulk, never cleared.
        if (flag) {
            select_jian_iv.setImageResource(R.drawable.select_check);
            select_hua_iv.setImageResource(R.drawable.select_check);
            select_chu_iv.setImageResource(R.drawable.select_check);
        }
    }

    /**
     * 监听是否全选
     */
    private void monitorIfSelectAll() {
        // select_chu_iv has no click listener here; only selectAll checks it. So in this code this
        // test can pass only after select-all was pressed once.
        if (select_jian_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState()) && select_hua_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState()) && select_chu_iv.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.select_check).getConstantState())) {
            select_all.setImageResource(R.drawable.select_all_gray);
            select_all.setEnabled(false);
        }
    }

    // 用当前用户信息生成请求参数
    private Hospital getTestDate() {
        // Page index 1 with size 999 asks for the first page only, with up to 999 hospitals in one
        // reply.
        Hospital h = new Hospital();
        h.setNAME(AppContext.getInstance().getProperty("user.name"));
        h.setIDCARD(AppContext.getInstance().getProperty("user.idcard"));
        h.setPINDEX("1");
        h.setPSIZE("999");
        return h;
    }


    /**
     * Both refresh tasks do nothing in the background; any work happens in onPostExecute on the UI
     * thread.
     */
    private class PullingDownRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(final String[] result) {
            super.onPostExecute(result);
        }
    }

    private class PullingUpRefresh extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(final String[] result) {
            // Only starts a request; if one is already in flight the gate drops it. The reply
            // arrives later through handler, so the notify and refresh-complete calls below run
            // before new data exists.
            sub(getTestDate());//加载数据
            healthArchivesHospitalAdapter.notifyDataSetChanged();

            health_archives_lv.onRefreshComplete();
            super.onPostExecute(result);
        }
    }


}
