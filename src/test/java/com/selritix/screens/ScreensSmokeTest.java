package com.selritix.screens;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.selritix.AppTestBase;
import com.selritix.KT_Activity.DepartmentListActivity;
import com.selritix.KT_Activity.DoctorListActivity;
import com.selritix.KT_Activity.MySignTraceActivity;
import com.selritix.KT_Activity.SendCommentActivity;
import com.selritix.KT_Activity.TeamReservationConfirmActivity;
import com.selritix.KT_Activity.TempMemberConfirmActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens that nothing starts are declared and work when started by an Intent.
 */
public class ScreensSmokeTest extends AppTestBase {

    @Test
    public void screensStartedByIntentInflate() {
        for (Class<? extends Activity> c : Arrays.asList(DoctorListActivity.class, SendCommentActivity.class,
                DepartmentListActivity.class, TeamReservationConfirmActivity.class, TempMemberConfirmActivity.class,
                MySignTraceActivity.class, com.selritix.BaseActivity.FrameManagerActivity.class,
                com.selritix.KT_Activity.UsercenterSetupActivity.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            settle();
            assertFalse(c.getSimpleName(), a.isFinishing());
        }
    }

    /** Lets the first replies arrive and be handled. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
