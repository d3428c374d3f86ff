package com.selritix.knowledge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.KT_Activity.HealthGuideActivity;
import com.selritix.KT_Activity.HealthGuideDetailActivity;
import com.selritix.activity.R;

import org.junit.Test;

public class HealthGuideTest extends KnowledgeTestBase {

	@Test
	public void healthGuideNoticesAndDetail() {
		Activity a = open(HealthGuideActivity.class, new Intent());
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.health_guide_lv)).getRefreshableView();
		awaitRows(lv, R.id.guide_item_title, "冬季流感高发，注意预防", "就诊流程指引", "高血压患者的饮食");
		assertEquals("阅读12", rows(lv, R.id.notice_readcount).get(0));
		tap(lv, 1);
		HealthGuideDetailActivity d = next(a, HealthGuideDetailActivity.class);
		await(() -> text(d, R.id.guide_detail_title).equals("冬季流感高发，注意预防"));
		assertEquals("流感高发季节，请勤洗手、常通风，老人和儿童尽早接种流感疫苗。", text(d, R.id.guide_detail_content));
		assertEquals("2026-12-01", text(d, R.id.guide_detail_time));
	}

	@Test
	public void readingANoticeCountsAndAnUnknownOneIsToasted() {
		HealthGuideDetailActivity d = open(HealthGuideDetailActivity.class,
				new Intent().putExtra("GGBH", "C02").putExtra("GGBS", "N003"));
		await(() -> text(d, R.id.guide_detail_title).equals("高血压患者的饮食"));
		assertEquals("9", server.find("kn_notices", "notice_id", "N003").getString("notice_readcount"));

		open(HealthGuideDetailActivity.class, new Intent().putExtra("GGBH", "C01").putExtra("GGBS", "N003"));
		awaitToast("公告不存在");
	}
}
