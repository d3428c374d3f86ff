package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * The stand-in server's operations for the Knowledge screens: diseases (HI1001-HI1004), medicines and
 * the medication guide (HI2001-HI2005), first aid (HI3001-HI3003), lab tests (HI4001-HI4003), vaccines
 * (HI5001-HI5003) and the health-guide notices (ZX0002, ZX0003), from the kn_* records of
 * stubs/data/knowledge.json. Searches keep the records whose name contains the text typed (absent or
 * empty: all). Lists are paged by PINDEX (pages counted from 1, as the request entities document)
 * and PSIZE; their *_LIST object carries PCOUNT (rows on this page) and PRCOUNT (rows found).
 */
class KnowledgeOps {
	static void register(StandInServer s) {
		s.register("HI1001", req -> list(select(s, "kn_diseases", req, "JBMC", "JBMC", "BWBH", "BWBH", "KSBH", "KSBH"),
				req, "DISEASE_LIST", "DISEASE", "JBBH", "JBMC"));
		s.register("HI1002", req -> detail(s, "kn_diseases", "JBBH", req.getString("JBBH"), "DISEASE", "未找到该疾病"));
		s.register("HI1003", req -> list(select(s, "kn_parts", req, "BWMC", "BWMC"), req, "PART_LIST", "PART", "BWBH", "BWMC"));
		s.register("HI1004", req -> list(select(s, "kn_depts", req, "KSMC", "KSMC"), req, "DEPT_LIST", "DEPT", "KSBH", "KSMC"));

		s.register("HI2001", req -> list(select(s, "kn_medicines", req, "YPMC", "YPTYMC", "YPLBBH", "YPFLBH"),
				req, "MEDICINE_LIST", "MEDICINE", "YPBH", "YPMC", "YPTYMC"));
		s.register("HI2002", req -> detail(s, "kn_medicines", "YPBH", req.getString("YPBH"), "MEDICINE", "未找到该药品"));
		s.register("HI2003", req -> list(select(s, "kn_medicine_types", req, "YPFLMC", "YPFLMC"),
				req, "MEDICINE_TYPE_LIST", "MEDICINE_TYPE", "YPFLBH", "YPFLMC"));
		s.register("HI2004", req -> {
			// the guide screen reads PCOUNT beside MEDICINE_GUIDE_LIST
			JSONObject r = list(select(s, "kn_medicine_guides", req, "YYXZBT", "YYXZBT"),
					req, "MEDICINE_GUIDE_LIST", "MEDICINE_GUIDE", "YYXZID", "YYXZBT");
			return r.fluentPut("PCOUNT", r.getJSONObject("MEDICINE_GUIDE_LIST").getString("PCOUNT"));
		});
		s.register("HI2005", req -> detail(s, "kn_medicine_guides", "YYXZID", req.getString("YYXZID"), "MEDICINE_GUIDE",
				"未找到该用药指南"));

		s.register("HI3001", req -> list(select(s, "kn_emergencies", req, "JJMC", "JJMC", "JJFLBH", "JJFLBH"),
				req, "EMERGENCY_LIST", "EMERGENCY", "JJBH", "JJMC"));
		s.register("HI3002", req -> detail(s, "kn_emergencies", "JJBH", req.getString("JJBH"), "EMERGENCY", "未找到该急救知识"));
		s.register("HI3003", req -> list(select(s, "kn_emergency_types", req, "JJFLMC", "JJFLMC"),
				req, "EMERGENCY_TYPE_LIST", "EMERGENCY_TYPE", "JJFLBH", "JJFLMC"));

		s.register("HI4001", req -> list(select(s, "kn_assays", req, "HYXMMC", "ASSAY_NAME", "HYDFLBH", "TYPE_CODE"),
				req, "ASSAY_LIST", "ASSAY", "ASSAY_CODE", "ASSAY_NAME"));
		// the lab-test detail sits beside ret_code
		s.register("HI4002", req -> beside(s.find("kn_assays", "ASSAY_CODE", req.getString("HYXMBH")), "未找到该化验项目"));
		s.register("HI4003", req -> list(select(s, "kn_assay_types", req, "HYDFLMC", "TYPE_NAME"),
				req, "ASSAY_TYPE_LIST", "ASSAY_TYPE", "TYPE_CODE", "TYPE_NAME"));

		s.register("HI5001", req -> list(select(s, "kn_vaccines", req, "YMMC", "VAC_NAME"),
				req, "VACCINE_LIST", "VACCINE", "VAC_CODE", "VAC_NAME"));
		s.register("HI5002", req -> beside(s.find("kn_vaccines", "VAC_CODE", req.getString("YMBH")), "未找到该疫苗"));
		s.register("HI5003", req -> plan(s, req.getString("BBCSRQ")));

		s.register("ZX0002", req -> {
			JSONArray rows = new JSONArray();
			for (Object o : s.table("kn_notices")) {
				rows.add(pick((JSONObject) o, "column_id", "notice_id", "notice_title", "notice_brief", "notice_date_start",
						"news_picture", "notice_readcount"));
			}
			return StandInServer.page(StandInServer.ok(), rows, req, 1, "notices", "notice");
		});
		s.register("ZX0003", req -> {
			for (Object o : s.table("kn_notices")) {
				JSONObject n = (JSONObject) o;
				if (n.getString("notice_id").equals(req.getString("notice_id"))
						&& n.getString("column_id").equals(req.getString("column_id"))) {
					// reading a notice counts
					n.put("notice_readcount", String.valueOf(StandInServer.parse(n.getString("notice_readcount"), 0) + 1));
					return StandInServer.ok().fluentPut("notice",
							pick(n, "notice_title", "notice_content", "notice_date_start", "news_picture"));
				}
			}
			return StandInServer.fail("1", "公告不存在");
		});
	}

