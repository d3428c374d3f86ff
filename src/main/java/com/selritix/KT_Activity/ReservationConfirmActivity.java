/*
 * Confirms one appointment and submits it in two server calls. onCreate reads the hospital,
 * doctor, fee and schedule extras, uses istime to choose between a chosen slot (Yysjd) and the
 * plain date and time, and fills the summary. Tapping the submit image shows a progress dialog and
 * sends SG0022. When handler sees ret_code "0", it sends SG0023, whose success reply goes to
 * handlerReservation to open MyAppointmentActivity or show a failure dialog. Both requests are
 * rebuilt by getTestDataReservation from the same fields and stored user properties.
 */
package com.selritix.KT_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.Reservation;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.Util;

/**
 * 挂号确认
 */
public class ReservationConfirmActivity extends BaseActivity {
    //Title
    private LinearLayout head_back;
    private TextView head_title;
    private TextView tv_back;

    //挂号数据
    private TextView hospital_name_tv;
    private TextView department_name_tv;
    private TextView schedule_date_tv;
    private TextView out_time_tv;
    private TextView doctor_name_tv;
    private TextView patient_name_tv;
    private TextView reg_fee_tv;

    private ProgressDialog mPd;
    //立即挂号
    private ImageView reservation_submit_iv;


    private String f_access_token = ""; //访问唯一标识
    private String schedule_num = ""; //医院返回参数
    private String reg_fee = ""; //挂号费用
    private String hospital_name = ""; //医院名称
    private String doctor_name = ""; //医生姓名
    /**
     * Yysjd and Yysjd_num are filled only when istime is "1". Otherwise they stay "" and
     * getTestDataReservation leaves the slot fields of Reservation unset.
     */
    private String Yysjd = ""; //预约时间段
    private String Yysjd_num = ""; //排序数值
    private String department_name = ""; //科室名称
    /**
     * "1" when a time slot was picked in ReservationByTimeActivity and "0" for default
     * reservation; both launch paths there set it.
     */
    private String istime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservation_confirm);
        mContext = this;
        mPageName = "ReservationConfirmActivity";

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_title = (TextView) findViewById(R.id.head_title); // 标题
        tv_back = (TextView) findViewById(R.id.tv_back); // 返回
        hospital_name_tv = (TextView) findViewById(R.id.hospital_name_tv); // 医院名称
        department_name_tv = (TextView) findViewById(R.id.department_name_tv); // 科室
        schedule_date_tv = (TextView) findViewById(R.id.schedule_date_tv); // 预约日期
        out_time_tv = (TextView) findViewById(R.id.out_time_tv); // 出诊时段
        doctor_name_tv = (TextView) findViewById(R.id.doctor_name_tv); // 医生姓名
        patient_name_tv = (TextView) findViewById(R.id.patient_name_tv); // 就诊人
        reg_fee_tv = (TextView) findViewById(R.id.reg_fee_tv); // 挂号费
        reservation_submit_iv = (ImageView) findViewById(R.id.reservation_submit_iv); // 立即挂号

        //返回键
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();

        hospital_name = intent.getStringExtra("hospital_name");
        department_name = intent.getStringExtra("department_name");
        doctor_name = intent.getStringExtra("doctor_name");
        reg_fee = intent.getStringExtra("reg_fee");
        schedule_num = intent.getStringExtra("schedule_num");
        istime = intent.getStringExtra("istime");

        // In slot mode the date line shows the slot text from Yysjd; in default mode it joins
        // hos_date and doc_time with two spaces.
        if (istime.equals("1")) {
            Yysjd_num = intent.getStringExtra("Yysjd_num");
            Yysjd = intent.getStringExtra("Yysjd");
            schedule_date_tv.setText(Yysjd + " ");
        } else {
            String hosdate = intent.getStringExtra("hos_date");
            String doctime = intent.getStringExtra("doc_time");
            schedule_date_tv.setText(hosdate + "  "+ doctime);
        }

        hospital_name_tv.setText(hospital_name);
        department_name_tv.setText(department_name);
        doctor_name_tv.setText(doctor_name);
        // The patient name comes from the stored user.name property, not from the Intent.
        patient_name_tv.setText(AppContext.getInstance().getProperty("user.name"));
        reg_fee_tv.setText(reg_fee);

        reservation_submit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelable. sub's callbacks dismiss it and set mPd to null, which
                // is why they check for null first.
                mPd = ProgressDialog.show(ReservationConfirmActivity.this, "请等待..", "加载中....", true, true);
                sub(getTestDataReservation()); //预约提交
            }
        });
    }

    //访问网络Handler
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For code 1, msg.obj carries the SG0022 reply. The 1002 message from onFailure
            // carries no obj, and case 1002 does not need one.
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1002:
                    Toast.makeText(ReservationConfirmActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 1:

                    // Only a "0" reply to SG0022 moves on to SG0023; any other code reaching case
                    // 1 shows ret_info and stops.
                    if (baseResponse.getRet_code().equals("0")) {
                        // A fresh Reservation is built here, so it reads the stored access token,
                        // IP and unique id again.
                        subReservation(getTestDataReservation()); //立即挂号
                    } else {
                        Toast.makeText(ReservationConfirmActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2001:
                    Util.LogoutListener(ReservationConfirmActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    //立即挂号Handler
    public Handler handlerReservation = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseResponse baseResponse = (BaseResponse) msg.obj;
            switch (msg.what) {
                case 1002:
                    Toast.makeText(ReservationConfirmActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // On success the appointment list opens while this activity stays open. On
                    // failure showAlert runs, and its button finishes this activity.
                    if (baseResponse.getRet_code().equals("0")) {
                        Toast.makeText(ReservationConfirmActivity.this, "预约成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ReservationConfirmActivity.this, MyAppointmentActivity.class);
                        startActivity(intent);
                    } else {
                        showAlert(baseResponse.getRet_info() + "");
                    }
                    break;
                case 2001:
                    Util.LogoutListener(ReservationConfirmActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    //预约提交信息
    private void sub(Reservation reservation) {
        // SG0022 is sent first, and handler uses its reply to decide whether SG0023 follows.
        String testString = JsonTool.complexMap2JsonM9ByRequest("SG0022", reservation);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(testString, new HttpAsyncJsonCallBackByResponse() {
            public void onFailure() {
                if (mPd != null) {
                    mPd.dismiss();
                    mPd = null;
                }
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                if (mPd != null) {
                    mPd.dismiss();
                    mPd = null;
                }
                Message msg = handler.obtainMessage();
                msg.obj = baseResponse;
                // Error codes map as in ReservationByTimeActivity: "2001" or "1001" to logout, and
                // "9995" or "1002" to the service error toast. Every other reply becomes code 1
                // for handler to inspect.
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //立即挂号
    private void subReservation(Reservation reservation) {
        // SG0023 carries the same fields as SG0022 because both requests are built by
        // getTestDataReservation.
        String testString = JsonTool.complexMap2JsonM9ByRequest("SG0023", reservation);
        NetUtil.SoapWsProcessRunnableByJsonByResponse(testString, new HttpAsyncJsonCallBackByResponse() {
            public void onFailure() {
                handler.sendEmptyMessage(1002);
            }

            @Override
            public void onSuccess(String retjson, BaseResponse baseResponse) {
                // Error codes go to handler, and only the remaining replies reach
                // handlerReservation. msg.obj is set only on that last branch, and handler's 2001
                // and 1002 cases do not read it.
                Message msg = handler.obtainMessage();
                if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001")) {
                    msg.what = 2001;
                    handler.sendMessage(msg);
                } else if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002")) {
                    msg.what = 1002;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 1;
                    msg.obj = baseResponse;
                    handlerReservation.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Builds the body for both SG0022 and SG0023. It takes schedule_num from the Intent and the
     * member number and access token from stored user properties. It adds the slot fields only
     * when istime is "1", plus a fixed ptlyfd of "5", the device IP and a unique id.
     */
    private Reservation getTestDataReservation() {
        Reservation reservation = new Reservation();
        reservation.setSchedule_num(schedule_num);
        reservation.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
        reservation.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
        if (istime.equals("1")) {
            reservation.setYysjd(Yysjd);
            reservation.setYysjd_num(Yysjd_num);
        }
        reservation.setPtlyfd("5");
        reservation.setClient_ip(NetUtil.getIPAddress(true));
        reservation.setGuid(NetUtil.getUniqueId(this));
        return reservation;
    }

    /**
     * 提示对话框
     */
    private void showAlert(String failinfo) {
        // show() is called before setContentView because AlertDialog installs its own layout when
        // first shown, and that layout would replace any content set earlier.
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();

        Window window = dlg.getWindow();

        window.setContentView(R.layout.reservationfailed);

        TextView failinfo_tv = (TextView) window.findViewById(R.id.failinfo_tv);
        failinfo_tv.setText(failinfo);
        // 确认按钮：关闭对话框并结束当前页面
        TextView check_tv = (TextView) window.findViewById(R.id.check_tv);

        check_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
                finish();
            }
        });
    }


}
