package com.selritix.doctors;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selritix.KT_Activity.DoctorQueryActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;
import com.selritix.view.TabManager.ManagerTab04Fragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The doctor tab: bookable doctors by date, hospital and department; signed and favourite doctors. */
public class DoctorQueryTest extends DoctorsTestBase {

    private DoctorQueryActivity a;
    private ListView lv;

    private void start() {
        a = Robolectric.buildActivity(DoctorQueryActivity.class, new Intent().putExtra("entryMenu", true)).setup().get();
        lv = list(a, R.id.doctor_query_lv);
    }

    private void open() {
        start();
        awaitNames(expected(null, null, null));
    }

    private void awaitNames(List<String> names) {
        awaitTexts(lv, R.id.doctor_name_tv, names);
    }

    /** Picks the entry of a drop-down list whose text starts with text. */
    private void pick(int listId, String text) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) a.findViewById(listId)).getChildAt(0);
        await(() -> rows.getChildCount() > 1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().startsWith(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** Names of the doctors with a weekly schedule on day (null: any), in hospital and department (null: any). */
    private List<String> expected(LocalDate day, String hospital, String department) {
        List<String> names = new ArrayList<String>();
        for (Object o : server.table("doctors")) {
            JSONObject d = (JSONObject) o;
            for (Object w : server.table("schedules")) {
                JSONObject s = (JSONObject) w;
                if (s.getString("doctor_id").equals(d.getString("doctor_id"))
                        && (day == null || s.getString("week_days").contains("" + day.getDayOfWeek().getValue()))
                        && (hospital == null || hospital.equals(d.getString("hospital_id")))
                        && (department == null || department.equals(d.getString("department_id")))) {
                    names.add(d.getString("doctor_name"));
                }
            }
        }
        return names;
    }

    @Test
    public void browseBookableDoctorsByDateHospitalAndDepartment() throws InterruptedException {
        open();
        assertEquals(10, texts(lv, R.id.doctor_name_tv).size());
        a.findViewById(R.id.one).performClick();
        layOutBeforeTheReply(lv);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        awaitNames(expected(tomorrow, null, null));
        a.findViewById(R.id.chooseLabel).performClick();
        pick(R.id.dropdownLabel, "第一人民医院");
        awaitNames(expected(tomorrow, "1", null));
        a.findViewById(R.id.chooseOrder).performClick();
        pick(R.id.dropdownOrder, "内科");
        awaitNames(expected(tomorrow, "1", "101"));
        assertEquals("王建国", texts(lv, R.id.doctor_name_tv).get(0));
    }

    /** A hospital chosen after a department lists all that hospital's doctors (所有科室 again). */
    @Test
    public void hospitalAfterDepartment() {
        open();
        a.findViewById(R.id.chooseOrder).performClick();
        pick(R.id.dropdownOrder, "外科");
        awaitNames(expected(null, null, "102"));
        a.findViewById(R.id.chooseLabel).performClick();
        pick(R.id.dropdownLabel, "中医院");
        awaitNames(expected(null, "3", null));
    }

    /** Scrolls the doctor list to its bottom, as a finger does, which asks for the next page. */
    private void scrollToTheEnd() {
        ManagerTab04Fragment f = (ManagerTab04Fragment) a.getSupportFragmentManager().findFragmentById(R.id.doctorquery_tab_content);
        int rows = texts(lv, R.id.doctor_name_tv).size();
        f.onScroll(lv, rows, 3, rows + 3);
        f.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A date or hospital chosen after paging, or after the signed list, pages through its own search from its first page. */
    @Test
    public void aNewSearchPagesFromItsOwnFirstPage() {
        addDoctors(25);
        login("zhangsan", "123456");
        start();
        awaitNames(expected(null, null, null).subList(0, 10));
        scrollToTheEnd();
        awaitNames(expected(null, null, null).subList(0, 20));
        a.findViewById(R.id.signed_tv).performClick();
        awaitNames(Arrays.asList("王建国", "李秀英"));
        a.findViewById(R.id.one).performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        awaitNames(expected(tomorrow, null, null).subList(0, 10));
        scrollToTheEnd();
        awaitNames(expected(tomorrow, null, null).subList(0, 20));
        a.findViewById(R.id.chooseLabel).performClick();
        pick(R.id.dropdownLabel, "第一人民医院");
        awaitNames(expected(tomorrow, "1", null).subList(0, 10));
        scrollToTheEnd();
        awaitNames(expected(tomorrow, "1", null).subList(0, 20));
    }

    @Test
    public void aFailedRequestShowsTheError() {
        server.stop();
        start();
        EmptyLayout error = (EmptyLayout) a.findViewById(R.id.error_layout);
        await(() -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
    }

    /** 签约 tapped again lists each doctor once. */
    @Test
    public void mySignedDoctors() throws InterruptedException {
        login("zhangsan", "123456");
        open();
        a.findViewById(R.id.signed_tv).performClick();
        awaitNames(Arrays.asList("王建国", "李秀英"));
        a.findViewById(R.id.signed_tv).performClick();
        for (int i = 0; i < 30; i++) { // the second tap's replies come in
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("王建国", "李秀英"), texts(lv, R.id.doctor_name_tv));
    }

    @Test
    public void myFavouriteDoctors() {
        login("zhangsan", "123456");
        open();
        a.findViewById(R.id.collection_tv).performClick();
        awaitNames(Arrays.asList("李秀英"));
    }
}
