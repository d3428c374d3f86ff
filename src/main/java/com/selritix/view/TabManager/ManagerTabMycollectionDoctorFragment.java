/*
 * Loads the doctors the current member has saved and shows them in a pull-to-refresh list.
 * onCreateView inflates the view and calls sub. sub sends an HY0003 request with the stored access
 * token and member number, then parses the reply on the network callback. It points obj at the
 * parsed list and sends message 1, and handler builds a fresh adapter over obj and attaches it.
 * Pulling up from the end only ends the refresh indicator.
 */
package com.selritix.view.TabManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.Common.HttpAsyncJsonCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.MyCollectionDoctor;
import com.selritix.Entity.MyCollectionDoctorResponse;
import com.selritix.activity.R;
import com.selritix.adapter.MyCollectionDoctorAdapter;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

public class ManagerTabMycollectionDoctorFragment extends Fragment {
    private ListView actualListView;
    private PullToRefreshListView mycollection_doctor_lv;

    private MyCollectionDoctorAdapter myCollectionDoctorAdapter;
    private Context mContext;
    private   View view;
    // 标记几次调用服务
    private int mFlag = 1;
    /**
     * Reassigned to each newly parsed list instead of being filled in place, which is why handler
     * makes a new adapter for every reply.
     */
    private List<MyCollectionDoctorResponse> obj = new ArrayList<MyCollectionDoctorResponse>();
    private  List<MyCollectionDoctorResponse> myCollectionDoctors=new ArrayList<MyCollectionDoctorResponse>();

    /**
     * Handles only what == 1; a new adapter is needed each time because obj now refers to a
     * different list than the one the last adapter wraps.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // 产生适配器
                        myCollectionDoctorAdapter = new MyCollectionDoctorAdapter(mContext, R.layout.my_collection_doctor_item, obj);
                        // 加载适配器
                        mycollection_doctor_lv.setAdapter(myCollectionDoctorAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
                mContext = getActivity();
                view = inflater.inflate(R.layout.my_collection_doctor, container, false);
                mycollection_doctor_lv= (PullToRefreshListView) view.findViewById(R.id.mycollection_doctor_lv);
                // Called before the listeners below are set; the reply comes back asynchronously,
                // so the list exists by the time handler attaches the adapter.
                sub();
            // 设置上拉刷新模式
            mycollection_doctor_lv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            // 设置刷新监听
            mycollection_doctor_lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                    new ManagerTabMycollectionDoctorFragment.PullingDownRefresh().execute();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                    new ManagerTabMycollectionDoctorFragment.PullingUpRefresh().execute();
                }
            });

            actualListView = mycollection_doctor_lv.getRefreshableView();

                return view;
    }


    // 向服务器发送请求，获取收藏的医生列表
    private void sub() {
        MyCollectionDoctor d=new MyCollectionDoctor();
        d.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
        d.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
        String json = JsonTool.complexMap2JsonM9ByRequest("HY0003",d );
        NetUtil.SoapWsProcessRunnableByJson(json, new HttpAsyncJsonCallBack() {


                @Override
                public void onSuccess(String retjson) {
                    // Empties the list the current adapter still shows before obj is pointed at
                    // the new data.
                    obj.clear();
                    JSONObject json = JsonTool.getResponseJson(retjson);
                    // Doctors sit under doctors.doctor. An array such as [{…},{…}] parses to two
                    // entries; a single object {…} makes parseArray throw JSONException, and the
                    // catch wraps it in a one-item list.
                    json=JSON.parseObject(""+json.get("doctors"));
                    try {

                        JSONArray json2=JSON.parseArray(""+json.get("doctor"));
                        myCollectionDoctors = JSON.parseArray(json2.toJSONString(),
                                MyCollectionDoctorResponse.class);
                        Message msg =new Message();
                        msg.what=1;
                        obj=myCollectionDoctors;
                        handler.sendMessage(msg);
                        // 如果报错了 是单个对象
                    } catch (JSONException e) {
                        // 直接解析成员
                        MyCollectionDoctorResponse ar = JSON.parseObject(JSON.parseObject("" + json.get("doctor")).toJSONString(), MyCollectionDoctorResponse.class);
                        myCollectionDoctors.clear();
                        myCollectionDoctors.add(ar);
                        Message msg =new Message();
                        msg.what=1;
                        obj=myCollectionDoctors;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                    }

                }


            });


    }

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

        /**
         * Only closes the pull indicator; no new request is sent, so the list stays as loaded.
         */
        @Override
        protected void onPostExecute(final String[] result) {
            mycollection_doctor_lv.onRefreshComplete();
            super.onPostExecute(result);
        }
    }



}
