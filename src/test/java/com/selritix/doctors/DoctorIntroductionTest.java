package com.selritix.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.DoctorQueryActivity;
import com.selritix.KT_Activity.LoginActivity;
import com.selritix.KT_Activity.UserCenterActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.view.EmptyLayout;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A doctor's page: details, schedule, evaluations by type, adding to favourites. */
public class DoctorIntroductionTest extends DoctorsTestBase {

    /** The doctor page as the doctor tab opens it for the row with this name. */
    private DoctorIntroductionActivity openFromDoctorTab(String name) {
        DoctorQueryActivity q = Robolectric.buildActivity(DoctorQueryActivity.class).setup().get();
        ListView lv = list(q, R.id.doctor_query_lv);
        await(() -> texts(lv, R.id.doctor_name_tv).contains(name));
        clickRow(lv, texts(lv, R.id.doctor_name_tv).indexOf(name));
        Intent i = shadowOf(q).getNextStartedActivity();
        return Robolectric.buildActivity(DoctorIntroductionActivity.class, i).setup().get();
    }

    /** The doctor page as my favourites, my appointments and the index open it: with YSID only. */
    private static DoctorIntroductionActivity openById(String id) {
        return Robolectric.buildActivity(DoctorIntroductionActivity.class, new Intent().putExtra("YSID", id)).setup()
                .get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitSchedule(Activity a, int rows, String outTime) {
        ListView lv = list(a, R.id.reservation_diagnosis_lv);
        await(() -> texts(lv, R.id.schedule_date_tv).size() == rows);
        assertEquals(LocalDate.now().toString(), texts(lv, R.id.schedule_date_tv).get(0));
        assertEquals(outTime, texts(lv, R.id.out_time_tv).get(0));
    }

    @Test
    public void doctorDetailsAndSchedule() {
        DoctorIntroductionActivity a = openFromDoctorTab("王建国");
        awaitSchedule(a, 8, "上午");
        assertEquals("王建国", text(a, R.id.doctor_name_tv));
        assertEquals("第一人民医院", text(a, R.id.hospital_name_tv));
        assertEquals("内科", text(a, R.id.department_name_tv));
        assertEquals(server.find("doctors", "doctor_id", "D001").getString("doctor_introduction"),
                text(a, R.id.expandable_text));
        assertEquals("20", texts(list(a, R.id.reservation_diagnosis_lv), R.id.last_num_tv).get(0));
    }

    @Test
    public void generalNumberShowsItsDepartmentAndSchedule() {
        DoctorIntroductionActivity a = openFromDoctorTab("刘洋");
        awaitSchedule(a, 8, "全天");
        assertEquals("妇产科", text(a, R.id.doctor_name_tv));
    }

    /** Opened with YSID only, a retry of the schedule (SG0008) must not stop at the general-number check. */
    @Test
    public void scheduleRetryWithoutGeneralFlag() {
        DoctorIntroductionActivity a = openById("D001");
        awaitSchedule(a, 8, "上午");
        EmptyLayout retry = (EmptyLayout) a.findViewById(R.id.error_layout_reservation);
        retry.performClick();
        assertEquals(2, retry.getErrorState());
        await(() -> retry.getErrorState() == 4);
        awaitSchedule(a, 8, "上午");
        assertEquals("王建国", text(a, R.id.doctor_name_tv));
    }

    @Test
    public void evaluationsByType() {
        DoctorIntroductionActivity a = openById("D001");
        ListView lv = list(a, R.id.doctor_evaluate_lv);
        a.findViewById(R.id.eva_tv).performClick();
        await(() -> "评价(3)".equals(text(a, R.id.eva_tv)));
        a.findViewById(R.id.eva_posi_tv).performClick();
        await(() -> "评价(2)".equals(text(a, R.id.eva_tv)));
        assertEquals(Arrays.asList("张三", "李四"), texts(lv, R.id.username_tv));
        a.findViewById(R.id.eva_mid_tv).performClick();
        await(() -> "评价(1)".equals(text(a, R.id.eva_tv)));
        assertEquals(Arrays.asList("匿名"), texts(lv, R.id.username_tv));
        assertEquals("排队时间有点长，医生态度还可以。", texts(lv, R.id.evaluate_tv).get(0));
        a.findViewById(R.id.eva_nega_tv).performClick();
        await(() -> "评价(0)".equals(text(a, R.id.eva_tv)));
        assertEquals(Arrays.asList(), texts(lv, R.id.username_tv));
    }

    @Test
    public void addToFavouritesRaisesTheUserTabCount() {
        login("zhangsan", "123456");
        assertEquals("1", AppContext.getInstance().getProperty("user.myfavour_num"));
        DoctorIntroductionActivity a = openById("D001");
        await(() -> "王建国".equals(text(a, R.id.doctor_name_tv)));
        a.findViewById(R.id.doctor_collection_iv).performClick();
        awaitToast("收藏成功");
        assertNotNull(server.find("favourites", "doctor_id", "D001"));
        UserCenterActivity u = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("2", text(u, R.id.my_collection_num));

        a.findViewById(R.id.doctor_collection_iv).performClick();
        awaitToast("已收藏过该医生");
        assertEquals("2", AppContext.getInstance().getProperty("user.myfavour_num"));
    }

    @Test
    public void favouriteAndBookingAskForLogin() {
        DoctorIntroductionActivity a = openById("D001");
        a.findViewById(R.id.doctor_collection_iv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ListView lv = list(a, R.id.reservation_diagnosis_lv);
        await(() -> texts(lv, R.id.schedule_date_tv).size() == 8);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.btn_yuyue).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, server.table("favourites").size());
    }
}
