/*
 * Looks up vaccines and shows them in one ListView, either as a plan for a birth date or as
 * results for a vaccine name. onCreate picks the first request from the Intent extras. sub
 * (HI5001) and sub1 (HI5003) send JSON through NetUtil, and in onSuccess they fill the shared
 * lists and post a message to handler. handler puts a new adapter on the list for each message.
 * OnItemClickListenerImpl reads the code of the tapped row from the list behind the current
 * adapter and opens VaccineSearchDetailActivity. The search button always reruns the name search,
 * so it replaces a plan list with name results.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.Vaccine;
import com.selritix.Entity.VaccineBirth;
import com.selritix.Entity.VaccineBirthResponse;
import com.selritix.Entity.VaccineResponse;
import com.selritix.activity.R;
import com.selritix.adapter.VaccineSearchAdapter;
import com.selritix.adapter.VaccineSearchListAdapter;
import com.selritix.tools.JsonTool;

import java.util.ArrayList;
import java.util.List;

public class VaccineSearchListActivity         extends BaseActivity {
    private LinearLayout head_back;
    private ListView vaccine_search_lv;
    private VaccineSearchAdapter vaccineSearchAdapter;
    private TextView head_title;
    private TextView tv_back;
    /**
     * Message code shared by sub and handler; handler only reacts to a what equal to 1.
     */
    private Integer mFlag = 1;
    /**
     * Name search results; the click listener indexes this list whenever the plan adapter is not
     * the one showing.
     */
    private List<VaccineResponse> vaccines = new ArrayList<VaccineResponse>();
    /**
     * Copy of vaccines handed to VaccineSearchAdapter; sub clears and refills it so both lists
     * hold the same rows in the same order.
     */
    private List<VaccineResponse> obj = new ArrayList<VaccineResponse>();
    /**
     * Birth-date plan rows; sub1 also passes this reference as msg.obj, which is how handler tells
     * a plan reply from a name reply.
     */
    private List<VaccineBirthResponse> vaccines1 = new ArrayList<VaccineBirthResponse>();
    /**
     * Vaccine name for sub: first the VAC_NAME extra, later whatever is typed in the box before
     * the search button is pressed.
     */
    private String ymmc;
    private TextView vaccine_list_sea;
    private EditText vaccine_list_edt;
    private VaccineSearchListAdapter vaccineSearchListAdapter;
    private String BBCSRQ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vaccinesearchlist);
        mContext=this;
        mPageName = "VaccineSearchListActivity";
        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        vaccine_search_lv=(ListView)findViewById(R.id.vaccine_datesearchlist_lv);
        vaccine_search_lv.setOnItemClickListener(new OnItemClickListenerImpl());
        vaccine_list_edt=(EditText)findViewById(R.id.vaccine_list_edt);
        vaccine_list_sea=(TextView)findViewById(R.id.vaccine_list_sea);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent=getIntent();
        BBCSRQ=intent.getStringExtra("BBCSRQ");
        ymmc=intent.getStringExtra("VAC_NAME");
        // A BBCSRQ extra selects the plan lookup by birth date. Without it the screen starts with
        // a name search, even when VAC_NAME is absent and ymmc is null.
        if(BBCSRQ!=null){
            sub1();
        }else{
            sub();
        }
        vaccine_list_sea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box at click time and always runs the name search, even on a screen
                // opened with a birth date.
                ymmc=vaccine_list_edt.getText().toString();
                sub();
            }
        });
    }
    private void  sub(){
        Vaccine d = new Vaccine();
        d.setYMMC(ymmc);
        // Only YMMC is set on the request object; the reply is handled asynchronously in onSuccess
        // below.
        String json = JsonTool.complexMap2JsonM9("HI5001", d);
        NetUtil.SoapWsProcessRunnableByJson(json, new HttpAsyncJsonCallBack() {
            @Override
            public void onSuccess(String retjson) {
                JSONObject json = JsonTool.getResponseJson(retjson);
                json=JSON.parseObject(""+json.get("VACCINE_LIST"));
                try {
                    // VACCINE is read as an array first. When the server sends one object instead,
                    // parseArray throws JSONException and the branch below wraps that object in a
                    // one-item list.
                    JSONArray json2 = JSON.parseArray(""+json.get("VACCINE"));
                    vaccines = JSON.parseArray(json2.toJSONString(), VaccineResponse.class);
                    Message msg = new Message();
                    msg.what = mFlag;
                    // obj is refilled from vaccines before the message goes out, so row 2 in the
                    // list shows obj.get(2), the same entry the click listener reads as
                    // vaccines.get(2).
                    obj.clear();
                    obj.addAll(vaccines);
                    handler.sendMessage(msg);
                } catch (com.alibaba.fastjson.JSONException jse) {
                    // a single result comes back as an object instead of an array
                    VaccineResponse ar = JSON.parseObject(JSON.parseObject(""+json.get("VACCINE")).toJSONString(), VaccineResponse.class);
                    vaccines.clear();
                    vaccines.add(ar);
                    Message msg = new Message();
                    msg.what = mFlag;
                    obj.clear();
                    obj.add(ar);
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        });
    }
    private void  sub1(){
        VaccineBirth d = new VaccineBirth();
        d.setBBCSRQ(BBCSRQ);
        String json = JsonTool.complexMap2JsonM9("HI5003", d);
        NetUtil.SoapWsProcessRunnableByJson(json, new HttpAsyncJsonCallBack() {
            @Override
            public void onSuccess(String retjson) {
                JSONObject json = JsonTool.getResponseJson(retjson);
                // Same two-level shape as in sub: VACCINE_PLAN_LIST is parsed from its string
                // form, then VACCINE_PLAN is read inside it.
                json=JSON.parseObject(""+json.get("VACCINE_PLAN_LIST"));
                try {
                    JSONArray json2 = JSON.parseArray(""+json.get("VACCINE_PLAN"));
                    vaccines1 = JSON.parseArray(json2.toJSONString(), VaccineBirthResponse.class);
                    Message msg = new Message();
                    msg.what = 1;
                    // Passing the field's own reference lets handler compare it with == against
                    // vaccines1 and choose VaccineSearchListAdapter.
                    msg.obj=vaccines1;
                    handler.sendMessage(msg);
                } catch (com.alibaba.fastjson.JSONException jse) {
                    // A lone plan entry arrives as an object; it is parsed on its own and becomes
                    // the only element of vaccines1.
                    VaccineBirthResponse ar = JSON.parseObject(JSON.parseObject(""+json.get("VACCINE_PLAN")).toJSONString(), VaccineBirthResponse.class);
                    vaccines1.clear();
                    vaccines1.add(ar);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj=vaccines1;
                    handler.sendMessage(msg);
                } catch (Exception e) {

                }
            }
        });
    }
    /**
     * Created as a field, so it is bound to the main thread's looper and handleMessage can touch
     * views. Each message with what 1 builds a fresh adapter over obj, or over vaccines1 when it
     * carries the birth-date plan.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // The test is identity, not equality. Name-search messages carry no obj,
                        // so they fall through to VaccineSearchAdapter over obj.
                        if (msg.obj == vaccines1) {
                            vaccineSearchListAdapter = new VaccineSearchListAdapter(VaccineSearchListActivity.this,R.layout.common_item,vaccines1);
                            vaccine_search_lv.setAdapter(vaccineSearchListAdapter);
                            break;
                        }
                        // A fresh adapter replaces the old one on every reply, so the click
                        // listener's adapter check sees which list is current.
                        vaccineSearchAdapter = new VaccineSearchAdapter(VaccineSearchListActivity.this,R.layout.common_item,obj);
                        vaccine_search_lv.setAdapter(vaccineSearchAdapter);
                        int count=vaccine_search_lv.getCount();
                    } catch (Exception e) {
                    e.printStackTrace();
                }
                    break;

            }
        }
    };

    public class  OnItemClickListenerImpl   implements AdapterView.OnItemClickListener {
        public OnItemClickListenerImpl  (){super();}
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long id){
            // The row position indexes the list being shown: the plan (vaccines1) or the name
            // results (vaccines).
            String ymbh=(parent.getAdapter()==vaccineSearchListAdapter?vaccines1.get(position).getVAC_CODE():vaccines.get(position).getVAC_CODE()).toString();
            Intent intent = new Intent(VaccineSearchListActivity.this,VaccineSearchDetailActivity.class);
            // The detail screen receives the vaccine code under the YMBH key.
            intent.putExtra("YMBH",ymbh);
            startActivity(intent);
        }
    }
}
