package com.selritix.knowledge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selritix.KT_Activity.AssayTypeActivity;
import com.selritix.KT_Activity.AssayTypeListActivity;
import com.selritix.KT_Activity.EmergencyDetailActivity;
import com.selritix.KT_Activity.EmergencyTypeActivity;
import com.selritix.KT_Activity.EmergencyTypeListActivity;
import com.selritix.KT_Activity.KnowledgeAssayDetailActivity;
import com.selritix.activity.R;
import com.selritix.view.EmptyLayout;

import org.junit.Test;

public class FirstAidAndLabTest extends KnowledgeTestBase {

	@Test
	public void firstAidCategoriesItemsAndDetail() {
		EmergencyTypeActivity a = open(EmergencyTypeActivity.class, new Intent());
		tap(awaitRows(a, R.id.knowledge_enmergency_listview, R.id.name, "外伤急救", "中毒急救", "意外急救"), 1);
		EmergencyTypeListActivity list = next(a, EmergencyTypeListActivity.class);
		tap(awaitRows(list, R.id.knowledge_enmergency_listview, "食物中毒", "一氧化碳中毒"), 1);
		EmergencyDetailActivity d = next(list, EmergencyDetailActivity.class);
		await(() -> text(d, R.id.txt_jjmc).equals("一氧化碳中毒"));
		assertEquals("打开门窗通风，将患者移到空气新鲜处。", text(d, R.id.med_details1));
	}

	@Test
	public void labTestCategoriesItemsAndDetail() {
		AssayTypeActivity a = open(AssayTypeActivity.class, new Intent());
		tap(awaitRows(a, R.id.knowledge_assaytype_listview, R.id.name, "血常规", "肝功能", "尿常规"), 1);
		AssayTypeListActivity list = next(a, AssayTypeListActivity.class);
		tap(awaitRows(list, R.id.knowledge_assaytypelist_listview, "谷丙转氨酶", "总胆红素"), 0);
		KnowledgeAssayDetailActivity d = next(list, KnowledgeAssayDetailActivity.class);
		await(() -> text(d, R.id.txt_hyxmmc).equals("谷丙转氨酶"));
		assertEquals("主要存在于肝细胞中的酶。", text(d, R.id.ass_details1));
		assertEquals("0~40U/L", text(d, R.id.ass_details2));
		assertEquals("升高提示肝细胞损伤。", text(d, R.id.ass_details3));
	}

	@Test
	public void labTestSearchWithoutMatchShowsNoData() {
		AssayTypeListActivity list = open(AssayTypeListActivity.class, new Intent().putExtra("HYDFLBH", "H01"));
		awaitRows(list, R.id.knowledge_assaytypelist_listview, "白细胞计数", "血红蛋白");
		search(list, "转氨酶");
		EmptyLayout empty = (EmptyLayout) list.findViewById(R.id.error_layout);
		await(() -> empty.getErrorState() == EmptyLayout.NODATA);
	}
}
