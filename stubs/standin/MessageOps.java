package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.function.Function;

/**
 * The stand-in server's operations for the Message screens: questions to doctors with their
 * pictures and conversations, system messages, and the health archive (clinic visits with their
 * inspections, assay reports and prescriptions; hospital stays; assay report items).
 */
class MessageOps {
    /** Serves the stored question pictures at /photo/{content_id}/{photo_num} (LY0004 gives these URLs). */
    private static HttpServer photoServer;
    private static volatile StandInServer current;

    static void register(final StandInServer s) {
        current = s;
        s.register("LY0001", req -> {
            JSONObject user = s.member(req);
            if (user == null) {
                return StandInServer.fail("1001", "token验证失败");
            }
            if (blank(req.getString("question_title")) || blank(req.getString("question_content"))) {
                return StandInServer.fail("1011", "提问的标题和内容不能为空");
            }
            JSONArray questions = s.table("msg_questions");
            String id = "Q" + (questions.size() + 1);
            questions.add(new JSONObject().fluentPut("content_id", id).fluentPut("member_num", user.getString("member_num"))
                    .fluentPut("doctor_id", req.getString("doctor_id")).fluentPut("question_title", req.getString("question_title"))
                    .fluentPut("content", req.getString("question_content")).fluentPut("crt_time", now()));
            return StandInServer.ok().fluentPut("content_id", id);
        });
        s.register("WJ0002", req -> withOwnQuestion(s, req, q -> {
            JSONArray photos = req.getJSONArray("photos");
            for (int i = 0; photos != null && i < photos.size(); i++) {
                JSONObject p = photos.getJSONObject(i).getJSONObject("photo");
                s.table("msg_photos").add(new JSONObject().fluentPut("content_id", q.getString("content_id"))
                        .fluentPut("photo_num", p.getString("photo_num")).fluentPut("photo_content", p.getString("photo_content")));
            }
            return StandInServer.ok();
        }));
        s.register("LY0002", req -> withOwnQuestion(s, req, q -> {
            if (blank(req.getString("content"))) {
                return StandInServer.fail("1013", "回复内容不能为空");
            }
            JSONArray answers = s.table("msg_answers");
            answers.add(new JSONObject().fluentPut("ans_id", "A" + (answers.size() + 1)).fluentPut("content_id", q.getString("content_id"))
                    .fluentPut("member_num", q.getString("member_num")).fluentPut("doctor_id", q.getString("doctor_id"))
                    .fluentPut("answer_type", req.getString("answer_type")).fluentPut("content", req.getString("content"))
                    .fluentPut("create_time", now()));
            return StandInServer.ok();
        }));
        s.register("LY0003", req -> {
            JSONObject user = s.find("users", "member_num", req.getString("member_num"));
            if (user == null) {
                return StandInServer.fail("1001", "token验证失败");
            }
            JSONArray mine = new JSONArray();
            for (Object o : s.table("msg_questions")) {
                JSONObject q = (JSONObject) o;
                if (q.getString("member_num").equals(user.getString("member_num"))) {
                    mine.add(0, q);
                }
            }
            return StandInServer.page(StandInServer.ok(), mine, req, 1, "questions", "question");
        });
        s.register("LY0004", req -> {
            JSONObject q = s.find("msg_questions", "content_id", req.getString("content_id"));
            if (q == null) {
                return StandInServer.fail("1012", "问题不存在");
            }
            JSONObject r = StandInServer.ok().fluentPut("question_title", q.getString("question_title"))
                    .fluentPut("content", q.getString("content"));
            JSONArray photos = new JSONArray();
            for (Object o : s.table("msg_photos")) {
                JSONObject p = (JSONObject) o;
                if (q.getString("content_id").equals(p.getString("content_id"))) {
                    photos.add(new JSONObject().fluentPut("photo_num", p.getString("photo_num")).fluentPut("photo_content",
                            photoUrl() + q.getString("content_id") + "/" + p.getString("photo_num")));
                }
            }
            if (!photos.isEmpty()) {
                r.put("photos", new JSONObject().fluentPut("photo", photos));
            }
            return r;
        });
        s.register("LY0007", req -> withOwnQuestion(s, receiver(req), q -> {
            // The question itself opens the conversation, as the member's first message.
            JSONArray talk = new JSONArray();
            talk.add(new JSONObject().fluentPut("content_id", q.getString("content_id")).fluentPut("answer_type", "1")
                    .fluentPut("content", q.getString("content")).fluentPut("create_time", q.getString("crt_time")));
            for (Object o : s.table("msg_answers")) {
                if (q.getString("content_id").equals(((JSONObject) o).getString("content_id"))) {
                    talk.add(o);
                }
            }
            return StandInServer.page(StandInServer.ok(), talk, req, 1, "anss", "ans");
        }));
        s.register("XX0001", req -> {
            JSONObject user = s.member(receiver(req));
            if (user == null) {
                return StandInServer.fail("1001", "token验证失败");
            }
            JSONArray mine = new JSONArray();
            for (Object o : s.table("msg_system")) {
                String to = ((JSONObject) o).getString("receiver_id");
                if (blank(to) || to.equals(user.getString("member_num"))) {
                    mine.add(o);
                }
            }
            return StandInServer.page(StandInServer.ok(), mine, req, 1, "msgs", "msg");
        });
        s.register("C01.02.04.00", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("msg_clinic_visits")) {
                JSONObject v = (JSONObject) o;
                JSONObject row = v.clone();
                String date = v.getString("DIA_DATE");
                row.put("DIA_DATE_YEAR", date.substring(0, 4));
                row.put("DIA_DATE_DD", date.substring(5, 10));
                row.put("EXAM_FLAG", has(v, "EXAM"));
                row.put("ASS_FLAG", has(v, "ASSAY"));
                if (archiveMatches(req, row, "ORGCODE", "ASS_FLAG")) {
                    rows.add(row);
                }
            }
            return archivePage(s, req, rows, "DIA_DATE", false);
        });
        s.register("C01.01.04.00", req -> {
            JSONArray rows = new JSONArray();
            for (Object o : s.table("msg_hospital_stays")) {
                JSONObject v = (JSONObject) o;
                JSONObject row = new JSONObject();
                for (String key : new String[] { "IDCARD", "ORG_CODE", "ORG_NAME", "DEPT_NAME", "INHOS_DATE",
                        "INHOS_DIAGNOSIS", "ASSAY_FLAG", "EXAM_FLAG", "PATIENT_CODE" }) {
                    row.put(key, v.getString(key));
                }
                row.put("INHOS_YEAR", v.getString("INHOS_DATE").substring(0, 4));
                row.put("INHOS_DD", v.getString("INHOS_DATE").substring(5, 10));
                if (archiveMatches(req, row, "ORG_CODE", "ASSAY_FLAG")) {
                    rows.add(row);
                }
            }
            return archivePage(s, req, rows, "INHOS_DATE", true);
        });
        // 住院详情: named after the hint in xml/XMLMaker.getUserno (PATIENT_CODE, ORG_CODE).
        s.register("C02.04.01.00", req -> {
            for (Object o : s.table("msg_hospital_stays")) {
                JSONObject v = (JSONObject) o;
                if (v.getString("PATIENT_CODE").equals(req.getString("PATIENT_CODE"))
                        && v.getString("ORG_CODE").equals(req.getString("ORG_CODE"))) {
                    JSONObject r = StandInServer.ok();
                    r.putAll(v);
                    for (String key : new String[] { "IDCARD", "ORG_NAME", "ASSAY_FLAG", "EXAM_FLAG" }) {
                        r.remove(key);
                    }
                    return r;
                }
            }
            return StandInServer.fail("1014", "住院记录不存在");
        });
        s.register("C03.02.07.00", req -> {
            for (Object o : s.table("msg_clinic_visits")) {
                JSONArray assays = ((JSONObject) o).getJSONArray("ASSAY");
                for (int i = 0; assays != null && i < assays.size(); i++) {
                    JSONObject a = assays.getJSONObject(i);
                    if (a.getString("REPORT_NO").equals(req.getString("queryvalue"))
                            && a.getString("ORG_CODE").equals(req.getString("org_code"))) {
                        JSONArray items = new JSONArray();
                        for (Object it : s.table("msg_assay_items")) {
                            if (a.getString("REPORT_NO").equals(((JSONObject) it).getString("REPORT_NO"))) {
                                items.add(it);
                            }
                        }
                        return StandInServer.ok().fluentPut("assayreport", a).fluentPut("assayreportdetail", items);
                    }
                }
            }
            return StandInServer.fail("1015", "检验报告不存在");
        });
    }

    /** The reply for the asking member's own question content_id, or a failure when the token or the question is not theirs. */
    private static JSONObject withOwnQuestion(StandInServer s, JSONObject req, Function<JSONObject, JSONObject> reply) {
        JSONObject user = s.member(req);
        if (user == null) {
            return StandInServer.fail("1001", "token验证失败");
        }
        JSONObject q = s.find("msg_questions", "content_id", req.getString("content_id"));
        if (q == null || !q.getString("member_num").equals(user.getString("member_num"))) {
            return StandInServer.fail("1012", "问题不存在");
        }
        return reply.apply(q);
    }

    /** A receiver_id + access_token request read as member_num + access_token. */
    private static JSONObject receiver(JSONObject req) {
        JSONObject r = req.clone();
        r.put("member_num", req.getString("receiver_id"));
        return r;
    }

    /** The archive row is the member's (IDCARD), at the asked hospital if one is named, and has the checked flags. */
    private static boolean archiveMatches(JSONObject req, JSONObject row, String orgKey, String assayFlag) {
        return row.getString("IDCARD").equals(req.getString("IDCARD"))
                && (blank(req.getString(orgKey)) || req.getString(orgKey).equals(row.getString("ORG_CODE")))
                && (!"1".equals(req.getString("EXAM_FLAG")) || "1".equals(row.getString("EXAM_FLAG")))
                && (!"1".equals(req.getString("ASS_FLAG")) || "1".equals(row.getString(assayFlag)));
    }

    /** Newest first, page PINDEX (from 1) of PSIZE, under CHARGE (nested CHARGE.CHARGE for hospital stays). */
    private static JSONObject archivePage(StandInServer s, JSONObject req, JSONArray rows, String dateKey,
            boolean nested) {
        if (s.find("users", "idcard", req.getString("IDCARD")) == null) {
            return StandInServer.fail("1001", "token验证失败");
        }
        rows.sort((a, b) -> ((JSONObject) b).getString(dateKey).compareTo(((JSONObject) a).getString(dateKey)));
        int size = StandInServer.parse(req.getString("PSIZE"), rows.size());
        int from = (StandInServer.parse(req.getString("PINDEX"), 1) - 1) * size;
        JSONArray part = new JSONArray();
        for (int i = from; i < rows.size() && part.size() < size; i++) {
            part.add(rows.get(i));
        }
        JSONObject r = StandInServer.ok().fluentPut("PCOUNT", String.valueOf(rows.size()));
        if (!part.isEmpty()) {
            r.put("CHARGE", nested ? new JSONObject().fluentPut("CHARGE", part) : part);
        }
        return r;
    }

    private static String has(JSONObject v, String list) {
        JSONArray a = v.getJSONArray(list);
        return a != null && !a.isEmpty() ? "1" : "0";
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The picture server's address, started on a free loopback port on first use. */
    private static synchronized String photoUrl() {
        if (photoServer == null) {
            try {
                photoServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            photoServer.createContext("/photo/", ex -> {
                String[] path = ex.getRequestURI().getPath().split("/");
                byte[] b = null;
                for (Object o : current.table("msg_photos")) {
                    JSONObject p = (JSONObject) o;
                    if (path.length == 4 && path[2].equals(p.getString("content_id")) && path[3].equals(p.getString("photo_num"))) {
                        b = Base64.getMimeDecoder().decode(p.getString("photo_content"));
                    }
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                OutputStream os = ex.getResponseBody();
                if (b != null) {
                    os.write(b);
                }
                os.close();
            });
            photoServer.start();
        }
        return "http://127.0.0.1:" + photoServer.getAddress().getPort() + "/photo/";
    }
}
