/*
 * Builds a doctor lookup screen. It has a back header, a search icon that opens SearchActivity, a
 * row of date radio buttons and two tab fragments chosen through a radio group. onCreate labels
 * the eight date buttons by moving one shared Calendar forward a day at a time, so they read today
 * through today plus seven. It hides the back header when the launching intent sets entryMenu to
 * true, and it ends by calling initTab. Change and ChangeNum turn the day of the month and the
 * weekday into the label text.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selritix.activity.R;
import com.selritix.adapter.FragmentTabAdapter;
import com.selritix.view.TabManager.ManagerTab03Fragment;
import com.selritix.view.TabManager.ManagerTab04Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 医生简介查询
 */
public class DoctorQueryActivity extends FragmentActivity {
    RadioButton docqry_headtab_off;
    RadioButton docqry_headtab_hos;
    RadioButton rb_date_0;
    RadioButton rb_date_1;
    RadioButton rb_date_2;
    RadioButton rb_date_3;
    RadioButton rb_date_4;
    RadioButton rb_date_5;
    RadioButton rb_date_6;
    RadioButton rb_date_7;
    RadioButton rb_date_all;
    private ImageView iv_back;
    LinearLayout head_back;
    TextView head_title;
    TextView tv_back;
    LinearLayout radio_group_ll;
    RadioGroup rg_date;
    RadioGroup mTabs;

    private ImageView head_search_iv;
    private View searchview;
    private FragmentTabAdapter mFragmentTabAdapter;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    int screen_width = 0;
    private Date date = new Date();
    /**
     * Starts at the current date when the activity is built. onCreate moves it forward in place,
     * so after onCreate it points seven days ahead.
     */
    private Calendar calendar = Calendar.getInstance();

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        super.setContentView(R.layout.docqry_head);
        head_back = (LinearLayout) this.findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                DoctorQueryActivity.this.finish();
            }
        });
        radio_group_ll = (LinearLayout) this.findViewById(R.id.radio_group_ll);
        head_title = (TextView) this.findViewById(R.id.head_title);
        tv_back = (TextView) this.findViewById(R.id.tv_back);
        iv_back = (ImageView) this.findViewById(R.id.iv_back);

        head_search_iv = (ImageView) this.findViewById(R.id.head_search_iv);
        head_search_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoctorQueryActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        rb_date_all = (RadioButton)findViewById(R.id.alltime);
        rb_date_0 = (RadioButton)findViewById(R.id.zero);
        // Adding zero leaves the calendar on today. For a Tuesday the 5th, DAY_OF_WEEK is 3, minus
        // 1 gives 2, ChangeNum gives 二 and Change(5) gives 05, so the label reads 05日 then 周二 on a
        // second line.
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        rb_date_0.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));



        rb_date_1 = (RadioButton)findViewById(R.id.one);
        // Each add moves the same calendar one more day, so every label depends on the adds before
        // it. Calendar rolls across month ends, so after a 31st the next button shows 01.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_1.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_2 = (RadioButton)findViewById(R.id.two);
        rb_date_2.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_3 = (RadioButton)findViewById(R.id.three);
        rb_date_3.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_4 = (RadioButton)findViewById(R.id.four);
        rb_date_4.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_5 = (RadioButton)findViewById(R.id.five);
        rb_date_5.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_6 = (RadioButton)findViewById(R.id.six);
        rb_date_6.setText( Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        rb_date_7 = (RadioButton)findViewById(R.id.seven);
        rb_date_7.setText(Change(calendar.get(Calendar.DAY_OF_MONTH))+"日\n"+"周"+ChangeNum(calendar.get(Calendar.DAY_OF_WEEK)-1));


        // Defaults to false when the extra is absent. INVISIBLE hides the back header but keeps
        // its space in the layout.
        final boolean entryMenu = getIntent().getBooleanExtra("entryMenu",false);
        if(entryMenu){
            head_back.setVisibility(View.INVISIBLE);
        }

        // Runs after setContentView because initTab looks up the tab RadioGroup in the inflated
        // layout.
        initTab();
    }


    /**
     * Callers pass DAY_OF_WEEK minus 1, and Calendar numbers Sunday as 1. So 0 means Sunday and
     * yields 日, and 1 to 6 yield 一 to 六. Any value outside 0 to 7 returns the empty string.
     */
    private String ChangeNum(int Num){
        String  new_num = new String();
        if(Num == 0){
            new_num = "日";
        }
        if(Num == 1){
            new_num = "一";
        }
        if(Num == 2){
            new_num = "二";
        }
        if(Num == 3){
            new_num = "三";
        }
        if(Num == 4){
            new_num = "四";
        }
        if(Num == 5){
            new_num = "五";
        }
        if(Num == 6){
            new_num = "六";
        }
        if(Num == 7){
            new_num = "七";
        }
        return new_num;


    }
    /**
     * Pads only 1 to 9 to two digits, so 7 becomes 07 while 23 stays 23. Zero or negative values
     * are printed without padding.
     */
    private String Change(int day_num){
        String  new_num_ = new String();
        if(day_num<=9&&day_num>=1){
            new_num_ = "0"+day_num;
        }else{
            new_num_ = day_num+"";
        }
        return new_num_;
    }

    /**
     * true hides the date row and the back text, and false shows them again. INVISIBLE keeps their
     * space, so the header height does not change.
     */
    private void ClearHeader(boolean isShow){
        if (isShow) {
            radio_group_ll.setVisibility(View.INVISIBLE);
            tv_back.setVisibility(View.INVISIBLE);
        } else {
            radio_group_ll.setVisibility(View.VISIBLE);
            tv_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter gets the fragment list, the container id and the RadioGroup. It is registered as
     * the group's checked change listener, so checking a tab swaps the content in
     * doctorquery_tab_content. Changing the order of the two adds changes which fragment sits at
     * each list position.
     */
    private void initTab() {
        mFragmentList.add(new ManagerTab04Fragment());
        mFragmentList.add(new ManagerTab03Fragment());
        mTabs = (RadioGroup) findViewById(R.id.doctorquery_headtab);
        mFragmentTabAdapter = new FragmentTabAdapter(this, mFragmentList, R.id.doctorquery_tab_content, mTabs);
        mTabs.setOnCheckedChangeListener(mFragmentTabAdapter);
    }
}
