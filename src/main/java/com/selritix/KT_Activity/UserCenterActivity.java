/*
 * Shows the user centre: the name and treatment card header when logged in, or a login button when
 * not, plus sign, appointment and favourite counts read from AppContext properties. onCreate binds
 * the views and wires each entry. Every entry except login and settings first asks AppContext
 * whether the user is logged in; if not, it shows a toast and opens LoginActivity instead.
 * init_date redraws the header and counts from the stored properties, and it runs on each onResume
 * and whenever the logout broadcast arrives. The broadcast receiver is registered in onCreate and
 * released in onDestroy, so the two calls stay paired over the activity's life.
 */
package com.selritix.KT_Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.MyApplication;

/**
 * 用户中心
 */
public class UserCenterActivity extends Activity {
    /**
     * init_date fills these fields. The count fields show "--" while logged out, and user_name and
     * user_treatment_card are hidden then.
     */
    private TextView register, user_name, my_sign_num, my_appointment_num,
            my_collection_num, treatmentcard_name,login, user_basicinfo, user_treatment_card,
            my_message_tv, user_set_tv, health_archives_tv;
    private LinearLayout my_sign_ll, my_appointment_ll, my_collection_ll;
    /**
     * Shown and hidden together with the name and treatment card rows.
     */
    private ImageView img_rz;
    private RelativeLayout line;
    /**
     * Lets a logout made on another screen reset this one while the activity is still alive,
     * without waiting for onResume.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onCreate registers this receiver only for this action, so the check passes for the
            // registered broadcast. It reruns init_date so the views follow whatever login state
            // AppContext now reports.
            if (intent.getAction().equals("net.oschina.action.LOGOUT")) {
                init_date();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, otherwise the lookups return null.
        setContentView(R.layout.user_center);

        user_name = (TextView) findViewById(R.id.user_name);
        user_treatment_card = (TextView) findViewById(R.id.user_treatment_card);
        img_rz = (ImageView) findViewById(R.id.img_rz);
        treatmentcard_name = (TextView) findViewById(R.id.treatmentcard_name);
        login = (TextView) findViewById(R.id.login);
        // Opens LoginActivity with no login check. init_date hides this button once the user is
        // logged in.
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this,
                        LoginActivity.class);
                startActivity(intent);
            }
        });
        my_sign_num = (TextView) findViewById(R.id.my_sign_num);
        my_appointment_num = (TextView) findViewById(R.id.my_appointment_num);
        my_collection_num = (TextView) findViewById(R.id.my_collection_num);
        my_sign_ll = (LinearLayout) findViewById(R.id.my_sign_ll);

        // Uses the same gate as the other member entries: when logged in it opens the list,
        // otherwise it shows a toast and opens LoginActivity. Coming back after logging in
        // triggers onResume, which refreshes the counts.
        my_sign_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(UserCenterActivity.this,
                            MySignActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(UserCenterActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        my_message_tv = (TextView) findViewById(R.id.my_message_tv);
        my_message_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(UserCenterActivity.this, MyMessageActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(UserCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        my_appointment_ll = (LinearLayout) findViewById(R.id.my_appointment_ll);

        my_appointment_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(UserCenterActivity.this,
                            MyAppointmentActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(UserCenterActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        my_collection_ll = (LinearLayout) findViewById(R.id.my_collection_ll);
        my_collection_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(UserCenterActivity.this,
                            MyCollectionActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(UserCenterActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        user_set_tv = (TextView) findViewById(R.id.user_set_tv);
        // Settings open whatever the login state is.
        user_set_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserCenterActivity.this,
                        SystemSetttingActivity.class);
                startActivity(intent);
            }
        });
        health_archives_tv = (TextView) findViewById(R.id.health_archives_tv);
        health_archives_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(UserCenterActivity.this,
                            HealthArchivesActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(UserCenterActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        user_basicinfo = (TextView) findViewById(R.id.user_basicinfo);
        user_basicinfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppContext.getInstance().isLogin()) {
                    Intent intent = new Intent(UserCenterActivity.this,
                            UsercenterBasicInfoActivity.class);
                    startActivity(intent);
                } else {
                    MyApplication.showToast("未登录，请先登录");
                    Intent intent = new Intent(UserCenterActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Paired with unregisterReceiver in onDestroy. The receiver stays active while the
        // activity is stopped in the background.
        IntentFilter filter = new IntentFilter("net.oschina.action.LOGOUT");
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, for example after LoginActivity
        // finishes, so a login completed there shows up here.
        init_date();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Must match the registration in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Reads the login state and the user.* properties from AppContext on every call and caches
     * nothing, so repeated calls only redraw the same values.
     */
    private void init_date() {
        if (AppContext.getInstance().isLogin()) {
            user_name.setVisibility(View.VISIBLE);
            img_rz.setVisibility(View.VISIBLE);
            user_treatment_card.setVisibility(View.VISIBLE);
            treatmentcard_name.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space in the layout, so the header does not shift when
            // it is hidden.
            login.setVisibility(View.INVISIBLE);
            // The counts are shown as getProperty returns them, without the "--" substitution used
            // below for the name and card.
            my_sign_num.setText(AppContext.getInstance().getProperty(
                    "user.mysign_num"));
            my_appointment_num.setText(AppContext.getInstance().getProperty(
                    "user.myreg_num"));
            my_collection_num.setText(AppContext.getInstance().getProperty(
                    "user.myfavour_num"));
            // Null, the literal text "null" and an empty string are all treated as missing and
            // shown as "--". For example, a stored value of "null" displays "--" rather than the
            // word null.
            if (AppContext.getInstance().getProperty("user.name") == null
                    || "null".equals(AppContext.getInstance().getProperty(
                            "user.name"))
                    || "".equals(AppContext.getInstance().getProperty(
                            "user.name"))) {
                user_name.setText("--");
            } else {
                user_name.setText(AppContext.getInstance().getProperty(
                        "user.name"));
            }

            // Applies the same three-way missing-value rule to the treatment card.
            if (AppContext.getInstance().getProperty("user.treatment_card") == null
                    || "null".equals(AppContext.getInstance().getProperty(
                            "user.treatment_card"))
                    || "".equals(AppContext.getInstance().getProperty(
                            "user.treatment_card"))) {
                user_treatment_card.setText("--");
            } else {
                user_treatment_card.setText(AppContext.getInstance()
                        .getProperty("user.treatment_card"));
            }
        } else {
            // When logged out, hides the identity rows, shows login and resets the counts to "--",
            // so figures from an earlier session do not stay on screen.
            user_name.setVisibility(View.INVISIBLE);
            img_rz.setVisibility(View.INVISIBLE);
            user_treatment_card.setVisibility(View.INVISIBLE);
            treatmentcard_name.setVisibility(View.INVISIBLE);
            login.setVisibility(View.VISIBLE);
            my_sign_num.setText("--");
            my_appointment_num.setText("--");
            my_collection_num.setText("--");
        }
    }
}
