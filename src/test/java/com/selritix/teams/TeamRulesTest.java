package com.selritix.teams;

import static com.selritix.teams.TeamsTest.CHILD_IDCARD;
import static com.selritix.teams.TeamsTest.awaitStarted;
import static com.selritix.teams.TeamsTest.text;
import static com.selritix.teams.TeamsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selritix.AppTestBase;
import com.selritix.KT_Activity.LoginActivity;
import com.selritix.KT_Activity.QueryProgressActivity;
import com.selritix.KT_Activity.TeamIntroductionActivity;
import com.selritix.KT_Activity.TeamListActivity;
import com.selritix.KT_Activity.TeamReservationConfirmActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.view.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Refusals and empty results the team jobs rest on. */
public class TeamRulesTest extends AppTestBase {

    /** Looks up teams for a family member's ID card from a fresh team tab, as the member dialog does. */
    private static EmptyLayout familyIdcard(String idcard) {
        TeamListActivity a = TeamsTest.teamTab();
        TeamsTest.awaitTeams(a, 12, null); // the full list first, so it does not come after the ID card's
        TeamsTest.clickInDialog(R.id.search_team_ok_tv);
        TeamsTest.clickInDialog(R.id.member_02_tv);
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("idcard", idcard));
        return a.findViewById(R.id.error_layout);
    }

    @Test
    public void idCardNotOnFileOrWithoutTeamsShowsItsMessageAndNoData() {
        EmptyLayout unknown = familyIdcard("330203199909099999");
        awaitToast("您还未建档,详情请咨询您附近医院相关负责人");
        assertEquals(EmptyLayout.NODATA, unknown.getErrorState());

        EmptyLayout noTeam = familyIdcard("330203197003034567"); // on file, no team serves the area
        awaitToast("暂时没有匹配到您可预签约团队\n可能是服务您区域的医院尚未组建家庭医生团队\n详情请咨询您附近医院相关负责人");
        assertEquals(EmptyLayout.NODATA, noTeam.getErrorState());
    }

    @Test
    public void preSignNeedsAnIdCardATeamOfTheAreaAndTheCodeSent() {
        TeamIntroductionActivity t = Robolectric
                .buildActivity(TeamIntroductionActivity.class, new Intent().putExtra("TDID", "T001")).setup().get();
        t.findViewById(R.id.ljyy_ll).performClick();
        awaitStarted(t, LoginActivity.class); // logged out and no family member's ID card

        AppContext.getInstance().tempIdcard = CHILD_IDCARD; // chosen on the team list
        TeamReservationConfirmActivity a = TeamsTest.preSignScreen("T001");
        assertEquals(CHILD_IDCARD, text(a, R.id.idcard_tv));
        assertTrue(a.findViewById(R.id.phone_tv).isEnabled());
        type(a, R.id.username_tv, "张小明");
        type(a, R.id.phone_tv, "13900000003");
        type(a, R.id.out_time_tv, "B12345678");
        a.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("当前团队不可签约");
        a.findViewById(R.id.presign_submit_ll).performClick();
        awaitToast("当前团队不可签约，系统已为您提供可签约团队");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the submit's progress dialog

        TeamReservationConfirmActivity b = TeamsTest.preSignScreen("T003");
        type(b, R.id.username_tv, "张小明");
        type(b, R.id.phone_tv, "13900000003");
        type(b, R.id.out_time_tv, "B12345678");
        b.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("已发送");
        type(b, R.id.get_verification_code_et, "000000".equals(lastCode()) ? "111111" : "000000");
        b.findViewById(R.id.presign_submit_ll).performClick();
        awaitToast("验证码错误");
        assertEquals(2, server.table("sign_requests").size()); // only the two on record
    }

    private String lastCode() {
        return server.table("sms").getJSONObject(server.table("sms").size() - 1).getString("code");
    }

    @Test
    public void progressNeedsAWellFormedIdCardARequestWithThatMobileAndTheCode() {
        QueryProgressActivity q = Robolectric.buildActivity(QueryProgressActivity.class).setup().get();
        type(q, R.id.idcard_et, "33020319800101");
        type(q, R.id.phone_tv, "13800000001");
        q.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("身份证格式不正确");

        type(q, R.id.idcard_et, TeamsTest.OWN_IDCARD);
        type(q, R.id.phone_tv, "13800000009");
        q.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("未查到该身份证号和手机号的签约申请");

        QueryProgressActivity r = Robolectric.buildActivity(QueryProgressActivity.class).setup().get();
        type(r, R.id.idcard_et, TeamsTest.OWN_IDCARD);
        type(r, R.id.phone_tv, "13800000001");
        r.findViewById(R.id.get_verification_code_btn).performClick();
        awaitToast("已发送");
        type(r, R.id.get_verification_code_et, "000000".equals(lastCode()) ? "111111" : "000000");
        r.findViewById(R.id.presign_submit_ll).performClick();
        awaitToast("验证码错误");
        assertNull(shadowOf(r).getNextStartedActivity());
    }
}
