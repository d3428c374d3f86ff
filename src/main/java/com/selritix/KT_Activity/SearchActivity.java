/*
 * Shows doctor and team fragments in a two-tab pager under a styled tab strip, plus a search box
 * whose button passes the typed text to those fragments. onCreate wires the views, sets
 * MyPagerAdapter on the pager and the pager on the tabs, then styles the strip in setTabsValue.
 * The adapter shares the doctorFragment and teamFragment fields with the activity: getItem fills
 * them lazily and instantiateItem replaces them with the instances the fragment manager attached.
 */
package com.selritix.KT_Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.activity.R;
import com.selritix.frament.DoctorFragment;
import com.selritix.frament.TeamFragment;
import com.selritix.view.PagerSlidingTabStrip;

public class SearchActivity extends  FragmentActivity {

    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    /**
     * Used by setTabsValue to turn its dp and sp sizes into pixels.
     */
    private DisplayMetrics dm;
    private MyPagerAdapter myPagerAdapter;
    private LinearLayout head_back;// 返回控件
    private TextView head_title;// 标题
    private ImageView iv_back;
    private DoctorFragment doctorFragment;
    private TeamFragment teamFragment;
    private EditText search_edt;
    private TextView search_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_search);

        head_back = (LinearLayout) findViewById(R.id.head_back);
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        head_title = (TextView) findViewById(R.id.head_title);

        iv_back = (ImageView)findViewById(R.id.iv_back);
        search_edt = (EditText)findViewById(R.id.search_edt);
        search_tv = (TextView) findViewById(R.id.search_tv);
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pager and myPagerAdapter are assigned later in onCreate; this code reads them
                // only on a click, once onCreate has finished.
                int index = pager.getChildCount();
                for(int i =0;i<index;i++){
                // The exact class, not instanceof, decides which fragment type's search is called;
                // getText()+"" turns the Editable into a String, so an empty box sends an empty
                // string.
                if(myPagerAdapter.getItem(i).getClass().equals(DoctorFragment.class)){
                    DoctorFragment df1 = (DoctorFragment)myPagerAdapter.getItem(i);
                    df1.search(search_edt.getText()+"");
                }
                    else if(myPagerAdapter.getItem(i).getClass().equals(TeamFragment.class)){
                    TeamFragment df1 = (TeamFragment)myPagerAdapter.getItem(i);
                    df1.search(search_edt.getText()+"");
                }
                }
            }
        });
        dm = getResources().getDisplayMetrics();
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(myPagerAdapter);
        // The strip builds its tabs from the pager's adapter, so the adapter has to be set on the
        // pager first.
        tabs.setViewPager(pager);
        // Needs dm and tabs already assigned; e.g. at a display density of 2.0 the 4 dp indicator
        // becomes 8 px, and any fraction is dropped by the int cast.
        setTabsValue();
    }
    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#4e8ff3"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#4e8ff3"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(Color.TRANSPARENT);
    }

    /**
     * Non-static inner class so it can read and write the activity's fragment fields.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The order fixes position 0 as the doctor page and position 1 as the team page, and the
         * length is the page count.
         */
        private final String[] titles = {   "医生","团队"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter hands back a fragment the manager already holds, such as after
            // the activity is recreated, and calls getItem only if none exists; storing the result
            // keeps the fields on the instance actually shown.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                doctorFragment = (DoctorFragment) f;
            } else if (position == 1) {
                teamFragment = (TeamFragment) f;
            }
            return f;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
            case 0:
                // Each fragment is created once while its field is null, so later calls, including
                // the search handler's, get the same instance.
                if (doctorFragment == null) {
                    doctorFragment = new DoctorFragment();
                }
                fragment = doctorFragment;
                break;
               
            case 1:
                if (teamFragment == null) {
                    teamFragment = new TeamFragment();
                }
                fragment = teamFragment;
                break;
            }
            // Null for positions other than 0 and 1; getCount limits the pager to those two.
            return fragment;
        }

    }

}
