package com.selritix.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selritix.AppTestBase;
import com.selritix.KT_Activity.ChatActivity;
import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.LoginActivity;
import com.selritix.KT_Activity.MyDoctorActivity;
import com.selritix.KT_Activity.MySignActivity;
import com.selritix.KT_Activity.OnlineConsultationActivity;
import com.selritix.KT_Activity.QueryProgressActivity;
import com.selritix.KT_Activity.SignProgressListActivity;
import com.selritix.KT_Activity.TeamIntroductionActivity;
import com.selritix.KT_Activity.TeamListActivity;
import com.selritix.KT_Activity.TeamReservationConfirmActivity;
import com.selritix.KT_Activity.TempMemberConfirmActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.view.DropDownView.DropdownListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The family-doctor team jobs, through the app's screens against the stand-in. */
public class TeamsTest extends AppTestBase {
    static final String OWN_IDCARD = "330203198001011234"; // zhangsan, community hospital 1
    static final String CHILD_IDCARD = "330203201001013456"; // on file, hospital 3, no account

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The list's data rows (without header and footer views). */
    static int rows(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    static String rowText(ListView lv, int i, int id) {
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the screen starts an activity of this class. */
    static Intent awaitStarted(Activity a, Class<?> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && cls.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.getWindow().findViewById(id).performClick();
    }

    /** The team tab as MenuManagerActivity opens it. */
    static TeamListActivity teamTab() {
        return Robolectric.buildActivity(TeamListActivity.class, new Intent().putExtra("entryMenu", true)).setup().get();
    }

    /** Waits until the team list shows n teams, all of this hospital (null: any). */
    static ListView awaitTeams(Activity a, int n, String hospital) {
        ListView lv = a.findViewById(R.id.listView);
        await(() -> rows(lv) == n);
        for (int i = 0; hospital != null && i < n; i++) {
            assertEquals(hospital, rowText(lv, i, R.id.hospital_name_tv));
        }
        return lv;
    }

    @Test
    public void teamTabShowsAllTeamsLoggedOutOwnTeamsLoggedInAndFiltersByHospital() {
        TeamListActivity out = teamTab();
        assertEquals(View.INVISIBLE, out.findViewById(R.id.head_back).getVisibility());
        ListView all = awaitTeams(out, 12, null);
        assertEquals("海曙家庭医生一队", rowText(all, 0, R.id.team_name_tv));
        assertEquals("20", rowText(all, 0, R.id.signed_num_tv));
        assertNotNull(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.search_team_ok_tv));

        DropdownListView hospitals = out.findViewById(R.id.dropdownLabel);
        ViewGroup hospitalRows = (ViewGroup) hospitals.getChildAt(0);
        await(() -> hospitalRows.getChildCount() == 4); // all hospitals + the three of SG0001
        out.findViewById(R.id.chooseLabel).performClick();
        assertEquals(View.VISIBLE, hospitals.getVisibility());
        hospitalRows.getChildAt(2).performClick();
        awaitTeams(out, 4, "第二人民医院");
        assertEquals("第二人民医院", text(out, R.id.chooseLabel));

        login("zhangsan", "123456");
        ShadowDialog.reset();
        TeamListActivity in = teamTab();
        awaitTeams(in, 4, "第一人民医院");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void findTeamsForAFamilyMembersIdCardAndForOnesOwn() {
        TeamListActivity a = teamTab();
        awaitTeams(a, 12, null);
        clickInDialog(R.id.search_team_ok_tv);
        clickInDialog(R.id.member_02_tv);
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        TempMemberConfirmActivity t = Robolectric.buildActivity(TempMemberConfirmActivity.class, ask).setup().get();
        EditText grid = (EditText) ((ViewGroup) t.findViewById(R.id.gpv_passwordType)).getChildAt(1);
        grid.setText(CHILD_IDCARD);
        t.findViewById(R.id.submit_fl).performClick();
        shadowOf(a).receiveResult(ask, shadowOf(t).getResultCode(), shadowOf(t).getResultIntent());
        awaitTeams(a, 4, "中医院");
        assertEquals(CHILD_IDCARD, AppContext.getInstance().tempIdcard);

        TeamListActivity b = teamTab();
        awaitTeams(b, 12, null);
        clickInDialog(R.id.search_team_ok_tv);
        clickInDialog(R.id.member_01_tv);
        Intent toLogin = shadowOf(b).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login("zhangsan", "123456");
        shadowOf(b).receiveResult(toLogin, Activity.RESULT_OK, null);
        awaitTeams(b, 4, "第一人民医院");
    }

    @Test
    public void teamPageShowsTheTeamAndItsMembersAndOpensAMembersPage() {
        TeamListActivity list = teamTab();
        ListView lv = awaitTeams(list, 12, null);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        TeamIntroductionActivity a = Robolectric
                .buildActivity(TeamIntroductionActivity.class, awaitStarted(list, TeamIntroductionActivity.class))
                .setup().get();
        await(() -> text(a, R.id.team_name_tv).equals("海曙家庭医生一队"));
        assertEquals("第一人民医院", text(a, R.id.hospitao_name_tv));
        assertEquals("2015-01-01成立", text(a, R.id.create_time_tv));
        assertEquals("海曙家庭医生一队为辖区居民提供签约服务。", text(a, R.id.expandable_text));

        ViewGroup members = a.findViewById(R.id.team_meets_ll);
        await(() -> members.getChildCount() == 1); // one row of cells: D001 and D002
        ViewGroup row = (ViewGroup) members.getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals("王建国", ((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(1)).getText().toString());
        row.getChildAt(0).performClick();
        Intent member = awaitStarted(a, DoctorIntroductionActivity.class);
        assertEquals("D001", member.getStringExtra("YSID"));
        assertEquals("1", member.getStringExtra("team_flag"));
        DoctorIntroductionActivity d = Robolectric.buildActivity(DoctorIntroductionActivity.class, member).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.eval_title_ll).getVisibility()); // no evaluations from a team
    }

    /** Opens the pre-sign screen from team's page, as its ljyy_ll does. */
    static TeamReservationConfirmActivity preSignScreen(String teamId) {
        TeamIntroductionActivity t = Robolectric
                .buildActivity(TeamIntroductionActivity.class, new Intent().putExtra("TDID", teamId)).setup().get();
        await(() -> !text(t, R.id.team_name_tv).isEmpty());
        t.findViewById(R.id.ljyy_ll).performClick();
        Intent i = awaitStarted(t, TeamReservationConfirmActivity.class);
        return Robolectric.buildActivity(TeamReservationConfirmActivity.class, i).setup().get();
    }

    /** The last SMS code the stand-in sent. */
    String lastCode() {
        JSONArray sms = server.table("sms");
        return sms.getJSONObject(sms.size() - 1).getString("code");
    }

    @Test
    public void preSignWithATeamGetsTheCodeThenSubmits() {
        login("zhangsan", "123456");
        TeamReservationConfirmActivity a = preSignScreen("T007");
        assertEquals("慈溪家庭医生队", text(a, R.id.team_tv));
        assertEquals(OWN_IDCARD, text(a, R.id.idcard_tv));
        type(a, R.id.out_time_tv, "A1234567");
        a.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("社保卡号为空或者不是9位");

        type(a, R.id.out_time_tv, "A12345678");
        a.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("已发送");
        assertEquals("13800000001", server.table("sms").getJSONObject(0).getString("phone"));
        type(a, R.id.get_verification_code_et, lastCode());
        a.findViewById(R.id.presign_submit_ll).performClick();
        awaitToast("预签约请求已发送，请等待审核");
        JSONObject stored = server.find("sign_requests", "team_id", "T007");
        assertEquals("M0001", stored.getString("member_num"));
        assertEquals("0", stored.getString("deal_state"));
        assertEquals("赵敏", stored.getString("chief_emp"));
    }

    @Test
    public void signUpProgressWithoutLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.queryprogress_ll).performClick();
        QueryProgressActivity q = Robolectric
                .buildActivity(QueryProgressActivity.class, awaitStarted(login, QueryProgressActivity.class)).setup().get();
        type(q, R.id.idcard_et, OWN_IDCARD);
        type(q, R.id.phone_tv, "13800000001");
        q.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("已发送");
        type(q, R.id.get_verification_code_et, lastCode());
        q.findViewById(R.id.presign_submit_ll).performClick();
        SignProgressListActivity p = Robolectric
                .buildActivity(SignProgressListActivity.class, awaitStarted(q, SignProgressListActivity.class))
                .setup().get();
        ListView lv = p.findViewById(R.id.sign_lv);
        await(() -> lv.getAdapter() != null && rows(lv) == 2);
        assertEquals("海曙家庭医生一队", rowText(lv, 0, R.id.signP_team_name));
        assertEquals("王建国", rowText(lv, 0, R.id.signP_docname_cap));
        assertEquals("已签约", rowText(lv, 0, R.id.signP_applystate));
        assertEquals("已答复", rowText(lv, 1, R.id.signP_applystate));
    }

    @Test
    public void mySigningsListTheMembersRequestsAndOpenTheTeam() {
        login("zhangsan", "123456");
        MySignActivity a = Robolectric.buildActivity(MySignActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.my_sign_lv);
        await(() -> rows(lv) == 2);
        assertEquals("鄞州全科团队", rowText(lv, 1, R.id.mysign_team_name));
        assertEquals("2015-04-01", rowText(lv, 1, R.id.mysign_team_settime));
        assertEquals("已答复", rowText(lv, 1, R.id.mysign_res_type));
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertEquals("T004", awaitStarted(a, TeamIntroductionActivity.class).getStringExtra("TDID"));
    }

    @Test
    public void myDoctorsListTheSignedTeamsDoctorsAndAskOneAQuestion() {
        login("zhangsan", "123456");
        MyDoctorActivity a = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.my_collection_lv);
        await(() -> rows(lv) == 2); // T001, the one signed team: D001 and D002
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("李秀英", ((TextView) row.findViewById(R.id.doctor_name_tv)).getText().toString());
        row.findViewById(R.id.zx_tv).performClick();
        Intent ask = awaitStarted(a, OnlineConsultationActivity.class);
        assertEquals("D002", ask.getSerializableExtra("doctor_id"));

        OnlineConsultationActivity o = Robolectric.buildActivity(OnlineConsultationActivity.class, ask).setup().get();
        type(o, R.id.titile_et, "签约后体检");
        type(o, R.id.title_content_et, "签约后多久可以做一次免费体检？");
        o.findViewById(R.id.commit_tv).performClick();
        awaitStarted(o, ChatActivity.class);
        assertEquals("D002", server.find("msg_questions", "question_title", "签约后体检").getString("doctor_id"));
    }
}
