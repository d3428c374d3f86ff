package com.selritix.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.selritix.Entity.VaccineBirthResponse;
import com.selritix.KT_Activity.VaccineSearchActivity;
import com.selritix.KT_Activity.VaccineSearchDetailActivity;
import com.selritix.KT_Activity.VaccineSearchListActivity;
import com.selritix.activity.R;

import org.junit.Test;

import standin.StandInServer;

public class VaccineTest extends KnowledgeTestBase {

	@Test
	public void vaccineSearchByNameAndDetail() {
		VaccineSearchActivity a = open(VaccineSearchActivity.class, new Intent());
		a.findViewById(R.id.vaccine_search_btn).performClick();
		awaitToast("疫苗名称不能为空!");
		assertNull(shadowOf(a).getNextStartedActivity());

		((EditText) a.findViewById(R.id.vaccine_search_edt)).setText("乙肝");
		a.findViewById(R.id.vaccine_search_btn).performClick();
		VaccineSearchListActivity list = next(a, VaccineSearchListActivity.class);
		awaitRows(list, R.id.vaccine_datesearchlist_lv, "乙肝疫苗");
		((EditText) list.findViewById(R.id.vaccine_list_edt)).setText("疫苗");
		list.findViewById(R.id.vaccine_list_sea).performClick();
		tap(awaitRows(list, R.id.vaccine_datesearchlist_lv, "乙肝疫苗", "脊灰疫苗", "百白破疫苗", "麻腮风疫苗"), 3);

		VaccineSearchDetailActivity d = next(list, VaccineSearchDetailActivity.class);
		await(() -> text(d, R.id.txt_ymmc).equals("麻腮风疫苗"));
		assertEquals("预防麻疹、流行性腮腺炎、风疹", text(d, R.id.vac_details1));
		assertEquals("皮下注射", text(d, R.id.vac_details4));
		assertEquals("8月龄接种", text(d, R.id.vac_details7));
	}

	@Test
	public void vaccinePlanByBirthDate() {
		VaccineSearchListActivity list = open(VaccineSearchListActivity.class, new Intent().putExtra("BBCSRQ", "2026-01-15"));
		ListView lv = awaitRows(list, R.id.vaccine_datesearchlist_lv, "乙肝疫苗", "卡介苗", "乙肝疫苗", "脊灰疫苗", "百白破疫苗",
				"乙肝疫苗", "麻腮风疫苗");
		assertEquals("2026-03-15", ((VaccineBirthResponse) lv.getAdapter().getItem(3)).getJZRQ());
		tap(lv, 3);
		assertEquals("V03", extra(list, "YMBH"));
	}

	/** The service sends a lone vaccine or plan entry as an object, not as an array of one. */
	@Test
	public void aLoneResultSentAsAnObjectIsListed() {
		server.register("HI5001", req -> StandInServer.ok().fluentPut("VACCINE_LIST",
				new JSONObject().fluentPut("VACCINE", server.find("kn_vaccines", "VAC_CODE", "V05"))));
		VaccineSearchListActivity byName = open(VaccineSearchListActivity.class, new Intent().putExtra("VAC_NAME", "麻腮风"));
		awaitRows(byName, R.id.vaccine_datesearchlist_lv, "麻腮风疫苗");

		server.register("HI5003", req -> StandInServer.ok().fluentPut("VACCINE_PLAN_LIST", new JSONObject().fluentPut("VACCINE_PLAN",
				new JSONObject().fluentPut("VAC_CODE", "V02").fluentPut("VAC_NAME", "卡介苗").fluentPut("JZRQ", "2026-01-15"))));
		VaccineSearchListActivity plan = open(VaccineSearchListActivity.class, new Intent().putExtra("BBCSRQ", "2026-01-15"));
		awaitRows(plan, R.id.vaccine_datesearchlist_lv, "卡介苗");
	}
}
