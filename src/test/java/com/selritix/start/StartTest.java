package com.selritix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.AppTestBase;
import com.selritix.KT_Activity.ChatActivity;
import com.selritix.KT_Activity.DoctorQueryActivity;
import com.selritix.KT_Activity.HealthArchivesActivity;
import com.selritix.KT_Activity.HealthGuideActivity;
import com.selritix.KT_Activity.HealthKnowledgeActivity;
import com.selritix.KT_Activity.HealthToolsActivity;
import com.selritix.KT_Activity.IndexActivity;
import com.selritix.KT_Activity.LoginActivity;
import com.selritix.KT_Activity.MainActivity;
import com.selritix.KT_Activity.MenuManagerActivity;
import com.selritix.KT_Activity.MyDoctorActivity;
import com.selritix.KT_Activity.MyMessageActivity;
import com.selritix.KT_Activity.TeamListActivity;
import com.selritix.KT_Activity.UserCenterActivity;
import com.selritix.activity.R;
import com.selritix.shadows.NoSdkSandboxActivities;
import com.selritix.shadows.RealActivityGroup;
import com.selritix.shadows.RealTabActivity;
import com.selritix.shadows.RealTabHost;
import com.selritix.shadows.RealTabSpec;
import com.selritix.tools.AppContext;
import com.selritix.tools.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(shadows = { RealTabHost.class, RealTabSpec.class, RealActivityGroup.class, RealTabActivity.class,
        NoSdkSandboxActivities.class })
public class StartTest extends AppTestBase {

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensTheMenu() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MenuManagerActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarSwitchesTheFiveTabsAndBackTwiceLeaves() {
        MenuManagerActivity m = Robolectric.buildActivity(MenuManagerActivity.class).setup().get();
        int[] bar = { R.id.toolbar_manage, R.id.toolbar_put, R.id.toolbar_message, R.id.toolbar_setting,
                R.id.toolbar_nav };
        Class<?>[] tabs = { TeamListActivity.class, MyMessageActivity.class, DoctorQueryActivity.class,
                UserCenterActivity.class, IndexActivity.class };
        for (int i = 0; i < bar.length; i++) {
            long now = SystemClock.uptimeMillis();
            m.findViewById(bar[i]).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(tabs[i], m.getLocalActivityManager().getCurrentActivity().getClass());
        }
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(m.isFinishing());
    }

    @Test
    public void loginFromTheUserTabShowsTheMemberAndLogOutClearsIt() {
        UserCenterActivity u = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals(View.VISIBLE, u.findViewById(R.id.login).getVisibility());
        u.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), next(u));

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) l.findViewById(R.id.username_et)).setText("zhangsan");
        ((EditText) l.findViewById(R.id.password_et)).setText("wrong");
        l.findViewById(R.id.login_tv).performClick();
        awaitToast("用户名或密码错误");
        assertFalse(AppContext.getInstance().isLogin());

        ((EditText) l.findViewById(R.id.password_et)).setText("123456");
        l.findViewById(R.id.login_tv).performClick();
        awaitToast("恭喜，登录成功!");
        assertTrue(l.isFinishing());

        u = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("张三", text(u, R.id.user_name));
        assertEquals("A1000001", text(u, R.id.user_treatment_card));
        assertEquals(View.INVISIBLE, u.findViewById(R.id.login).getVisibility());

        AppContext.getInstance().Logout();
        await(() -> true);
        assertEquals("--", text(u, R.id.my_sign_num));
        assertEquals(View.VISIBLE, u.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void theUserTabStopsListeningForLogoutOnceClosed() {
        Robolectric.buildActivity(UserCenterActivity.class).setup().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Constants.INTENT_ACTION_LOGOUT)).isEmpty());
    }

    @Test
    public void aGatedEntryAsksForLoginFirst() {
        UserCenterActivity u = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        u.findViewById(R.id.my_appointment_ll).performClick();
        awaitToast("未登录，请先登录");
        assertEquals(LoginActivity.class.getName(), next(u));
    }

    @Test
    public void indexShowsBannerDoctorsAndTeamsAndOpensItsEntries() {
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AdapterView<?> doctors = (AdapterView<?>) a.findViewById(R.id.hlvCustomList_doctor);
        AdapterView<?> teams = (AdapterView<?>) a.findViewById(R.id.hlvCustomList_team);
        await(() -> doctors.getChildCount() == 6 && teams.getChildCount() == 6);
        assertEquals(4, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vPager)).getAdapter().getCount());
        assertEquals("海曙家庭医生一队",
                ((TextView) teams.getChildAt(0).findViewById(R.id.team_name_tv)).getText().toString());
        a.findViewById(R.id.team_change_tv).performClick();
        await(() -> "慈溪家庭医生队".equals(
                ((TextView) teams.getChildAt(0).findViewById(R.id.team_name_tv)).getText().toString()));

        int[] entries = { R.id.jkzz_ll, R.id.jkds_ll, R.id.jkpc_ll, R.id.doctor_ll, R.id.doctor_l2 };
        Class<?>[] opens = { HealthKnowledgeActivity.class, HealthGuideActivity.class, HealthToolsActivity.class,
                TeamListActivity.class, DoctorQueryActivity.class };
        for (int i = 0; i < entries.length; i++) {
            a.findViewById(entries[i]).performClick();
            assertEquals(opens[i].getName(), next(a));
        }
        login("zhangsan", "123456");
        a.findViewById(R.id.jkda_ll).performClick();
        assertEquals(HealthArchivesActivity.class.getName(), next(a));
        a.findViewById(R.id.my_doctor_ll).performClick();
        assertEquals(MyDoctorActivity.class.getName(), next(a));
    }

    private static String firstDoctor(AdapterView<?> doctors) {
        View v = doctors.getChildAt(0);
        return v == null ? null : ((TextView) v.findViewById(R.id.doctor_name_tv)).getText().toString();
    }

    @Test
    public void changeGroupShowsTheLastPartPageThenWraps() {
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AdapterView<?> doctors = (AdapterView<?>) a.findViewById(R.id.hlvCustomList_doctor);
        await(() -> "王建国".equals(firstDoctor(doctors)));
        // 13 recommended doctors: pages 2 and 3 (the 13th alone), then page 1 again
        for (String first : new String[] { "赵敏", "郑洁", "王建国" }) {
            a.findViewById(R.id.doctor_change_tv).performClick();
            await(() -> first.equals(firstDoctor(doctors)));
        }
    }

    @Test
    public void inboxListsTheMembersThreadsAndOpensOneInTheChat() {
        login("zhangsan", "123456");
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) a.findViewById(R.id.my_message_lv))
                .getRefreshableView();
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 1);
        int row = list.getHeaderViewsCount() + 1;
        list.performItemClick(null, row, row);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(server.find("msg_questions", "content_id", chat.getStringExtra("content_id")) != null);
    }
}
