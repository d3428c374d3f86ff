package com.selritix.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.KT_Activity.DepartmentListActivity;
import com.selritix.KT_Activity.DoctorQueryActivity;
import com.selritix.KT_Activity.SearchActivity;
import com.selritix.KT_Activity.TeamIntroductionActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Doctors by department (with 更多科室) and the search screen's doctor and team tabs. */
public class DepartmentAndSearchTest extends DoctorsTestBase {

    @Test
    public void doctorsByDepartmentAndMoreDepartments() {
        DoctorQueryActivity a = Robolectric.buildActivity(DoctorQueryActivity.class).setup().get();
        a.findViewById(R.id.docqry_headtab_off).performClick();
        await(() -> a.findViewById(R.id.department_05_tv) != null
                && "眼科".equals(((TextView) a.findViewById(R.id.department_05_tv)).getText().toString()));
        ListView lv = list(a, R.id.doctor_query_off_lv);
        await(() -> texts(lv, R.id.doctor_name_tv).size() == 10);
        a.findViewById(R.id.department_05_tv).performClick();
        awaitTexts(lv, R.id.doctor_name_tv, Arrays.asList("陈静", "徐丽"));

        a.findViewById(R.id.department_more_tv).performClick();
        ShadowActivity.IntentForResult more = shadowOf(a).getNextStartedActivityForResult();
        DepartmentListActivity d = Robolectric.buildActivity(DepartmentListActivity.class, more.intent).setup().get();
        ((EditText) d.findViewById(R.id.disease_edt)).setText("口腔");
        d.findViewById(R.id.disease_sea).performClick();
        ListView departments = list(d, R.id.department_list_lv);
        awaitTexts(departments, R.id.common_item_txt, Arrays.asList("口腔科"));
        clickRow(departments, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        awaitTexts(lv, R.id.doctor_name_tv, Arrays.asList("杨帆", "孙浩"));
    }

    /** A date chosen after a department's short list lists a full page with its loading row again. */
    @Test
    public void aDateAfterAShortDepartmentListPagesAgain() {
        addDoctors(10);
        DoctorQueryActivity a = Robolectric.buildActivity(DoctorQueryActivity.class).setup().get();
        a.findViewById(R.id.docqry_headtab_off).performClick();
        await(() -> a.findViewById(R.id.department_05_tv) != null);
        ListView lv = list(a, R.id.doctor_query_off_lv);
        await(() -> texts(lv, R.id.doctor_name_tv).size() == 10);
        int withLoadingRow = lv.getFooterViewsCount();
        a.findViewById(R.id.department_05_tv).performClick();
        awaitTexts(lv, R.id.doctor_name_tv, Arrays.asList("陈静", "徐丽"));
        assertEquals(withLoadingRow - 1, lv.getFooterViewsCount());
        a.findViewById(R.id.one).performClick();
        await(() -> texts(lv, R.id.doctor_name_tv).size() == 10);
        assertEquals(withLoadingRow, lv.getFooterViewsCount());
    }

    /** The loading row under a full page of doctors is no doctor: a tap on it opens nothing. */
    @Test
    public void tapOnLoadingRowOpensNothing() {
        DoctorQueryActivity q = Robolectric.buildActivity(DoctorQueryActivity.class).setup().get();
        q.findViewById(R.id.docqry_headtab_off).performClick();
        await(() -> q.findViewById(R.id.doctor_query_off_lv) != null);
        ListView byDepartment = list(q, R.id.doctor_query_off_lv);
        await(() -> texts(byDepartment, R.id.doctor_name_tv).size() == 10);
        clickLastRow(byDepartment);
        assertNull(shadowOf(q).getNextStartedActivity());
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView doctors = list(a, R.id.doctor_query_lv);
        await(() -> texts(doctors, R.id.doctor_name_tv).size() == 10);
        clickLastRow(doctors);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Taps the list's last row: the 加载中 footer that a full page keeps under its rows. */
    private static void clickLastRow(ListView lv) {
        int p = lv.getAdapter().getCount() - 1;
        lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
    }

    /** The state of the empty layout over the list listId. */
    private static int state(Activity a, int listId) {
        View frame = (View) a.findViewById(listId).getParent();
        return ((EmptyLayout) frame.findViewById(R.id.error_layout)).getErrorState();
    }

    @Test
    public void searchDoctorsAndTeamsByName() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView doctors = list(a, R.id.doctor_query_lv);
        ListView teams = list(a, R.id.listView);
        await(() -> texts(doctors, R.id.doctor_name_tv).size() == 10 && !texts(teams, R.id.team_name_tv).isEmpty());
        ((EditText) a.findViewById(R.id.search_edt)).setText("无此人");
        a.findViewById(R.id.search_tv).performClick();
        await(() -> state(a, R.id.doctor_query_lv) == EmptyLayout.NODATA && state(a, R.id.listView) == EmptyLayout.NODATA);
        assertEquals(Arrays.asList(), texts(doctors, R.id.doctor_name_tv)); // no old rows under 暂无数据
        assertEquals(Arrays.asList(), texts(teams, R.id.team_name_tv));
        ((EditText) a.findViewById(R.id.search_edt)).setText("王");
        a.findViewById(R.id.search_tv).performClick();
        awaitTexts(doctors, R.id.doctor_name_tv, Arrays.asList("王建国"));

        ((EditText) a.findViewById(R.id.search_edt)).setText("海曙");
        a.findViewById(R.id.search_tv).performClick();
        awaitTexts(teams, R.id.team_name_tv, Arrays.asList("海曙家庭医生一队", "海曙家庭医生二队"));
        clickRow(teams, 0);
        Intent team = shadowOf(a).getNextStartedActivity();
        assertEquals(TeamIntroductionActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("T001", team.getStringExtra("TDID"));
    }
}
