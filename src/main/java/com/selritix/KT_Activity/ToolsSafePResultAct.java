/*
 * Shows a month calendar that marks menstrual, fertile and ovulation days from a start date and
 * cycle length passed in by the launching screen. onCreate parses those extras, builds three
 * CalendarCard views that share one day-type array from calculateResult, and hands them to a pager
 * adapter. Swipes and the arrow buttons both end in onPageSelected. There, measureDirection
 * compares the new page with the last one, and updateCalendarView tells the recycled card for that
 * page to slide right or left. Cards report the shown month back through changeDate, which updates
 * the header.
 */
package com.selritix.KT_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritix.BaseActivity.BaseActivity;
import com.selritix.activity.R;
import com.selritix.view.CalendarDateView.CalendarCard;
import com.selritix.view.CalendarDateView.CalendarViewAdapter;
import com.selritix.view.CalendarDateView.CustomDate;
import com.selritix.view.ToolSafeViewPager;

public class ToolsSafePResultAct extends BaseActivity implements
        View.OnClickListener, CalendarCard.OnCellClickListener {
    private LinearLayout head_back;
    private TextView tv_restart;
    private Intent intent;
    private String YJQ;
    private String PERIOD;
    private ImageButton preImgBtn, nextImgBtn;
    private TextView monthText, yearText;// 显示月份,年份
    private ToolSafeViewPager mViewPager;
    /**
     * Starts equal to the pager's first page, 498, so the first change is compared against it; it
     * is updated on every page selection.
     */
    private int mCurrentIndex = 498;// viewpager当前页面
    private CalendarViewAdapter<CalendarCard> adapter;// 每月的具体对象
    private SildeDirection mDirection = SildeDirection.NO_SILDE;// 滑动方向
    private CalendarCard[] mShowViews;// 显示月份的Card视图

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * Holds the value returned by init of the last of the three cards, since each loop pass
     * overwrites it; it is passed back on every right slide.
     */
    private int index = 0;// 全局变量临时记录textview有几个空格

    CustomDate date = new CustomDate(0);// 为了传入开始日期
    int circle = 25;// 为了传入月经周期
    int duration = 5;// 月经历史时长

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_safeperiod_result);
        mContext = this;
        mPageName = "ToolsSafePResultAct";

        head_back = (LinearLayout) findViewById(R.id.head_back);
        // Both header buttons only finish this screen, returning to the activity below it in the
        // back stack.
        head_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_restart = (TextView) findViewById(R.id.tv_restart);
        tv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 获取输入的信息
        intent = getIntent();
        // Both extras must be present: PERIOD must parse as an integer, and YJQ must hold three
        // dash-separated integers in year, month, day order, otherwise split or new Integer throws
        // during onCreate.
        YJQ = intent.getStringExtra("YJQ");
        PERIOD = intent.getStringExtra("PERIOD");
        circle = new Integer(PERIOD);
        String[] str = YJQ.split("-");
        date.setYear(new Integer(str[0]));
        date.setMonth(new Integer(str[1]));
        date.setDay(new Integer(str[2]));

        // 初始化UI
        mViewPager = (ToolSafeViewPager) findViewById(R.id.vp_calendar);
        preImgBtn = (ImageButton) findViewById(R.id.btnPreMonth);
        nextImgBtn = (ImageButton) findViewById(R.id.btnNextMonth);
        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        yearText = (TextView) findViewById(R.id.tv_CurrentYear);
        preImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);

        // 初始化自定义ViewPager
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
            views[i].setDate(date);
            views[i].setCycle(circle);
            views[i].setDuration(duration);
            // Each card gets the same start date, cycle and duration, and the same freshly
            // computed day-type array.
            index = views[i].init(this, calculateResult());
        }
        adapter = new CalendarViewAdapter<>(views);
        setViewPager();
    }

    private int[] calculateResult() {
        // One entry per cycle day: 0 safe, 1 fertile window, 2 ovulation day, 3 menstruation;
        // later loops overwrite earlier ones, so menstruation beats ovulation, which beats the
        // window.
        int[] resultArray = new int[circle];
        int begin = 0; // 排卵期起始日
        int end = 0; // 排卵期结束日
        int ovulation = 0;

        // 赋值默认全部为安全期
        for (int i = 0; i < circle; i++) {
            resultArray[i] = 0;
        }

        // 排卵日位置及排卵期范围
        ovulation = circle - 14 - 1;
        begin = ovulation - 4;
        end = ovulation + 4;
        // 排卵期
        for (int j = begin; j <= end; j++) {
            resultArray[j] = 1;
        }
        // 排卵日
        resultArray[ovulation] = 2;
        // 月经期
        for (int k = 0; k < 5; k++) {
            resultArray[k] = 3;
        }

        return resultArray;
    }

    private void setViewPager() {
        mViewPager.setAdapter(adapter);
        // Page 498 leaves room to move many pages in either direction, and it must match the
        // initial mCurrentIndex.
        mViewPager.setCurrentItem(498);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPreMonth: {
                // Changing the current item fires onPageSelected, so the arrow buttons reuse the
                // swipe path.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
            break;
            case R.id.btnNextMonth: {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
            break;
        }
    }

    // 计算滑动方向
    private void measureDirection(int position) {
        // An equal position leaves the direction at NO_SILDE, the value updateCalendarView reset
        // it to, so no card is redrawn.
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }

        mCurrentIndex = position;
    }

    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            // The three cards are reused in rotation: page 499 maps to card 499 % 3 = 1, and page
            // 500 to card 2.
            mShowViews[position % mShowViews.length].rightSlide(
                    calculateResult(), index);
            mViewPager.setLeft(false);
        } else if (mDirection == SildeDirection.LEFT) {
            // A left slide re-reads the start date from the launching intent and builds a fresh
            // CustomDate each time, instead of passing the shared date field.
            intent = getIntent();
            YJQ = intent.getStringExtra("YJQ");
            String[] str = YJQ.split("-");
            CustomDate dateParams = new CustomDate(0);
            dateParams.setYear(new Integer(str[0]));
            dateParams.setMonth(new Integer(str[1]));
            dateParams.setDay(new Integer(str[2]));
            mShowViews[position % mShowViews.length].leftSlide(
                    calculateResult(), dateParams);
            mViewPager.setLeft(true);
        }
        // Reset so a later selection of the same page does not repeat the previous slide.
        mDirection = SildeDirection.NO_SILDE;
    }

    @Override
    public void clickDate(CustomDate date) {

    }

    @Override
    public void changeDate(CustomDate date) {
        // Called from a card when its shown month changes; it appends the month and year
        // characters to the numbers.
        monthText.setText(date.month + "月");
        yearText.setText(date.year + "年");
    }
}
