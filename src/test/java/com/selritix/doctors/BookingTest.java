package com.selritix.doctors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.MyAppointmentActivity;
import com.selritix.KT_Activity.ReservationByTimeActivity;
import com.selritix.KT_Activity.ReservationConfirmActivity;
import com.selritix.activity.R;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Booking a registration from a doctor's schedule, through a time slot or the default booking. */
public class BookingTest extends DoctorsTestBase {

    /** Taps 预约 on the doctor's schedule row of that day and opens the time-slot screen it starts. */
    private static ReservationByTimeActivity bookDay(String doctorId, int day) {
        DoctorIntroductionActivity a = Robolectric.buildActivity(DoctorIntroductionActivity.class,
                new Intent().putExtra("YSID", doctorId)).setup().get();
        ListView lv = list(a, R.id.reservation_diagnosis_lv);
        await(() -> texts(lv, R.id.schedule_date_tv).size() == 8);
        lv.getAdapter().getView(day, null, lv).findViewById(R.id.btn_yuyue).performClick();
        return Robolectric.buildActivity(ReservationByTimeActivity.class, shadowOf(a).getNextStartedActivity()).setup()
                .get();
    }

    private static ReservationConfirmActivity next(Activity a) {
        return Robolectric.buildActivity(ReservationConfirmActivity.class, shadowOf(a).getNextStartedActivity()).setup()
                .get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JSONObject booking(String doctorId) {
        return server.find("appointments", "schedule_num",
                doctorId + "-" + LocalDate.now().plusDays(1).toString().replace("-", "") + "-"
                        + server.find("schedules", "doctor_id", doctorId).getString("out_time"));
    }

    @Test
    public void bookThroughTimeSlotThenSeeItInMyAppointments() {
        login("zhangsan", "123456");
        ReservationByTimeActivity t = bookDay("D001", 1);
        ListView slots = list(t, R.id.reservation_bytime_lv);
        awaitTexts(slots, R.id.reservation_lvitem_tv,
                Arrays.asList("08:00-09:00", "09:00-10:00", "10:00-11:00", "11:00-12:00"));
        clickRow(slots, 1);
        ReservationConfirmActivity c = next(t);
        assertEquals("张三", text(c, R.id.patient_name_tv));
        assertEquals("王建国", text(c, R.id.doctor_name_tv));
        c.findViewById(R.id.reservation_submit_iv).performClick();
        awaitToast("预约成功！");
        assertEquals("5", booking("D001").getString("res_type"));
        assertEquals("09:00-10:00", booking("D001").getString("yysjd"));

        Intent mine = shadowOf(c).getNextStartedActivity();
        MyAppointmentActivity m = Robolectric.buildActivity(MyAppointmentActivity.class, mine).setup().get();
        ListView lv = list(m, R.id.my_sign_lv);
        awaitTexts(lv, R.id.myappointment_doctorname, Arrays.asList("王建国", "李秀英", "王建国"));
        assertEquals("未就诊(可退号)", texts(lv, R.id.myappointment_res_type).get(0));
        assertEquals(LocalDate.now().plusDays(1) + " 上午", texts(lv, R.id.myappointment_outtime).get(0));
    }

    /** A full-day schedule has no time slots (1003): it is booked through 默认预约. */
    @Test
    public void defaultBookingWithoutTimeSlots() {
        login("zhangsan", "123456");
        ReservationByTimeActivity t = bookDay("D004", 1);
        View fallback = t.findViewById(R.id.default_reservation);
        awaitToast("请选择默认预约！");
        assertEquals(View.VISIBLE, fallback.getVisibility());
        fallback.performClick();
        ReservationConfirmActivity c = next(t);
        c.findViewById(R.id.reservation_submit_iv).performClick();
        awaitToast("预约成功！");
        assertEquals("", booking("D004").getString("yysjd"));
    }

    /** A member takes one number of a schedule; a second booking of it is refused. */
    @Test
    public void secondBookingOfTheSameScheduleIsRefused() {
        login("zhangsan", "123456");
        for (String toast : new String[] { "预约成功！", "您已预约该号源" }) {
            ReservationByTimeActivity t = bookDay("D001", 1);
            ListView slots = list(t, R.id.reservation_bytime_lv);
            await(() -> texts(slots, R.id.reservation_lvitem_tv).size() == 4);
            clickRow(slots, 3);
            next(t).findViewById(R.id.reservation_submit_iv).performClick();
            awaitToast(toast);
        }
        assertEquals(1, server.table("appointments").size() - 4);
    }
}
