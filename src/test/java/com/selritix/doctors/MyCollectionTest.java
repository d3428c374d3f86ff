package com.selritix.doctors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.KT_Activity.DoctorIntroductionActivity;
import com.selritix.KT_Activity.MyCollectionActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** My favourite doctors: the list, a row to the doctor's page, a long press to remove one. */
public class MyCollectionTest extends DoctorsTestBase {

    @Test
    public void myFavouritesAndRemoveOne() {
        login("zhangsan", "123456");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        ListView lv = list(a, R.id.my_collection_lv);
        awaitTexts(lv, R.id.doctor_name_tv, Arrays.asList("李秀英"));
        clickRow(lv, 0);
        Intent doctor = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorIntroductionActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("D002", doctor.getStringExtra("YSID"));

        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(0, null, lv), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("李秀英", ((TextView) dialog.getWindow().findViewById(R.id.docname_tv)).getText().toString());
        dialog.getWindow().findViewById(R.id.check).performClick();
        awaitToast("删除成功!");
        EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.error_layout);
        await(() -> empty.getErrorState() == 3);
        assertNull(server.find("favourites", "member_num", "M0001"));
    }
}
