package com.selritix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.AppTestBase;
import com.selritix.KT_Activity.HealthToolsActivity;
import com.selritix.KT_Activity.ToolsBMIActivity;
import com.selritix.KT_Activity.ToolsBMIResultAct;
import com.selritix.KT_Activity.ToolsBMIStartActivity;
import com.selritix.KT_Activity.ToolsDDActivity;
import com.selritix.KT_Activity.ToolsDDResultAct;
import com.selritix.KT_Activity.ToolsDDStartActivity;
import com.selritix.KT_Activity.ToolsHBVActivity;
import com.selritix.KT_Activity.ToolsHBVResultAct;
import com.selritix.KT_Activity.ToolsSafePActivity;
import com.selritix.KT_Activity.ToolsSafePResultAct;
import com.selritix.KT_Activity.ToolsSafePStartActivity;
import com.selritix.KT_Activity.ToolsWHRActivity;
import com.selritix.activity.R;
import com.selritix.view.CalendarDateView.CalendarCard;
import com.selritix.view.CalendarDateView.CalendarViewAdapter;
import com.selritix.view.ToolSafeViewPager;
import com.selritix.view.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ToolsTest extends AppTestBase {

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private static <T extends Activity> T throughStart(Class<? extends Activity> start, Class<T> cls) {
        Activity s = Robolectric.buildActivity(start).setup().get();
        s.findViewById(R.id.start).performClick();
        return next(s, cls);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Drags the wheel by whole rows, as a finger does (positive = up, to later items). */
    static void drag(WheelView w, int rows) {
        float h = w.getResources().getDimensionPixelSize(R.dimen.tools_row_height);
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 500, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 500 - rows * h, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 500 - rows * h, 0));
    }

    private static void pick(Activity a, int id, int index) {
        WheelView w = (WheelView) a.findViewById(id);
        if (index == w.getCurrentItem()) {
            drag(w, 1);
        }
        drag(w, index - w.getCurrentItem());
    }

    /** The latest leap year up to this one: on the year wheel, which starts five years back. */
    private static final int LEAP = Calendar.getInstance().get(Calendar.YEAR) / 4 * 4;

    /** Picks a date on the year/month/day wheels (the year wheel starts five years back). */
    private static void pickDate(Activity a, int year, int month, int day) {
        pick(a, R.id.year, year - Calendar.getInstance().get(Calendar.YEAR) + 5);
        pick(a, R.id.month, month - 1);
        pick(a, R.id.day, day - 1);
    }

    private static String today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void menuOpensTheFiveTools() {
        HealthToolsActivity a = Robolectric.buildActivity(HealthToolsActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.health_tools_listview);
        Class<?>[] tools = { ToolsBMIStartActivity.class, ToolsDDStartActivity.class, ToolsHBVActivity.class,
                ToolsSafePStartActivity.class, ToolsWHRActivity.class };
        assertEquals(tools.length, list.getAdapter().getCount());
        for (int i = 0; i < tools.length; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            assertEquals(tools[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bmiShowsValueAndCategoryAndRefusesEmptyField() {
        ToolsBMIActivity a = throughStart(ToolsBMIStartActivity.class, ToolsBMIActivity.class);
        type(a, R.id.text_tz, "70");
        a.findViewById(R.id.bmi_sub).performClick();
        assertEquals("身高和体重不能为空", dialog());
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, R.id.text_sg, "175");
        a.findViewById(R.id.bmi_sub).performClick();
        ToolsBMIResultAct r = next(a, ToolsBMIResultAct.class);
        assertEquals("22.9", text(r, R.id.tv_Result));
        assertEquals("完美体重", text(r, R.id.tv_tz));
    }

    @Test
    public void bmiChecksHeightAndWeightOnTheirOwnFields() {
        ToolsBMIActivity a = Robolectric.buildActivity(ToolsBMIActivity.class).setup().get();
        String[][] cases = { { "15", "175", "这么轻小孩子吧？18岁以上才可以测试哦！" }, { "70", "25", "我不信你有这么矮！" },
                { "70", "0", "身高不能为0" }, { "70", "300", "踩高跷吗？请输入正确的身高！" }, { ".", "175", "请输入正确的身高和体重" } };
        for (String[] c : cases) {
            type(a, R.id.text_tz, c[0]);
            type(a, R.id.text_sg, c[1]);
            a.findViewById(R.id.bmi_sub).performClick();
            assertEquals(c[2], dialog());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        type(a, R.id.text_tz, "25");
        type(a, R.id.text_sg, "175");
        a.findViewById(R.id.bmi_sub).performClick();
        next(a, ToolsBMIResultAct.class);
    }

    @Test
    public void bmiBandsUseTheRoundedValue() {
        Intent i = new Intent().putExtra("BMI", 18.45);
        ToolsBMIResultAct r = Robolectric.buildActivity(ToolsBMIResultAct.class, i).setup().get();
        assertEquals("18.5", text(r, R.id.tv_Result));
        assertEquals("体重正常", text(r, R.id.tv_tz));
        r = Robolectric.buildActivity(ToolsBMIResultAct.class, new Intent().putExtra("BMI", 24.0)).setup().get();
        assertEquals("有些偏重", text(r, R.id.tv_tz));
    }

    @Test
    public void dueDateIs280DaysAfterLastPeriod() {
        ToolsDDActivity a = throughStart(ToolsDDStartActivity.class, ToolsDDActivity.class);
        pickDate(a, LEAP, 1, 1);
        a.findViewById(R.id.confirm).performClick();
        assertEquals(LEAP + "-01-01", text(a, R.id.text_date));
        a.findViewById(R.id.duedate_sub).performClick();
        ToolsDDResultAct r = next(a, ToolsDDResultAct.class);
        assertEquals(LEAP + "-10-07", text(r, R.id.tv_Result));
        assertTrue(text(r, R.id.tv_ms), text(r, R.id.tv_ms).contains("已超过预产期"));
    }

    @Test
    public void dueDateWheelsEmptyDateAndReset() {
        ToolsDDActivity a = Robolectric.buildActivity(ToolsDDActivity.class).setup().get();
        a.findViewById(R.id.duedate_sub).performClick();
        assertEquals("数据不能为空，请选择日期!", dialog());

        // 31 January, then February: the day wheel shrinks to the 29 days of a leap year
        pickDate(a, LEAP, 1, 31);
        pick(a, R.id.month, 1);
        a.findViewById(R.id.confirm).performClick();
        assertEquals(LEAP + "-02-29", text(a, R.id.text_date));

        // reset goes back to today, which the result screen can read
        a.findViewById(R.id.cancel).performClick();
        a.findViewById(R.id.confirm).performClick();
        assertEquals(today(0), text(a, R.id.text_date));
        a.findViewById(R.id.duedate_sub).performClick();
        ToolsDDResultAct r = next(a, ToolsDDResultAct.class);
        assertEquals(today(280), text(r, R.id.tv_Result));
        assertEquals("未满一周。", text(r, R.id.tv_ms));
    }

    @Test
    public void dueDateConfirmsTheShownDateWithNoTurn() {
        ToolsDDActivity a = Robolectric.buildActivity(ToolsDDActivity.class).setup().get();
        a.findViewById(R.id.confirm).performClick();
        a.findViewById(R.id.duedate_sub).performClick();
        assertEquals(today(280), text(next(a, ToolsDDResultAct.class), R.id.tv_Result));
    }

    @Test
    public void hbvReadsTheFiveMarkers() {
        ToolsHBVActivity a = Robolectric.buildActivity(ToolsHBVActivity.class).setup().get();
        a.findViewById(R.id.radiohbv12).performClick();
        a.findViewById(R.id.radiohbv42).performClick();
        a.findViewById(R.id.radiohbv52).performClick();
        a.findViewById(R.id.hbv_result).performClick();
        ToolsHBVResultAct r = next(a, ToolsHBVResultAct.class);
        assertEquals("+--++", r.getIntent().getStringExtra("HBV"));
        assertTrue(text(r, R.id.tv_Result).endsWith("即俗称的“小三阳”。"));
    }

    private static int color(CalendarCard card, String day) {
        for (int row = 1; row < card.getChildCount(); row++) {
            ViewGroup line = (ViewGroup) card.getChildAt(row);
            for (int i = 0; i < line.getChildCount(); i++) {
                TextView cell = (TextView) line.getChildAt(i);
                if (day.equals(cell.getText().toString())) {
                    return ((ColorDrawable) cell.getBackground()).getColor();
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void safePeriodCalendarMarksDaysAndChangesMonth() {
        ToolsSafePActivity a = throughStart(ToolsSafePStartActivity.class, ToolsSafePActivity.class);
        pickDate(a, LEAP, 1, 1);
        a.findViewById(R.id.confirm).performClick();
        type(a, R.id.text_period, "28");
        a.findViewById(R.id.safe_sub).performClick();
        ToolsSafePResultAct r = next(a, ToolsSafePResultAct.class);
        assertEquals(LEAP + "年", text(r, R.id.tv_CurrentYear));
        assertEquals("1月", text(r, R.id.tvCurrentMonth));

        ToolSafeViewPager pager = (ToolSafeViewPager) r.findViewById(R.id.vp_calendar);
        CalendarCard[] cards = ((CalendarViewAdapter<CalendarCard>) pager.getAdapter()).getAllItems();
        int mens = r.getResources().getColor(R.color.tools_menstruation);
        int period = r.getResources().getColor(R.color.tools_ovulation_period);
        int ovulation = r.getResources().getColor(R.color.tools_ovulation_day);
        int safe = r.getResources().getColor(R.color.tools_safe_day);
        CalendarCard jan = cards[pager.getCurrentItem() % 3];
        String[][] days = { { "1", "5" }, { "6", "9" }, { "10", "18" }, { "14" }, { "19", "28" }, { "29" } };
        int[] expected = { mens, safe, period, ovulation, safe, mens };
        for (int i = 0; i < days.length; i++) {
            for (String d : days[i]) {
                assertEquals("day " + d, expected[i], color(jan, d));
            }
        }

        r.findViewById(R.id.btnNextMonth).performClick();
        assertEquals("2月", text(r, R.id.tvCurrentMonth));
        CalendarCard feb = cards[pager.getCurrentItem() % 3];
        assertEquals(mens, color(feb, "2")); // day 33 of the cycle = day 5 of the second period
        assertEquals(safe, color(feb, "3"));
        r.findViewById(R.id.btnPreMonth).performClick();
        r.findViewById(R.id.btnPreMonth).performClick();
        assertEquals((LEAP - 1) + "年", text(r, R.id.tv_CurrentYear));
        assertEquals("12月", text(r, R.id.tvCurrentMonth));
    }

    @Test
    public void safePeriodRefusesMissingValuesAndCycleOutside20To40() {
        ToolsSafePActivity a = Robolectric.buildActivity(ToolsSafePActivity.class).setup().get();
        type(a, R.id.text_period, "28");
        a.findViewById(R.id.safe_sub).performClick();
        assertEquals("日期和周期不能为空！", dialog());

        a.findViewById(R.id.cancel).performClick();
        a.findViewById(R.id.confirm).performClick();
        assertEquals(today(0), text(a, R.id.text_date));
        for (String cycle : new String[] { "19", "41" }) {
            type(a, R.id.text_period, cycle);
            a.findViewById(R.id.safe_sub).performClick();
            assertEquals("周期范围大于等于20或小于等于40", dialog());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        for (String cycle : new String[] { "20", "40" }) {
            type(a, R.id.text_period, cycle);
            a.findViewById(R.id.safe_sub).performClick();
            next(a, ToolsSafePResultAct.class);
        }
    }

    @Test
    public void waistHipRatioLimitDependsOnSex() {
        ToolsWHRActivity a = Robolectric.buildActivity(ToolsWHRActivity.class).setup().get();
        type(a, R.id.text_yw, "80");
        type(a, R.id.text_tw, "100");
        a.findViewById(R.id.surebt).performClick();
        assertEquals("您(男)的腰臀比为0.8。腰臀比正常！", text(a, R.id.whr_result));
        a.findViewById(R.id.radio1).performClick();
        a.findViewById(R.id.surebt).performClick();
        assertTrue(text(a, R.id.whr_result).startsWith("您(女)的腰臀比为0.8。腰臀比超标！"));
    }

    @Test
    public void waistHipRatioRefusesEmptyAndZero() {
        ToolsWHRActivity a = Robolectric.buildActivity(ToolsWHRActivity.class).setup().get();
        type(a, R.id.text_yw, "80");
        a.findViewById(R.id.surebt).performClick();
        assertEquals("腰围或臀围不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.text_tw, "0");
        a.findViewById(R.id.surebt).performClick();
        assertEquals("腰围或臀围不能为0", ShadowToast.getTextOfLatestToast());
        type(a, R.id.text_tw, ".");
        a.findViewById(R.id.surebt).performClick();
        assertEquals("请输入正确的腰围和臀围", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.whr_result));
    }
}
