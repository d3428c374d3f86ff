package com.selritix.knowledge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selritix.KT_Activity.AssayTypeActivity;
import com.selritix.KT_Activity.CommonDiseaseActivity;
import com.selritix.KT_Activity.DiseaseActivity;
import com.selritix.KT_Activity.DiseaseDetailActivity;
import com.selritix.KT_Activity.DiseaseOffActivity;
import com.selritix.KT_Activity.DiseaseOffListActivity;
import com.selritix.KT_Activity.DiseasePartActivity;
import com.selritix.KT_Activity.DiseasePartListActivity;
import com.selritix.KT_Activity.EmergencyTypeActivity;
import com.selritix.KT_Activity.HealthKnowledgeActivity;
import com.selritix.KT_Activity.MedicineActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;

import org.junit.Test;

public class DiseaseTest extends KnowledgeTestBase {

	@Test
	public void knowledgeMenuOpensTheFourLibraries() {
		HealthKnowledgeActivity a = open(HealthKnowledgeActivity.class, new Intent());
		a.findViewById(R.id.knowledge_jibin).performClick();
		next(a, DiseaseActivity.class);
		a.findViewById(R.id.knowledge_yaopin).performClick();
		next(a, MedicineActivity.class);
		a.findViewById(R.id.knowledge_jijiu).performClick();
		next(a, EmergencyTypeActivity.class);
		a.findViewById(R.id.knowledge_huayan).performClick();
		next(a, AssayTypeActivity.class);
	}

	@Test
	public void diseaseMenuOpensItsThreeSearches() {
		DiseaseActivity a = open(DiseaseActivity.class, new Intent());
		ListView lv = awaitRows(a, R.id.knowledge_disease_listview, R.id.name, "常见疾病", "按部位查询", "按科室查询");
		tap(lv, 0);
		next(a, CommonDiseaseActivity.class);
		tap(lv, 1);
		next(a, DiseasePartActivity.class);
		tap(lv, 2);
		next(a, DiseaseOffActivity.class);
	}

	@Test
	public void searchDiseasesByName() {
		CommonDiseaseActivity a = open(CommonDiseaseActivity.class, new Intent());
		awaitRows(a, R.id.common_disease_lv, "感冒", "偏头痛", "肺炎", "阑尾炎", "胃炎");
		search(a, "炎");
		ListView lv = awaitRows(a, R.id.common_disease_lv, "肺炎", "阑尾炎", "胃炎");
		tap(lv, 1);
		assertEquals("D004", extra(a, "JBBH"));
	}

	@Test
	public void diseasesByBodyPart() {
		DiseasePartActivity a = open(DiseasePartActivity.class, new Intent());
		tap(awaitRows(a, R.id.disease_part_lv, "头部", "胸部", "腹部"), 2);
		DiseasePartListActivity list = next(a, DiseasePartListActivity.class);
		awaitRows(list, R.id.knowledge_disease_listview, "阑尾炎", "胃炎");
		search(list, "胃");
		tap(awaitRows(list, R.id.knowledge_disease_listview, "胃炎"), 0);
		assertEquals("D005", extra(list, "JBBH"));
	}

	@Test
	public void diseasesByDepartment() {
		DiseaseOffActivity a = open(DiseaseOffActivity.class, new Intent());
		awaitRows(a, R.id.disease_office_lv, "内科", "外科", "儿科");
		search(a, "儿");
		tap(awaitRows(a, R.id.disease_office_lv, "儿科"), 0);
		DiseaseOffListActivity list = next(a, DiseaseOffListActivity.class);
		tap(awaitRows(list, R.id.knowledge_disease_listview, "感冒", "肺炎"), 1);
		assertEquals("D003", extra(list, "JBBH"));
	}

	@Test
	public void diseaseDetailShowsOverviewAndDepartmentTags() {
		DiseaseDetailActivity a = open(DiseaseDetailActivity.class, new Intent().putExtra("JBBH", "D001"));
		await(() -> text(a, R.id.disease_detail_title).equals("感冒"));
		assertEquals("感冒是鼻腔、咽喉部的急性炎症，多由病毒引起。", text(a, R.id.dis_details1));
		LinearLayout tags = (LinearLayout) a.findViewById(R.id.office_yuyue);
		assertEquals(2, tags.getChildCount());
		assertEquals("内科", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals("儿科", ((TextView) tags.getChildAt(1)).getText().toString());
	}

	@Test
	public void noMatchShowsNoDataAndAnUnknownDiseaseIsToasted() {
		CommonDiseaseActivity a = open(CommonDiseaseActivity.class, new Intent());
		awaitRows(a, R.id.common_disease_lv, "感冒", "偏头痛", "肺炎", "阑尾炎", "胃炎");
		search(a, "骨折");
		EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.error_layout);
		await(() -> empty.getErrorState() == EmptyLayout.NODATA);
		search(a, "感冒");
		awaitRows(a, R.id.common_disease_lv, "感冒");
		assertEquals(EmptyLayout.HIDE_LAYOUT, empty.getErrorState());

		open(DiseaseDetailActivity.class, new Intent().putExtra("JBBH", "D999"));
		awaitToast("未找到该疾病");
	}
}