	/**
	 * The records of a table that match the request: pairs of (request key, record field); the first
	 * pair is the name search (contains), the others codes (equal to one of the record's comma-separated
	 * codes); a key the request lacks or leaves empty does not filter.
	 */
	static JSONArray select(StandInServer s, String table, JSONObject req, String... pairs) {
		JSONArray found = new JSONArray();
		for (Object o : s.table(table)) {
			JSONObject r = (JSONObject) o;
			boolean keep = true;
			for (int i = 0; i < pairs.length && keep; i += 2) {
				String want = req.getString(pairs[i]);
				String have = r.getString(pairs[i + 1]);
				if (want != null && want.length() > 0) {
					keep = i == 0 ? have.contains(want) : ("," + have + ",").contains("," + want + ",");
				}
			}
			if (keep) {
				found.add(r);
			}
		}
		return found;
	}

	/** One page of the records (only the given fields) under listName.itemName, with PCOUNT and PRCOUNT. */
	static JSONObject list(JSONArray all, JSONObject req, String listName, String itemName, String... fields) {
		int size = StandInServer.parse(req.getString("PSIZE"), all.size());
		int first = (StandInServer.parse(req.getString("PINDEX"), 1) - 1) * size;
		JSONArray rows = new JSONArray();
		for (int i = first; i < all.size() && rows.size() < size; i++) {
			rows.add(pick(all.getJSONObject(i), fields));
		}
		JSONObject list = new JSONObject().fluentPut("PCOUNT", String.valueOf(rows.size()))
				.fluentPut("PRCOUNT", String.valueOf(all.size())).fluentPut(itemName, rows);
		return StandInServer.ok().fluentPut(listName, list);
	}

	/** The record whose key field equals id, as the object itemName. */
	static JSONObject detail(StandInServer s, String table, String field, String id, String itemName, String missing) {
		JSONObject r = s.find(table, field, id);
		return r == null ? StandInServer.fail("1", missing) : StandInServer.ok().fluentPut(itemName, r.clone());
	}

	/** The record's fields beside ret_code. */
	static JSONObject beside(JSONObject r, String missing) {
		if (r == null) {
			return StandInServer.fail("1", missing);
		}
		JSONObject reply = r.clone();
		reply.putAll(StandInServer.ok());
		return reply;
	}

	/** 接种计划: each dose of kn_vaccine_plan with its date (JZRQ) counted from the birth date (yyyy-MM-dd). */
	static JSONObject plan(StandInServer s, String birth) {
		LocalDate born;
		try {
			born = LocalDate.parse(birth);
		} catch (Exception e) {
			return StandInServer.fail("1", "出生日期格式不正确");
		}
		JSONArray doses = new JSONArray();
		for (Object o : s.table("kn_vaccine_plan")) {
			JSONObject p = (JSONObject) o;
			doses.add(new JSONObject().fluentPut("VAC_CODE", p.getString("VAC_CODE"))
					.fluentPut("VAC_NAME", s.find("kn_vaccines", "VAC_CODE", p.getString("VAC_CODE")).getString("VAC_NAME"))
					.fluentPut("VAC_DATE", p.getString("VAC_DATE"))
					.fluentPut("JZRQ", born.plusMonths(StandInServer.parse(p.getString("MONTHS"), 0)).toString()));
		}
		return StandInServer.ok().fluentPut("VACCINE_PLAN_LIST", new JSONObject().fluentPut("VACCINE_PLAN", doses));
	}

	static JSONObject pick(JSONObject r, String... fields) {
		JSONObject out = new JSONObject();
		for (String f : fields) {
			out.put(f, r.getString(f));
		}
		return out;
	}
}
