package com.selritix.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.selritix.AppTestBase;
import com.selritix.KT_Activity.DepartmentListActivity;
import com.selritix.KT_Activity.DoctorListActivity;
import com.selritix.KT_Activity.MySignTraceActivity;
import com.selritix.KT_Activity.SendCommentActivity;
import com.selritix.KT_Activity.TeamReservationConfirmActivity;
import com.selritix.KT_Activity.TempMemberConfirmActivity;
import com.selritix.activity.R;

import java.util.Arrays;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The doctor and team screens inflate and take the stand-in's first replies without crashing
 * (operations it does not know yet answer ret_code 102).
 */
public class ScreensSmokeTest extends AppTestBase {

    @Test
    public void doctorQueryAndTeamListInflate() {
        Activity doctors = start("DoctorQueryActivity");
        assertNotNull(doctors.findViewById(R.id.doctor_query_lv));
        assertNotNull(doctors.findViewById(R.id.chooseLabel));
        Activity teams = start("TeamListActivity");
        assertNotNull(teams.findViewById(R.id.listView));
        assertFalse(doctors.isFinishing() || teams.isFinishing());
    }

    @Test
    public void screensStartedByIntentInflate() {
        for (Class<? extends Activity> c : Arrays.asList(DoctorListActivity.class, SendCommentActivity.class,
                DepartmentListActivity.class, TeamReservationConfirmActivity.class, TempMemberConfirmActivity.class,
                MySignTraceActivity.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            settle();
            assertFalse(c.getSimpleName(), a.isFinishing());
        }
    }

    /**
     * The two tab screens reach LoginActivity, which comes into the build with the Start issue's
     * shell: until then they are not built and this is skipped.
     */
    private static Activity start(String name) {
        Class<?> c = null;
        try {
            c = Class.forName("com.selritix.KT_Activity." + name);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(name + " is not in the build yet", e);
        }
        Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
        settle();
        return a;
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
