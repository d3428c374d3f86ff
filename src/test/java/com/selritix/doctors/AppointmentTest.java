package com.selritix.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selritix.KT_Activity.CommentActivity;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.MyAppointmentActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** My appointments: the list, cancelling (退号) and evaluating a visit. */
public class AppointmentTest extends DoctorsTestBase {

    private MyAppointmentActivity a;
    private ListView lv;

    private void open(String... doctors) {
        a = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        lv = list(a, R.id.my_sign_lv);
        awaitTexts(lv, R.id.myappointment_doctorname, Arrays.asList(doctors));
    }

    /** zhangsan's booking of 王建国 tomorrow morning, as SG0022/SG0023 store it. */
    private JSONObject bookTomorrow() {
        String date = LocalDate.now().plusDays(1).toString();
        JSONObject b = JSONObject.parseObject(server.table("appointments").getJSONObject(0).toJSONString())
                .fluentPut("schedule_num", "D001-" + date.replace("-", "") + "-A").fluentPut("schedule_date", date)
                .fluentPut("schedule_ghxh", "1").fluentPut("res_type", "5").fluentPut("pjzt", "1");
        server.table("appointments").add(b);
        return b;
    }

    /** Taps the status text of row position (退号 for a res_type 5 row) and confirms in the dialog. */
    private void checkout(int position) {
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.myappointment_res_type).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.check).performClick();
    }

    private CommentActivity comment(int position) {
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.myappointment_comment).performClick();
        return Robolectric.buildActivity(CommentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myAppointments() {
        login("zhangsan", "123456");
        open("李秀英", "王建国");
        assertEquals(Arrays.asList("已完成", "已完成"), texts(lv, R.id.myappointment_res_type));
        assertEquals(Arrays.asList("待评价", "已评价"), texts(lv, R.id.myappointment_comment));
        assertEquals("2025-12-03 下午", texts(lv, R.id.myappointment_outtime).get(0));
        clickRow(lv, 1);
        Intent doctor = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorIntroductionActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D001", doctor.getStringExtra("YSID"));
    }

    @Test
    public void cancelAnAppointment() throws InterruptedException {
        login("zhangsan", "123456");
        JSONObject b = bookTomorrow();
        open("王建国", "李秀英", "王建国");
        assertEquals("未就诊(可退号)", texts(lv, R.id.myappointment_res_type).get(0));
        checkout(0);
        awaitToast("退号成功!");
        layOutBeforeTheReply(lv); // of the reload
        awaitTexts(lv, R.id.myappointment_res_type, Arrays.asList("已退号的记录", "已完成", "已完成"));
        assertEquals("4", b.getString("res_type"));
    }

    /** A dialog opened while a cancellation's reload is on its way cancels the row it showed, though the reload moves it. */
    @Test
    public void theDialogCancelsTheAppointmentItShowed() {
        login("zhangsan", "123456");
        bookTomorrow();
        JSONObject second = bookTomorrow().fluentPut("schedule_ghxh", "2");
        open("王建国", "王建国", "李秀英", "王建国");
        bookTomorrow().fluentPut("schedule_ghxh", "3").fluentPut("schedule_date", LocalDate.now().plusDays(2).toString());
        checkout(0);
        awaitToast("退号成功!");
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.myappointment_res_type).performClick();
        awaitTexts(lv, R.id.myappointment_res_type, Arrays.asList("未就诊(可退号)", "已退号的记录", "未就诊(可退号)", "已完成", "已完成"));
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.check).performClick();
        await(() -> "4".equals(second.getString("res_type")));
    }

    /** A row with no evaluation state (pjzt 0) shows 评价, also in a row last used for an evaluated visit. */
    @Test
    public void aReusedRowShowsItsOwnEvaluationState() {
        login("zhangsan", "123456");
        bookTomorrow().put("pjzt", "0");
        open("王建国", "李秀英", "王建国");
        View evaluated = lv.getAdapter().getView(2, null, lv);
        assertEquals("已评价", ((TextView) evaluated.findViewById(R.id.myappointment_comment)).getText().toString());
        View reused = lv.getAdapter().getView(0, evaluated, lv);
        assertEquals("评价", ((TextView) reused.findViewById(R.id.myappointment_comment)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsTheError() {
        login("zhangsan", "123456");
        server.stop();
        a = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        EmptyLayout error = (EmptyLayout) a.findViewById(R.id.error_layout);
        await(() -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
    }

    /** A visit whose day has passed cannot be cancelled; one still to come cannot be evaluated. */
    @Test
    public void pastVisitsAreNotCancelledAndComingOnesNotEvaluated() {
        login("zhangsan", "123456");
        JSONObject b = bookTomorrow();
        open("王建国", "李秀英", "王建国");
        checkout(1);
        awaitToast("已过就诊日期，不能退号");
        assertEquals("5", server.table("appointments").getJSONObject(1).getString("res_type"));

        CommentActivity c = comment(0);
        ((RadioButton) c.findViewById(R.id.comment_rb1)).setChecked(true);
        ((EditText) c.findViewById(R.id.comment_et)).setText("预约很方便，医生还没看到。");
        c.findViewById(R.id.sendomment_tv).performClick();
        awaitToast("就诊后才能评价");
        assertEquals("1", b.getString("pjzt"));
    }

    @Test
    public void evaluateAVisitThenViewTheEvaluation() {
        login("zhangsan", "123456");
        open("李秀英", "王建国");
        CommentActivity c = comment(0);
        ((RadioButton) c.findViewById(R.id.comment_rb1)).setChecked(true);
        ((EditText) c.findViewById(R.id.comment_et)).setText("医生很好，很耐心。");
        c.findViewById(R.id.sendomment_tv).performClick();
        awaitToast("评价内容不得少于十个字");
        ((EditText) c.findViewById(R.id.comment_et)).setText("李医生手术做得很好，恢复很快。");
        c.findViewById(R.id.sendomment_tv).performClick();
        awaitToast("评价已提交成功");
        assertTrue(c.isFinishing());
        JSONObject e = server.find("evaluations", "doctor_id", "D002");
        assertEquals("1", e.getString("type"));

        open("李秀英", "王建国");
        assertEquals("已评价", texts(lv, R.id.myappointment_comment).get(0));
        CommentActivity view = comment(0);
        EditText text = (EditText) view.findViewById(R.id.comment_et);
        await(() -> "李医生手术做得很好，恢复很快。".equals(text.getText().toString()));
        assertTrue(((RadioButton) view.findViewById(R.id.comment_rb1)).isChecked());
        assertTrue(!((RadioButton) view.findViewById(R.id.comment_rb2)).isChecked());
    }
}
