package com.selritix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.selritix.AppTestBase;
import com.selritix.BaseActivity.RegisterActivity;
import com.selritix.activity.R;
import com.selritix.view.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class RegisterTest extends AppTestBase {

    private static RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent()).setup().get();
    }

    /** The failure toast carries the shibai layout instead of plain text. */
    private static boolean failureToastShown() {
        Toast t = ShadowToast.getLatestToast();
        return t != null && t.getView() != null && t.getView().findViewById(R.id.shibaitext) != null;
    }

    @Test
    public void hospitalWheelLoadsFromServerAndShowsChoice() {
        RegisterActivity a = open();
        View choose = a.findViewById(R.id.register_user_choseSchool);
        choose.performClick();
        await(() -> ReflectionHelpers.getField(a, "hospWheelAdapter") != null);
        choose.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.region_layout).getVisibility());

        ToolsTest.drag((WheelView) a.findViewById(R.id.region), 1);
        a.findViewById(R.id.wheel_sure).performClick();
        assertEquals("第二人民医院", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.region_layout).getVisibility());
    }

    @Test
    public void hospitalListFailureShowsFailureToast() {
        server.stop();
        RegisterActivity a = open();
        a.findViewById(R.id.register_user_choseSchool).performClick();
        await(RegisterTest::failureToastShown);
        assertEquals(View.GONE, a.findViewById(R.id.region_layout).getVisibility());
    }

    @Test
    public void codeButtonNeedsElevenDigitsThenCountsDown() {
        RegisterActivity a = open();
        Button code = (Button) a.findViewById(R.id.register_request_code);
        ((EditText) a.findViewById(R.id.register_company_username)).setText("1380000000");
        code.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        await(RegisterTest::failureToastShown);
        assertEquals("获取验证码", code.getText().toString());

        ((EditText) a.findViewById(R.id.register_company_username)).setText("13800000001");
        code.performClick();
        await(() -> code.getText().toString().startsWith("59"));
    }
}
