/*
 * Runs a registration form that checks a phone number, a verification code, a hospital choice, two
 * password entries and an agreement box. Tapping the code button validates the phone and starts a
 * 60-second countdown: a worker thread posts to hanlder1, which starts a Timer whose ticks
 * decrement i and post to handler2 to relabel the button. Tapping the hospital row fetches the
 * list through NetUtil and hands it to handler on the UI thread, which caches a HospWheelAdapter
 * that later taps reuse to show the wheel. sub runs the field checks in a fixed order and shows a
 * failure toast for the first check that fails.
 */
package com.selritix.BaseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selritix.Common.HttpAsyncXmlCallBack;
import com.selritix.Common.NetUtil;
import com.selritix.activity.R;
import com.selritix.adapter.HospWheelAdapter;
import com.selritix.tools.HashMapMader;
import com.selritix.tools.MyGestureDetector;
import com.selritix.xml.XMLMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import com.selritix.view.wheelview.WheelView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    //输入框
    private EditText edit_phone, edit_pwd, edit_code, edit_pwd2;
    /**
     * Opened in onCreate from the private user_login preferences file.
     */
    private SharedPreferences sp;
    private TextView tv_name, yhxy;
    private WheelView hosptis;
    private RelativeLayout region_layout;
    private TextView wheelCancel, wheelSure;
    private HospWheelAdapter hospWheelAdapter;
    /**
     * sub treats 0 as no hospital chosen and stops there with a failure toast.
     */
    int schoolId = 0;
    private RelativeLayout school_chose;
    private Button getCode;
    /**
     * True while no countdown is running; hanlder1 clears it when the Timer starts and handler2
     * sets it again at the end, so taps during a countdown start no new one.
     */
    private boolean getCodefalg = true;
    private ScrollView scrollView1;
    private CheckBox agree;
    MyGestureDetector myGestureDetector = null;
    GestureDetector gestureDetector = null;
    /**
     * Starts empty and is replaced by the service result; wheel_sure indexes it by the wheel's
     * current item, and the rows line up because the adapter is built from the same list.
     */
    private List<HashMap<String, String>> hosList = new ArrayList<>();
    /**
     * Seconds left in the countdown: each Timer tick decrements it, and handler2 resets it to 60
     * once it reaches 1.
     */
    int i = 60;
    /**
     * Set by sub once every check passes.
     */
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_people);
        mContext = this;
        mPageName = "??????";
        // Hides the keyboard when the screen opens and resizes the window when it appears, so the
        // scroll view can still reach fields under it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sp = getSharedPreferences("user_login", Context.MODE_PRIVATE);
        yhxy = (TextView) findViewById(R.id.yhxy);
        yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        initView();
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        // Every touch on the scroll view goes to gestureDetector, and its result decides whether
        // the event is consumed; gestureDetector is read only when a touch arrives, after the
        // assignment below has set it.
        scrollView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return gestureDetector.onTouchEvent(event);
            }
        });
        gestureDetector = new GestureDetector(RegisterActivity.this, new MyGestureDetector(RegisterActivity.this, scrollView1));
    }

    /**
     * Binds the form views and registers this activity as click listener for the code button, the
     * hospital row and the wheel's two buttons, which onClick tells apart by view id.
     */
    private void initView() {
        edit_phone = (EditText) findViewById(R.id.register_company_username);
        edit_pwd = (EditText) findViewById(R.id.register_company_pwd);
        edit_code = (EditText) findViewById(R.id.register_company_code);
        edit_pwd2 = (EditText) findViewById(R.id.register_company_pwd2);
        tv_name = (TextView) findViewById(R.id.register_company_name);
        getCode = (Button) findViewById(R.id.register_request_code);
        school_chose = (RelativeLayout) findViewById(R.id.register_user_choseSchool);
        agree = (CheckBox) findViewById(R.id.agree);

        getCode.setOnClickListener(this);
        school_chose.setOnClickListener(this);
        //医院选择滚轮
        region_layout = (RelativeLayout) findViewById(R.id.region_layout);
        wheelCancel = (TextView) findViewById(R.id.wheel_cancel);
        wheelSure = (TextView) findViewById(R.id.wheel_sure);
        hosptis = (WheelView) findViewById(R.id.region);
        hosptis.setWheelBackground(R.drawable.wheel_bg_region);
        hosptis.setWheelForeground(R.drawable.wheel_val_region);
        hosptis.setDrawShadows(false);
        wheelSure.setOnClickListener(this);
        wheelCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_request_code:
                getCode();//申请验证码
                break;
            case R.id.register_user_choseSchool: //选择医院
                getHos();
                break;
            case R.id.wheel_cancel:
                // Hides the wheel panel without recording any choice.
                region_layout.setVisibility(View.GONE);
                break;
            case R.id.wheel_sure:     //提示选中的医院名称

                // Reads hospital_name from the hosList entry at the wheel's selected index; the
                // index matches only when the wheel's adapter was built from hosList.
                Toast.makeText(this, hosList.get(hosptis.getCurrentItem()).get("hospital_name"), Toast.LENGTH_LONG).show();
                region_layout.setVisibility(View.GONE);
                break;
        }
    }

    ;

    //获取医院列表
    private void getHos() {
        // The request XML is built on every call, but it is sent only when no adapter is cached
        // yet.
        String xml = new XMLMaker("1", "1").getHospitalList("", "Y");
        // The first call only fetches the list and installs the adapter through handler;
        // region_layout becomes visible on a later call, when the cached adapter is reused without
        // a new request.
        if (hospWheelAdapter != null) {
            hosptis.setViewAdapter(hospWheelAdapter);
            region_layout.setVisibility(View.VISIBLE);
        } else {
            NetUtil.SoapWsProcessRunnable(xml, new HashMapMader().getHospitalList(), new HttpAsyncXmlCallBack() {
                @Override
                public void onSuccess(List<HashMap<String, String>> hosList1) {
                    // An empty list becomes arg1 -1 so that handler shows the failure toast;
                    // otherwise arg1 1 carries the list in obj.
                    if (hosList1.size() < 1) {
                        Message msg = new Message();
                        msg.arg1 = -1;
                        handler.sendMessage(msg);
                    } else {
                        hosList = hosList1;
                        Message msg = new Message();
                        msg.obj = hosList;
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                    }


                }
            });
        }
    }

    /**
     * Created while the activity is built on the UI thread, so handleMessage runs there and may
     * touch views even when the callback that posts to it runs on another thread; it dispatches on
     * arg1 only.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {

                case 1:
                    List<HashMap<String, String>> hosList = (List<HashMap<String, String>>) msg.obj;
                    // If building the adapter throws, the stack trace is printed and the wheel
                    // keeps its earlier adapter, while hospWheelAdapter stays as it was.
                    try {
                        hospWheelAdapter = new HospWheelAdapter(RegisterActivity.this, hosList);
                        hosptis.setViewAdapter(hospWheelAdapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case -1:
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.shibai, null);
                    ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
                    imagetext.setImageResource(R.drawable.shibai);
                    TextView title = (TextView) layout.findViewById(R.id.shibaitext);
                    title.setText("???????");
                    // A Toast built with a custom view and centered, instead of the default text
                    // toast.
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(layout);//添加视图文件
                    toast.show();

                    break;


            }

        }
    };
    //申请验证码
    private void getCode() {

        // Trims the phone text and accepts exactly 11 digits: "12345678901" passes, while "123
        // 4567 8901" or a 10-digit entry shows the failure toast.
        Map<String, Object> param = new HashMap<>();
        String phone1 = edit_phone.getText().toString().trim();

        if (!phone1.matches("^\\d{11}$")) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.shibai, null);
            ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
            imagetext.setImageResource(R.drawable.shibai);
            TextView title = (TextView) layout.findViewById(R.id.shibaitext);
            title.setText("????????????????");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);//添加视图文件
            toast.show();

        } else {
            param.put("Mobile", phone1);
            // Starts a countdown only when none is running.
            if (getCodefalg) {
                timer time = new timer();
                time.start();
            }
        }
    }

    /**
     * A worker thread whose only job is to post arg1 0 to hanlder1, so the Timer itself is created
     * and scheduled from the UI thread.
     */
    private class timer extends Thread {

        @Override
        public void run() {
            super.run();
            Message msg = new Message();
            msg.arg1 = 0;
            hanlder1.sendMessage(msg);
        }
    }

    /**
     * Handles one message per tick on the UI thread: it shows i on the button with the off
     * background, and once i is 1 or lower it restores the button, re-arms getCodefalg, resets i
     * to 60 and cancels the Timer passed in msg.obj. Ticks give 59, 58, …, 1, so the reset comes
     * on the 59th tick, about 59 seconds after scheduling.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Timer timer = (Timer) msg.obj;
            getCode.setBackgroundResource(R.drawable.register_codebtn_bg_off);
            getCode.setText(i + "???????");
            if (i <= 1) {
                getCode.setEnabled(true);
                getCodefalg = true;
                getCode.setBackgroundResource(R.drawable.huoquyanzhengma);
                getCode.setText("");
                i = 60;
                timer.cancel();
            }
        }
    };

    /**
     * Case 0 clears getCodefalg and schedules a TimerTask with a 1000 ms first delay and a 1000 ms
     * period; other arg1 values are ignored.
     */
    private Handler hanlder1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    JSONObject obj = (JSONObject) msg.obj;
                    getCodefalg = false;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // i is decremented on the Timer's background thread before the tick is
                            // posted, and handler2 reads it later on the UI thread.
                            i--;
                            Message msg = new Message();
                            // Passes the Timer itself so that handler2 can cancel it when the
                            // countdown ends.
                            msg.obj = timer;
                            handler2.sendMessage(msg);
                        }
                    }, 1000, 1000);

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Checks the fields in the order phone, code, hospital, password, confirmation, agreement, and
     * stops at the first failure with one toast; the progress dialog appears only when every check
     * passes.
     */
    private void sub() {
        //查看所有的数据是否满足条件


        String phone = edit_phone.getText().toString().trim();

        String pwd = edit_pwd.getText().toString().trim();

        String code = edit_code.getText().toString().trim();

        String pwd2 = edit_pwd2.getText().toString().trim();

        // Uses the same 11-digit rule as getCode, applied to the trimmed phone text.
        if (!phone.matches("^\\d{11}$")) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.shibai, null);
            ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
            imagetext.setImageResource(R.drawable.shibai);
            TextView title = (TextView) layout.findViewById(R.id.shibaitext);
            title.setText("?????????");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);//添加视图文件
            toast.show();

        } else if ("".equals(code)) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.shibai, null);
            ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
            imagetext.setImageResource(R.drawable.shibai);
            TextView title = (TextView) layout.findViewById(R.id.shibaitext);
            title.setText("?????????");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);//添加视图文件
            toast.show();
        } else if (schoolId == 0) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.shibai, null);
            ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
            imagetext.setImageResource(R.drawable.shibai);
            TextView title = (TextView) layout.findViewById(R.id.shibaitext);
            title.setText("???????");
            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);//添加视图文件
            toast.show();
        } else {

            // Requires six or more letters, digits or underscores: "abc12" fails with five
            // characters, "abc_123" passes, and "abc 123" fails because of the space.
            String reg = "^[\\w]{6,}$";

            if (!pwd.matches(reg)) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.shibai, null);
                ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
                imagetext.setImageResource(R.drawable.shibai);
                TextView title = (TextView) layout.findViewById(R.id.shibaitext);
                title.setText("??????????");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);//添加视图文件
                toast.show();
            } else if (!pwd2.equals(pwd)) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.shibai, null);
                ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
                imagetext.setImageResource(R.drawable.shibai);
                TextView title = (TextView) layout.findViewById(R.id.shibaitext);
                title.setText("???????????????");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);//添加视图文件
                toast.show();
            } else if (!agree.isChecked()) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.shibai, null);
                ImageView imagetext = (ImageView) layout.findViewById(R.id.shibaiimga);
                imagetext.setImageResource(R.drawable.shibai);
                TextView title = (TextView) layout.findViewById(R.id.shibaitext);
                title.setText("?????????????\u042d?\u9877");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);//setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);//添加视图文件
                toast.show();
            } else {
                // The two trailing true arguments make the dialog indeterminate and cancelable, so
                // the user can dismiss it with back.
                pd = ProgressDialog.show(this, "????..", "????..?????....", true, true);

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }


}
