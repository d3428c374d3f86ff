/*
 * Shows the appointment time slots for one doctor's schedule and passes the chosen slot to
 * ReservationConfirmActivity. onCreate copies the schedule details from the launching Intent into
 * fields, fills the header views, and sends an SG0021 request keyed only by schedule_num. The
 * network callback refills the shared list obj and posts a code to handler. Handler then binds obj
 * to the ListView on the main thread or shows an error. When the server answers 1003, handler
 * switches istime to "0" and reveals the default-reservation button, whose click forwards the date
 * and time instead of a slot.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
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
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.ReservationBytime;
import com.selritix.Entity.ReservationBytimeResponse;
import com.selritix.activity.R;
import com.selritix.adapter.ReservationByTimeAdapter;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

import java.util.ArrayList;
import java.util.List;

public class ReservationByTimeActivity extends FragmentActivity {
    /**
     * Backing list shared by the adapter and the item click listener. A click at a position reads
     * obj.get(position), so obj must hold the same rows the ListView shows. The network callback
     * clears and refills it before each bind.
     */
    private List<ReservationBytimeResponse> obj = new ArrayList<ReservationBytimeResponse>();
    private ListView reservation_bytime_lv;
    /**
     * Holds only the result of the last array parse; its rows are copied into obj, and obj is the
     * list the adapter and clicks use.
     */
    private List<ReservationBytimeResponse> reservationBytimeResponses = new ArrayList<>();
    private ReservationByTimeAdapter reservationByTimeAdapter;

    private static final String TAG = ReservationByTimeActivity.class.getSimpleName();

    private LinearLayout head_back;

    private TextView default_reservation;

    private TextView hosdate_tv;
    private TextView department_tv;
    private TextView ord_type;
    private TextView doctime_tv;
    private TextView count_total;
    private TextView count_leave;

    private ImageView ischoose;

    private String f_access_token = ""; //访问唯一标识
    private String choosetime = ""; //选中预约时间段
    private TextView sub_tv;


    private String doctor_title = ""; //职称
    private String rated_num = ""; //号源总数
    private String last_num = ""; //剩余号源
    private String doc_time = ""; //时间段
    private String department_name = ""; //科室
    private String hos_date = "";
    private String schedule_num = ""; //医院返回参数
    private String reg_fee = ""; //挂号费用
    private String hospital_name = ""; //医院名称
    private String doctor_name = ""; //医生姓名

    /**
     * Sent as the "istime" extra. "1" makes ReservationConfirmActivity read the Yysjd slot extras;
     * "0" makes it show hos_date and doc_time and submit no slot. It starts as "1", handler sets
     * it to "0" on code 1003, and an item click resets it to "1".
     */
    private String istime = "1";

    private ListView actualListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_bytime);

        head_back = (LinearLayout) findViewById(R.id.head_back);

        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        default_reservation = (TextView) findViewById(R.id.default_reservation);

        // This button is shown only after handler receives 1003. It sends no Yysjd extras, so the
        // confirm page builds its date line from hos_date and doc_time.
        default_reservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReservationByTimeActivity.this, ReservationConfirmActivity.class);
                intent.putExtra("istime", istime);
                intent.putExtra("schedule_num", schedule_num);
                intent.putExtra("reg_fee", reg_fee);
                intent.putExtra("hospital_name", hospital_name);
                intent.putExtra("department_name", department_name);
                intent.putExtra("doctor_name", doctor_name);
                intent.putExtra("hos_date", hos_date);
                intent.putExtra("doc_time", doc_time);
                startActivity(intent);
            }
        });


        // Each extra overwrites its field's "" default; a key missing from the Intent yields null.
        Intent doctorIntroductionIntent = getIntent();

        rated_num = doctorIntroductionIntent.getStringExtra("rated_num");
        last_num = doctorIntroductionIntent.getStringExtra("last_num");
        doc_time = doctorIntroductionIntent.getStringExtra("doc_time");
        hos_date = doctorIntroductionIntent.getStringExtra("hos_date");
        department_name = doctorIntroductionIntent.getStringExtra("department_name");
        doctor_title = doctorIntroductionIntent.getStringExtra("doctor_title");
        schedule_num = doctorIntroductionIntent.getStringExtra("schedule_num");
        reg_fee = doctorIntroductionIntent.getStringExtra("reg_fee");
        hospital_name = doctorIntroductionIntent.getStringExtra("hospital_name");
        doctor_name = doctorIntroductionIntent.getStringExtra("doctor_name");


        hosdate_tv = (TextView) findViewById(R.id.hosdate_tv);
        department_tv = (TextView) findViewById(R.id.department_tv);
        ord_type = (TextView) findViewById(R.id.ord_type);
        doctime_tv = (TextView) findViewById(R.id.doctime_tv);
        count_total = (TextView) findViewById(R.id.count_total);
        count_leave = (TextView) findViewById(R.id.count_leave);

        hosdate_tv.setText(hos_date);
        department_tv.setText(department_name);
        ord_type.setText(doctor_title);
        doctime_tv.setText(doc_time);
        count_total.setText(rated_num);
        count_leave.setText(last_num);


        reservation_bytime_lv = (ListView) findViewById(R.id.reservation_bytime_lv);
        ischoose = (ImageView) findViewById(R.id.ischoose);
        // 查询预约时间
        sub(getTestDate());

        reservation_bytime_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets to slot mode in case a 1003 reply had switched to default mode, so the
                // confirm page reads the Yysjd extras sent below.
                istime = "1";

                Intent intent = new Intent(ReservationByTimeActivity.this, ReservationConfirmActivity.class);
                intent.putExtra("Yysjd", obj.get(position).getYysjd());
                intent.putExtra("Yysjd_num", obj.get(position).getYysjd_num());
                intent.putExtra("schedule_num", schedule_num);
                intent.putExtra("reg_fee", reg_fee);
                intent.putExtra("hospital_name", hospital_name);
                intent.putExtra("department_name", department_name);
                intent.putExtra("doctor_name", doctor_name);
                intent.putExtra("istime", istime);
                startActivity(intent);
            }
        });
    }


    //访问网络Handler
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For messages posted by sub, msg.obj is the server reply; only cases 2 and 1003 read
            // it.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1002:
                    Toast.makeText(ReservationByTimeActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // A new adapter is built over obj on each success, so the list shows whatever
                    // the callback left in obj.
                    reservationByTimeAdapter = new ReservationByTimeAdapter(ReservationByTimeActivity.this, R.layout.reservation_lv_item, obj);
                    reservation_bytime_lv.setAdapter(reservationByTimeAdapter);
                    reservationByTimeAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    Toast.makeText(ReservationByTimeActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    break;
                case 2001:
                    Util.LogoutListener(ReservationByTimeActivity.this);
                    break;
                case 1003: //改用默认预约
                    // Switches later confirm requests to default mode; see istime.
                    istime = "0";
                    default_reservation.setVisibility(View.VISIBLE);
                    Toast.makeText(ReservationByTimeActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    Toast.makeText(ReservationByTimeActivity.this, "请选择默认预约！", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the SG0021 request and maps the reply's ret_code to a handler code. "2001" or "1001"
     * maps to 2001 (logout), "9995" or "1002" to 1002 (service error toast), and "1003" to 1003
     * (default reservation). "0" maps to 1 after the slots are parsed, and any other code maps to
     * 2 (show ret_info).
     */
    private void sub(ReservationBytime reservationBytime) {
        String testString = JsonTool.complexMap2JsonM9ByRequest("SG0021", reservationBytime);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(testString, new HttpAsyncJsonCallBackByResponse() {
            public void onFailure() {
            }

            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                Message msg = handler.obtainMessage();
                // obj is emptied before the ret_code check, so afterwards it holds only rows from
                // this reply.
                obj.clear();
                msg.obj = baseResponse;
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("1003")){
                    msg.what = 1003;
                    handler.sendMessage(msg);
                }
                else {
                    if (baseResponse.getRet_code().equals("0")) {
                        JSONObject json = JsonTool.getResponseJson(retjson);
                        // The slots sit under yysjdlist.yysjd_body. The "" + concatenation turns
                        // each nested value back into JSON text for reparsing.
                        json = JSON.parseObject("" + json.get("yysjdlist"));
                        try {
                            // yysjd_body may be an array of slots. When it is a single object,
                            // parseArray throws JSONException and the catch below parses it as one
                            // ReservationBytimeResponse, so a single slot still produces a one-row
                            // list.
                            JSONArray json2 = JSON.parseArray("" + json.get("yysjd_body"));
                            reservationBytimeResponses = JSON.parseArray(json2.toJSONString(), ReservationBytimeResponse.class);
                            obj.addAll(reservationBytimeResponses);
                            msg.what = 1;
                        } catch (JSONException e) {
                            ReservationBytimeResponse rbr = JSON.parseObject(JSON.parseObject("" + json.get("yysjd_body")).toJSONString(), ReservationBytimeResponse.class);
                            obj.add(rbr);
                            msg.what = 1;
                        } catch (Exception ex) {
                            Log.e(TAG, "解析Json出错", ex);
                        }
                    } else {
                        msg.what = 2;
                    }
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Builds the SG0021 request body. schedule_num is its only field set, so this must be called
     * after onCreate has read the Intent extras.
     */
    private ReservationBytime getTestDate() {
        ReservationBytime reservationBytime = new ReservationBytime();
        reservationBytime.setSchedule_num(schedule_num);

        return reservationBytime;
    }
}
