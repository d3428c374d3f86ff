package com.selritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import android.widget.GridView;
import android.widget.ListView;

import com.selritix.BaseActivity.RootRegionActivity;
import com.selritix.KT_Activity.AboutAppActivity;
import com.selritix.KT_Activity.EditPasswordActivity;
import com.selritix.KT_Activity.FindPasswordActivity;
import com.selritix.KT_Activity.SysDetailMsgActivity;
import com.selritix.KT_Activity.SystemSetttingActivity;
import com.selritix.KT_Activity.UpdateTipActivity;
import com.selritix.KT_Activity.UsercenterBasicInfoActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class AccountTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void findPasswordSendsSmsForMatchingPhone() {
        FindPasswordActivity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(a, R.id.username_et, "zhangsan");
        type(a, R.id.phone_et, "13800000009");
        a.findViewById(R.id.find_password_tv).performClick();
        awaitToast("用户名与手机号不匹配");
        assertFalse(a.isFinishing());

        type(a, R.id.phone_et, "13800000001");
        a.findViewById(R.id.find_password_tv).performClick();
        awaitToast("密码以短信的发式找回，请注意查收!");
        assertTrue(a.isFinishing());
        assertEquals("13800000001", server.table("sms").getJSONObject(0).getString("phone"));
    }

    @Test
    public void changePasswordRefusesMismatchThenChanges() {
        login("zhangsan", "123456");
        EditPasswordActivity a = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        type(a, R.id.password_et, "123456");
        type(a, R.id.password_new_et, "abcdef");
        type(a, R.id.checkpassword, "abcdeX");
        a.findViewById(R.id.commit_tv).performClick();
        awaitToast("确认密码不一致！请重新输入!");
        assertEquals("", ((EditText) a.findViewById(R.id.password_et)).getText().toString());

        type(a, R.id.password_et, "123456");
        type(a, R.id.password_new_et, "abcdef");
        type(a, R.id.checkpassword, "abcdef");
        a.findViewById(R.id.commit_tv).performClick();
        awaitToast("密码已修改完成");
        assertEquals("abcdef", server.find("users", "login_name", "zhangsan").getString("login_password"));
    }

    @Test
    public void settingsLogOutAndVersionAndPushSwitch() {
        login("zhangsan", "123456");
        SystemSetttingActivity a = Robolectric.buildActivity(SystemSetttingActivity.class).setup().get();
        a.findViewById(R.id.mSlideSwitchView).performClick();
        assertEquals("1", AppContext.getInstance().getProperty("setting.pushswitch"));

        a.findViewById(R.id.updateversion_tv).performClick();
        awaitToast("当前版本号为1，可更新版本2");

        a.findViewById(R.id.about_tv).performClick();
        assertEquals(AboutAppActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.exit_tv).performClick();
        awaitToast("注销成功");
        assertFalse(AppContext.getInstance().isLogin());
        assertNull(AppContext.getInstance().getProperty("user.name"));
    }

    @Test
    public void updateCheckOpensTipAndDownloadStartsService() {
        SystemSetttingActivity a = Robolectric.buildActivity(SystemSetttingActivity.class).setup().get();
        a.findViewById(R.id.update_tv).performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent[] tip = new Intent[1];
        await(() -> (tip[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(UpdateTipActivity.class.getName(), tip[0].getComponent().getClassName());

        UpdateTipActivity t = Robolectric.buildActivity(UpdateTipActivity.class, tip[0]).setup().get();
        t.findViewById(R.id.download).performClick();
        Intent service = shadowOf(t).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(3, service.getIntExtra("data", 0));
        assertTrue(t.isFinishing());
    }

    @Test
    public void profileShowsStoredMemberAndSystemMessageShowsExtras() {
        login("zhangsan", "123456");
        UsercenterBasicInfoActivity p = Robolectric.buildActivity(UsercenterBasicInfoActivity.class).setup().get();
        assertEquals("张三", ((EditText) p.findViewById(R.id.username_tv)).getText().toString());
        assertEquals("13800000001", ((EditText) p.findViewById(R.id.phone_tv)).getText().toString());

        Intent i = new Intent().putExtra("msg_title", "停诊通知").putExtra("msg_content", "周一停诊")
                .putExtra("msg_send_time", "2026-12-01");
        SysDetailMsgActivity d = Robolectric.buildActivity(SysDetailMsgActivity.class, i).setup().get();
        assertEquals("停诊通知", ((TextView) d.findViewById(R.id.guide_detail_title)).getText().toString());
        assertEquals("周一停诊", ((TextView) d.findViewById(R.id.guide_detail_content)).getText().toString());
    }

    @Test
    public void cityChooserListsProvincesAndShowsCurrentCity() {
        RootRegionActivity a = Robolectric.buildActivity(RootRegionActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.list_view_region);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("浙江省", ((TextView) row.findViewById(R.id.region_name)).getText().toString());
        GridView grid = (GridView) row.findViewById(R.id.root_region_grid);
        assertEquals("宁波", grid.getAdapter().getItem(1));
        grid.performItemClick(null, 1, 1);
        assertEquals("宁波Lumora", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("宁波市", ((TextView) a.findViewById(R.id.txt_current_city)).getText().toString());
    }
}
