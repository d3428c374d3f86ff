package com.selritix.messages;

import static com.selritix.messages.ConsultationTest.awaitStarted;
import static com.selritix.messages.ConsultationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.AppTestBase;
import com.selritix.KT_Activity.HealthArchivesActivity;
import com.selritix.KT_Activity.HealthArchivesAssayResultActivity;
import com.selritix.KT_Activity.HealthArchivesClinicActivity;
import com.selritix.KT_Activity.HealthArchivesHospitalActivity;
import com.selritix.KT_Activity.HealthArchivesInspectionResultActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HealthArchivesTest extends AppTestBase {

    /** The archive list of the tab whose fragment view is the index-th child of the tab container. */
    private static ListView tabList(Activity a, int index) {
        ViewGroup tabs = a.findViewById(R.id.doctorquery_tab_content);
        return ((PullToRefreshListView) tabs.getChildAt(index).findViewById(R.id.health_archives_lv)).getRefreshableView();
    }

    private static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static String rowText(ListView lv, int row, int id) {
        ListAdapter adapter = lv.getAdapter();
        return ((TextView) adapter.getView(lv.getHeaderViewsCount() + row, null, lv).findViewById(id)).getText().toString();
    }

    /** The first visit's detail screen, started with the extras a clinic-visit row passes. */
    private static HealthArchivesClinicActivity openVisit() {
        Intent i = new Intent().putExtra("DIA_DATE", "2026-03-15 09:30:00").putExtra("ORG_NAME", "第一人民医院")
                .putExtra("ORG_CODE", "1").putExtra("DEPT_NAME", "心内科").putExtra("EMP_NAME", "王医生")
                .putExtra("DIA_NAME", "高血压").putExtra("CLINIC_ID", "C1001");
        HealthArchivesClinicActivity v = Robolectric.buildActivity(HealthArchivesClinicActivity.class, i).setup().get();
        ListView medicines = v.findViewById(R.id.medicine_lv);
        await(() -> medicines.getAdapter() != null);
        return v;
    }

    /** Taps the icon of the first row of one of the first visit's lists and gives the screen it starts. */
    private static Intent fromVisitRow(int listId, int iconId, Class<?> screen) {
        HealthArchivesClinicActivity v = openVisit();
        ListView lv = v.findViewById(listId);
        lv.getAdapter().getView(0, null, lv).findViewById(iconId).performClick();
        return awaitStarted(v, screen);
    }

    @Test
    public void clinicVisitListFilterAndVisitDetail() {
        login("zhangsan", "123456");
        HealthArchivesActivity h = Robolectric.buildActivity(HealthArchivesActivity.class).setup().get();
        assertEquals("A1000001", text(h, R.id.member_treatment_idcard));
        ListView lv = tabList(h, 0);
        await(() -> rows(lv) == 2);
        assertEquals("03月15日", rowText(lv, 0, R.id.clinic_day_tv));
        assertEquals("中医院", rowText(lv, 1, R.id.clinic_hospital_tv));

        h.findViewById(R.id.shaixuan).performClick();
        h.findViewById(R.id.select_all).performClick(); // checks 检, 化 and 处
        assertFalse(h.findViewById(R.id.select_all).isEnabled());
        h.findViewById(R.id.select_confrim).performClick();
        await(() -> rows(lv) == 1); // only the visit with inspections and assays
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent visit = awaitStarted(h, HealthArchivesClinicActivity.class);
        assertEquals("C1001", visit.getStringExtra("CLINIC_ID"));

        HealthArchivesClinicActivity v = openVisit();
        assertEquals("医生：王医生", text(v, R.id.emp_name_tv));
        assertEquals("心电图", rowText(v.findViewById(R.id.inspection_lv), 0, R.id.inspection_name_tv));
        assertEquals("血常规", rowText(v.findViewById(R.id.assay_lv), 0, R.id.assay_name_tv));
        assertEquals("硝苯地平缓释片", rowText(v.findViewById(R.id.medicine_lv), 0, R.id.medicine_detail_item_name_tv));
    }

    @Test
    public void hospitalStayListAndStayDetail() {
        login("zhangsan", "123456");
        HealthArchivesActivity h = Robolectric.buildActivity(HealthArchivesActivity.class).setup().get();
        h.findViewById(R.id.health_archives_hospital_rb).performClick();
        await(() -> ((ViewGroup) h.findViewById(R.id.doctorquery_tab_content)).getChildCount() == 2);
        ListView lv = tabList(h, 1);
        await(() -> rows(lv) == 2);
        assertEquals("06月10日", rowText(lv, 0, R.id.hospital_day_tv));
        h.findViewById(R.id.shaixuan).performClick(); // now drives the hospital tab's panel
        ViewGroup tabs = h.findViewById(R.id.doctorquery_tab_content);
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.shaixuan_include).getVisibility());
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);

        Intent stay = awaitStarted(h, HealthArchivesHospitalActivity.class);
        assertEquals("Z2025001", stay.getStringExtra("PATIENT_CODE"));
        HealthArchivesHospitalActivity s = Robolectric.buildActivity(HealthArchivesHospitalActivity.class, stay).setup().get();
        await(() -> "姓名：张三".equals(text(s, R.id.patient_name_tv)));
        assertEquals("医院：第二人民医院", text(s, R.id.hospital_name_tv));
        assertEquals("出院建议：三个月内避免剧烈运动，按时复查。", text(s, R.id.outhos_advice_tv));

        View tab = tabs.getChildAt(1);
        tab.findViewById(R.id.select_all).performClick(); // 检 and 化: no stay has both
        tab.findViewById(R.id.select_confrim).performClick();
        await(() -> ((EmptyLayout) tab.findViewById(R.id.error_layout)).getErrorState() == EmptyLayout.NODATA);
        assertEquals(0, rows(lv)); // no old rows under 暂无数据
    }

    @Test
    public void unknownStayIsSaid() {
        login("zhangsan", "123456");
        Intent i = new Intent().putExtra("hospital_name", "中医院").putExtra("ORG_CODE", "3").putExtra("PATIENT_CODE", "Z0");
        HealthArchivesHospitalActivity s = Robolectric.buildActivity(HealthArchivesHospitalActivity.class, i).setup().get();
        awaitToast("住院记录不存在");
        assertEquals("姓名：", text(s, R.id.patient_name_tv));
    }

    @Test
    public void assayReportOfAVisit() {
        login("zhangsan", "123456");
        server.table("msg_assay_items").add(new JSONObject().fluentPut("REPORT_NO", "H20260315001")
                .fluentPut("ASSAY_ITEM_NAME", "尿酸").fluentPut("RESULT", "300")); // no RESULTSTATUS
        Intent report = fromVisitRow(R.id.assay_lv, R.id.assay_result_iv, HealthArchivesAssayResultActivity.class);

        HealthArchivesAssayResultActivity r = Robolectric.buildActivity(HealthArchivesAssayResultActivity.class, report)
                .setup().get();
        ListView items = r.findViewById(R.id.assay_list_detail_lv);
        await(() -> items.getAdapter() != null);
        assertEquals("2026-03-15", text(r, R.id.send_time_tv));
        assertEquals("张三", text(r, R.id.name_tv));
        assertEquals("正常", rowText(items, 0, R.id.assay_list_detail_status_tv));
        assertEquals("高", rowText(items, 1, R.id.assay_list_detail_status_tv));
        assertEquals("低", rowText(items, 2, R.id.assay_list_detail_status_tv));
        assertEquals("-", rowText(items, 3, R.id.assay_list_detail_status_tv));
    }

    @Test
    public void inspectionResultOfAVisit() {
        login("zhangsan", "123456");
        Intent result = fromVisitRow(R.id.inspection_lv, R.id.inspection_result_iv,
                HealthArchivesInspectionResultActivity.class);

        HealthArchivesInspectionResultActivity r = Robolectric.buildActivity(HealthArchivesInspectionResultActivity.class,
                result).setup().get();
        assertEquals("检查结果：窦性心律", text(r, R.id.examine_result_tv));
        assertEquals("申请日期：2026-03-15", text(r, R.id.send_time_tv));
    }
}
