package com.selritix.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selritix.KT_Activity.CommonMedicineActivity;
import com.selritix.KT_Activity.MedicineActivity;
import com.selritix.KT_Activity.MedicineDetailActivity;
import com.selritix.KT_Activity.MedicineGuideActivity;
import com.selritix.KT_Activity.MedicineGuideDetailActivity;
import com.selritix.KT_Activity.MedicineTypeActivity;
import com.selritix.KT_Activity.MedicineTypeListActivity;
import com.selritix.activity.R;

import org.junit.Test;

public class MedicineTest extends KnowledgeTestBase {

	private static ListView menu(MedicineActivity a) {
		return awaitRows(a, R.id.knowledge_disease_listview, R.id.name, "常用药品", "药品分类", "用药指南");
	}

	@Test
	public void searchMedicinesByName() {
		MedicineActivity m = open(MedicineActivity.class, new Intent());
		tap(menu(m), 0);
		CommonMedicineActivity a = next(m, CommonMedicineActivity.class);
		awaitRows(a, R.id.common_medicine_lv, "阿莫西林胶囊", "头孢克肟片", "布洛芬缓释胶囊", "对乙酰氨基酚片", "奥美拉唑肠溶胶囊");
		search(a, "头孢");
		tap(awaitRows(a, R.id.common_medicine_lv, "头孢克肟片"), 0);
		assertEquals("M002", extra(a, "YPBH"));
	}

	@Test
	public void aSearchAfterAShortOneStillPages() {
		for (int i = 10; i < 31; i++) {
			server.table("kn_medicines").add(new JSONObject().fluentPut("YPBH", "V" + i).fluentPut("YPTYMC", "维生素" + i));
		}
		CommonMedicineActivity a = open(CommonMedicineActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.common_medicine_lv);
		await(() -> data(lv).getCount() == 20);
		search(a, "头孢");
		awaitRows(lv, R.id.common_item_txt, "头孢克肟片");
		assertEquals(0, lv.getFooterViewsCount());
		search(a, "维生素");
		await(() -> data(lv).getCount() == 20);
		assertEquals(1, lv.getFooterViewsCount());
		a.onScroll(lv, 1, 20, 21);
		a.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> data(lv).getCount() == 21);
	}

	@Test
	public void medicinesByCategory() {
		MedicineActivity m = open(MedicineActivity.class, new Intent());
		tap(menu(m), 1);
		MedicineTypeActivity a = next(m, MedicineTypeActivity.class);
		tap(awaitRows(a, R.id.medicine_type_lv, "抗感染药", "解热镇痛药", "消化系统用药"), 1);
		MedicineTypeListActivity list = next(a, MedicineTypeListActivity.class);
		tap(awaitRows(list, R.id.common_medicine_lv, "布洛芬缓释胶囊", "对乙酰氨基酚片"), 0);
		assertEquals("M003", extra(list, "YPBH"));
	}

	@Test
	public void medicineDetail() {
		MedicineDetailActivity a = open(MedicineDetailActivity.class, new Intent().putExtra("YPBH", "M003"));
		await(() -> text(a, R.id.med_details5).length() > 0);
		assertEquals("布洛芬缓释胶囊", text(a, R.id.txt_ywmc));
		assertEquals("解热镇痛药", text(a, R.id.med_details1));
		assertEquals("布洛芬", text(a, R.id.med_details2));
		assertEquals("口服，成人一次0.3g，一日2次", text(a, R.id.med_details3));
		assertEquals("缓解轻至中度疼痛，普通感冒引起的发热", text(a, R.id.med_details4));
		assertEquals("活动期消化道溃疡者禁用。", text(a, R.id.med_details5));
	}

	@Test
	public void medicationGuideListAndDetail() {
		MedicineActivity m = open(MedicineActivity.class, new Intent());
		tap(menu(m), 2);
		MedicineGuideActivity a = next(m, MedicineGuideActivity.class);
		awaitRows(a, R.id.medicine_guide_lv, "儿童退烧药怎么用", "抗生素不能自己随便吃", "胃药饭前吃还是饭后吃");
		search(a, "抗生素");
		tap(awaitRows(a, R.id.medicine_guide_lv, "抗生素不能自己随便吃"), 0);
		MedicineGuideDetailActivity d = next(a, MedicineGuideDetailActivity.class);
		await(() -> text(d, R.id.medicine_guide_detail_bt).equals("抗生素不能自己随便吃"));
		assertEquals("阿莫西林胶囊", text(d, R.id.medicine_guide_detail_mc));
		assertEquals("抗生素只对细菌感染有效，需遵医嘱足疗程服用。", text(d, R.id.medicine_guide_detail_gs));
	}

	@Test
	public void scrollingToTheFooterLoadsTheNextPageUntilAShortOne() {
		for (int i = 10; i < 32; i++) {
			server.table("kn_medicine_guides").add(new JSONObject().fluentPut("YYXZID", "G" + i).fluentPut("YYXZBT", "用药须知" + i));
		}
		MedicineGuideActivity a = open(MedicineGuideActivity.class, new Intent());
		ListView lv = (ListView) a.findViewById(R.id.medicine_guide_lv);
		await(() -> data(lv).getCount() == 20);
		assertEquals(1, lv.getFooterViewsCount());
		tap(lv, 20); // the 加载中 footer
		assertNull(shadowOf(a).getNextStartedActivity());

		a.onScroll(lv, 1, 20, 21);
		a.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> data(lv).getCount() == 25);
		assertEquals("用药须知27", rows(lv, R.id.common_item_txt).get(20));
		assertEquals(0, lv.getFooterViewsCount());
	}
}
