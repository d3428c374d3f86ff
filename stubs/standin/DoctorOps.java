package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The stand-in server's operations for the Doctor screens: departments, bookable doctors and
 * their schedules, time slots, bookings and appointments, evaluations, favourite doctors, and the
 * member's sign requests with the doctors of a team.
 * Schedules are made for today and the 7 days after it from the weekly records in "schedules"
 * (week_days: 1 = Monday .. 7 = Sunday); a schedule_num reads doctor_id-yyyyMMdd-out_time. Places
 * left are the rated places less the bookings that are not cancelled (res_type 2 or 5).
 */
class DoctorOps {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int DAYS = 7;
    static final String[] DOCTOR_FIELDS = { "doctor_id", "doctor_name", "doctor_title", "doctor_photo",
            "department_id", "department_name", "hospital_id", "hospital_name" };

    static void register(final StandInServer s) {
        // Departments of the hospital's doctors (all when no hospital), filtered by name.
        s.register("SG0003", req -> {
            String hospital = req.getString("hospital_id");
            JSONArray list = new JSONArray();
            for (Object o : s.table("departments")) {
                JSONObject d = (JSONObject) o;
                if (has(d.getString("department_name"), req.getString("department_name"))
                        && (hospital == null || !doctors(s, hospital, d.getString("department_id"), null).isEmpty())) {
                    list.add(d);
                }
            }
            return StandInServer.ok().fluentPut("departments", new JSONObject().fluentPut("department", list));
        });
        // Doctors with a schedule between the dates (default: the whole bookable window).
        s.register("SG0005", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject d : doctors(s, req.getString("hospital_id"), req.getString("department_id"),
                    req.getString("doctor_name"))) {
                if (!schedules(s, d, req).isEmpty()) {
                    list.add(d);
                }
            }
            return StandInServer.page(StandInServer.ok(), list, req, 1, "doctors", "doctor");
        });
        s.register("SG0006", req -> {
            JSONObject doctor = s.find("doctors", "doctor_id", req.getString("doctor_id"));
            if (doctor == null) {
                return StandInServer.fail("1020", "医生不存在");
            }
            return StandInServer.page(StandInServer.ok().fluentPut("doctor", doctor), schedules(s, doctor, req), req,
                    1, "schedulings", "scheduling");
        });
        // Schedules of one doctor, or of the general numbers of a hospital's department.
        s.register("SG0008", req -> {
            JSONArray list = new JSONArray();
            String id = req.getString("doctor_id");
            for (JSONObject d : doctors(s, req.getString("hospital_id"), req.getString("department_id"), null)) {
                if (id != null ? id.equals(d.getString("doctor_id")) : "Y".equals(d.getString("doctor_general"))) {
                    list.addAll(schedules(s, d, req));
                }
            }
            return StandInServer.page(StandInServer.ok(), list, req, 1, "schedulings", "scheduling");
        });
        s.register("SG0021", req -> {
            JSONObject sch = schedule(s, req.getString("schedule_num"));
            if (sch == null) {
                return StandInServer.fail("1021", "号源不存在");
            }
            JSONArray slots = slots(s, sch);
            if (slots == null) {
                return StandInServer.fail("1003", "该号源不分时段");
            }
            return StandInServer.ok().fluentPut("yysjdlist", new JSONObject().fluentPut("yysjd_body", slots));
        });
        // Takes a number (res_type 2, not yet confirmed) for the guid.
        forMember(s, "SG0022", (req, user) -> {
            String num = nonNull(req.getString("schedule_num"));
            for (Object o : s.table("appointments").toArray()) {
                JSONObject a = (JSONObject) o;
                if (num.equals(a.getString("schedule_num")) && user.getString("member_num").equals(a.getString("member_num"))) {
                    if ("5".equals(a.getString("res_type"))) {
                        return StandInServer.fail("1022", "您已预约该号源");
                    } else if ("2".equals(a.getString("res_type"))) {
                        s.table("appointments").remove(a); // an unconfirmed number of this member is taken again
                    }
                }
            }
            JSONObject sch = schedule(s, num);
            if (sch == null) {
                return StandInServer.fail("1021", "号源不存在");
            }
            if ("0".equals(sch.getString("last_num"))) {
                return StandInServer.fail("1023", "该号源已约满");
            }
            String slot = req.getString("yysjd");
            JSONArray slots = slots(s, sch);
            if (slot != null && slots != null) {
                JSONObject chosen = null;
                for (Object o : slots) {
                    if (slot.equals(((JSONObject) o).getString("yysjd"))) {
                        chosen = (JSONObject) o;
                    }
                }
                if (chosen == null || !"0".equals(chosen.getString("yysjd_sfyy"))) {
                    return StandInServer.fail("1024", "该时段已约满");
                }
            }
            int taken = 0;
            for (Object o : s.table("appointments")) {
                taken += num.equals(((JSONObject) o).getString("schedule_num")) ? 1 : 0;
            }
            String ghxh = String.valueOf(taken + 1);
            s.table("appointments").add(new JSONObject().fluentPut("member_num", user.getString("member_num"))
                    .fluentPut("schedule_num", num).fluentPut("doctor_id", sch.getString("doctor_id"))
                    .fluentPut("schedule_date", sch.getString("schedule_date")).fluentPut("out_time", sch.getString("out_time"))
                    .fluentPut("schedule_ghxh", ghxh).fluentPut("yysjd", slot == null ? "" : slot)
                    .fluentPut("reg_fee", sch.getString("reg_fee"))
                    .fluentPut("reg_time", LocalDateTime.now().format(TIME).substring(0, 16))
                    .fluentPut("qhyzm", String.format("%06d", Math.abs((num + ghxh).hashCode()) % 1000000))
                    .fluentPut("res_type", "2").fluentPut("pjzt", "1").fluentPut("guid", req.getString("guid")));
            return StandInServer.ok();
        });
        // Confirms the number SG0022 took for this guid.
        forMember(s, "SG0023", (req, user) -> {
            for (Object o : s.table("appointments")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("member_num").equals(user.getString("member_num")) && "2".equals(a.getString("res_type"))
                        && a.getString("schedule_num").equals(req.getString("schedule_num"))
                        && Objects.equals(a.getString("guid"), req.getString("guid"))) {
                    a.put("res_type", "5");
                    return StandInServer.ok();
                }
            }
            return StandInServer.fail("1025", "预约已失效，请重新预约");
        });
        forMember(s, "SG0016", (req, user) -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("appointments")) {
                JSONObject a = (JSONObject) o;
                String date = a.getString("schedule_date");
                if (a.getString("member_num").equals(user.getString("member_num"))
                        && (req.getString("res_type") == null || req.getString("res_type").equals(a.getString("res_type")))
                        && date.compareTo(nonNull(req.getString("search_begdate"))) >= 0
                        && (req.getString("search_enddate") == null || date.compareTo(req.getString("search_enddate")) <= 0)) {
                    JSONObject r = copy(s.find("doctors", "doctor_id", a.getString("doctor_id")), DOCTOR_FIELDS);
                    r.putAll(a);
                    r.remove("guid");
                    list.add(r);
                }
            }
            list.sort((a, b) -> ((JSONObject) b).getString("schedule_date").compareTo(((JSONObject) a).getString("schedule_date")));
            JSONObject r = StandInServer.ok();
            if (!list.isEmpty()) {
                r.put("records", new JSONObject().fluentPut("record", list));
            }
            return r;
        });
        // Cancels a confirmed booking whose day has not passed.
        forMember(s, "SG0017", (req, user) -> {
            JSONObject a = appointment(s, user.getString("member_num"), null, req);
            if (a == null || !"5".equals(a.getString("res_type"))) {
                return StandInServer.fail("1026", "未找到可退的预约");
            }
            if (a.getString("schedule_date").compareTo(LocalDate.now().format(DAY)) < 0) {
                return StandInServer.fail("1027", "已过就诊日期，不能退号");
            }
            a.put("res_type", "4");
            return StandInServer.ok();
        });
        // Saves the evaluation of a visit that has taken place and is not yet evaluated.
        s.register("PJ0002", req -> {
            JSONObject user = s.find("users", "member_num", req.getString("member_num"));
            if (user == null) {
                return StandInServer.fail("1001", "会员不存在");
            }
            JSONObject a = appointment(s, user.getString("member_num"), req.getString("doctor_id"), req);
            if (a == null || !"5".equals(a.getString("res_type"))
                    || a.getString("schedule_date").compareTo(LocalDate.now().format(DAY)) > 0) {
                return StandInServer.fail("1028", "就诊后才能评价");
            }
            if ("2".equals(a.getString("pjzt"))) {
                return StandInServer.fail("1029", "该次就诊已评价");
            }
            if (!"1".equals(req.getString("type")) && !"2".equals(req.getString("type")) && !"3".equals(req.getString("type"))) {
                return StandInServer.fail("1030", "请选择评价类型");
            }
            a.put("pjzt", "2");
            s.table("evaluations").add(new JSONObject().fluentPut("seqid", String.valueOf(s.table("evaluations").size() + 1))
                    .fluentPut("member_num", user.getString("member_num")).fluentPut("name", user.getString("name"))
                    .fluentPut("doctor_id", a.getString("doctor_id")).fluentPut("hospital_id", req.getString("hospital_id"))
                    .fluentPut("schedule_date", a.getString("schedule_date")).fluentPut("schedule_ghxh", a.getString("schedule_ghxh"))
                    .fluentPut("type", req.getString("type")).fluentPut("hide_name", "1".equals(req.getString("hide_name")) ? "1" : "2")
                    .fluentPut("doc_review", req.getString("doc_review")).fluentPut("create_time", LocalDateTime.now().format(TIME))
                    .fluentPut("member_photo", ""));
            return StandInServer.ok();
        });
        // Evaluations of a doctor, newest first, by type and by the visit fields that are sent.
        s.register("PJ0003", req -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("evaluations")) {
                JSONObject e = (JSONObject) o;
                boolean match = true;
                for (String f : new String[] { "doctor_id", "type", "member_num", "hospital_id", "schedule_date",
                        "schedule_ghxh" }) {
                    match &= req.getString(f) == null || req.getString(f).equals(e.getString(f));
                }
                if (match) {
                    list.add(0, e);
                }
            }
            JSONObject r = StandInServer.ok();
            return StandInServer.page(list.isEmpty() ? r.fluentPut("ret_info", "暂无评价") : r, list, req, 1, "eval_list", "eval");
        });
        forMember(s, "HY0001", (req, user) -> {
            if (s.find("doctors", "doctor_id", req.getString("doctor_id")) == null) {
                return StandInServer.fail("1020", "医生不存在");
            }
            if (favourite(s, user, req.getString("doctor_id")) != null) {
                return StandInServer.fail("1031", "已收藏过该医生");
            }
            s.table("favourites").add(new JSONObject().fluentPut("member_num", user.getString("member_num"))
                    .fluentPut("doctor_id", req.getString("doctor_id"))
                    .fluentPut("collect_time", LocalDateTime.now().format(TIME).substring(0, 16)));
            return StandInServer.ok();
        });
        forMember(s, "HY0002", (req, user) -> {
            JSONObject f = favourite(s, user, req.getString("doctor_id"));
            if (f == null) {
                return StandInServer.fail("1032", "未收藏该医生");
            }
            s.table("favourites").remove(f);
            return StandInServer.ok();
        });
        forMember(s, "HY0003", (req, user) -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("favourites")) {
                JSONObject f = (JSONObject) o;
                if (f.getString("member_num").equals(user.getString("member_num"))) {
                    JSONObject d = new JSONObject().fluentPut("collect_time", f.getString("collect_time"));
                    d.putAll(s.find("doctors", "doctor_id", f.getString("doctor_id")));
                    list.add(d);
                }
            }
            return StandInServer.page(StandInServer.ok(), list, req, 1, "doctors", "doctor");
        });
        // The member's sign requests (by member or ID card), with their team, filtered by deal_state.
        forMember(s, "HY0005", (req, user) -> {
            JSONArray list = new JSONArray();
            for (Object o : s.table("sign_requests")) {
                JSONObject q = (JSONObject) o;
                JSONObject team = s.find("teams", "team_id", q.getString("team_id"));
                if ((user.getString("member_num").equals(q.getString("member_num"))
                        || user.getString("idcard").equals(q.getString("idcard"))) && team != null
                        && (req.getString("deal_state") == null || req.getString("deal_state").equals(q.getString("deal_state")))) {
                    JSONArray ids = team.getJSONArray("doctor_ids");
                    JSONObject chief = ids.isEmpty() ? null : s.find("doctors", "doctor_id", ids.getString(0));
                    list.add(copy(team, "team_id", "team_name", "hospital_name", "create_time")
                            .fluentPut("chief_emp", chief == null ? "" : chief.getString("doctor_name"))
                            .fluentPut("apply_time", q.getString("apply_time")).fluentPut("deal_state", q.getString("deal_state")));
                }
            }
            return StandInServer.page(StandInServer.ok(), list, req, 1, "teams", "team");
        });
        // A team's doctors; page_index "0" and "1" both give the first page.
        s.register("QY0003", req -> {
            JSONObject team = s.find("teams", "team_id", req.getString("team_id"));
            if (team == null) {
                return StandInServer.fail("1033", "团队不存在");
            }
            JSONArray list = new JSONArray();
            for (Object id : team.getJSONArray("doctor_ids")) {
                list.add(s.find("doctors", "doctor_id", (String) id));
            }
            return StandInServer.page(StandInServer.ok(), list, req, 1, "doctors", "doctor");
        });
    }

    interface MemberOp {
        JSONObject answer(JSONObject request, JSONObject user);
    }

    /** Registers an operation for the member whose member_num and access_token the request carries. */
    static void forMember(StandInServer s, String transNo, MemberOp op) {
        s.register(transNo, req -> {
            JSONObject user = s.member(req);
            return user == null ? StandInServer.fail("1001", "token验证失败") : op.answer(req, user);
        });
    }

    /** Doctors of the hospital and department (null: any) whose name holds the text. */
    static List<JSONObject> doctors(StandInServer s, String hospital, String department, String name) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : s.table("doctors")) {
            JSONObject d = (JSONObject) o;
            if ((hospital == null || hospital.equals(d.getString("hospital_id")))
                    && (department == null || department.equals(d.getString("department_id")))
                    && has(d.getString("doctor_name"), name)) {
                list.add(d);
            }
        }
        return list;
    }

    /** The doctor's schedules from today to 7 days on, within schedule_begdate..schedule_enddate when sent. */
    static JSONArray schedules(StandInServer s, JSONObject doctor, JSONObject req) {
        JSONArray list = new JSONArray();
        String from = nonNull(req.getString("schedule_begdate"));
        String to = req.getString("schedule_enddate");
        for (int i = 0; i <= DAYS; i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            String date = day.format(DAY);
            if (date.compareTo(from) < 0 || (to != null && date.compareTo(to) > 0)) {
                continue;
            }
            for (Object o : s.table("schedules")) {
                JSONObject w = (JSONObject) o;
                if (w.getString("doctor_id").equals(doctor.getString("doctor_id"))
                        && w.getString("week_days").contains(String.valueOf(day.getDayOfWeek().getValue()))) {
                    list.add(scheduleRow(s, doctor, w, date));
                }
            }
        }
        return list;
    }

    static JSONObject scheduleRow(StandInServer s, JSONObject doctor, JSONObject w, String date) {
        String num = doctor.getString("doctor_id") + "-" + date.replace("-", "") + "-" + w.getString("out_time");
        int left = Integer.parseInt(w.getString("rated_num")) - booked(s, num, null);
        return copy(doctor, DOCTOR_FIELDS).fluentPut("schedule_num", num).fluentPut("schedule_date", date)
                .fluentPut("out_time", w.getString("out_time")).fluentPut("rated_num", w.getString("rated_num"))
                .fluentPut("last_num", String.valueOf(Math.max(0, left))).fluentPut("reg_fee", w.getString("reg_fee"))
                .fluentPut("stop_treat_flag", "N");
    }

    /** The schedule a schedule_num names, or null when there is none (or its day is out of the window). */
    static JSONObject schedule(StandInServer s, String num) {
        String[] p = nonNull(num).split("-");
        JSONObject doctor = p.length == 3 ? s.find("doctors", "doctor_id", p[0]) : null;
        if (doctor == null || p[1].length() != 8) {
            return null;
        }
        String date = p[1].substring(0, 4) + "-" + p[1].substring(4, 6) + "-" + p[1].substring(6);
        for (Object o : schedules(s, doctor, new JSONObject().fluentPut("schedule_begdate", date).fluentPut("schedule_enddate", date))) {
            if (num.equals(((JSONObject) o).getString("schedule_num"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The schedule's time slots with the places left in each, or null when its session has none. */
    static JSONArray slots(StandInServer s, JSONObject sch) {
        JSONArray times = s.db.getJSONObject("time_slots").getJSONArray(sch.getString("out_time"));
        if (times == null) {
            return null;
        }
        int each = (Integer.parseInt(sch.getString("rated_num")) + times.size() - 1) / times.size();
        JSONArray list = new JSONArray();
        for (Object t : times) {
            int left = Math.max(0, each - booked(s, sch.getString("schedule_num"), (String) t));
            list.add(new JSONObject().fluentPut("yysjd", t).fluentPut("yysjd_num", String.valueOf(left))
                    .fluentPut("yysjd_sfyy", left > 0 ? "0" : "1"));
        }
        return list;
    }

    /** Bookings of the schedule (and slot, when given) that are not cancelled. */
    static int booked(StandInServer s, String num, String slot) {
        int n = 0;
        for (Object o : s.table("appointments")) {
            JSONObject a = (JSONObject) o;
            if (num.equals(a.getString("schedule_num")) && active(a) && (slot == null || slot.equals(a.getString("yysjd")))) {
                n++;
            }
        }
        return n;
    }

    static boolean active(JSONObject a) {
        return "2".equals(a.getString("res_type")) || "5".equals(a.getString("res_type"));
    }

    /** The member's booking with the request's schedule_date and schedule_ghxh (and doctor, when given). */
    static JSONObject appointment(StandInServer s, String member, String doctor, JSONObject req) {
        JSONObject found = null;
        for (Object o : s.table("appointments")) {
            JSONObject a = (JSONObject) o;
            if (member.equals(a.getString("member_num")) && a.getString("schedule_date").equals(req.getString("schedule_date"))
                    && a.getString("schedule_ghxh").equals(req.getString("schedule_ghxh"))
                    && (doctor == null || doctor.equals(a.getString("doctor_id"))) && (found == null || active(a))) {
                found = a;
            }
        }
        return found;
    }

    static JSONObject favourite(StandInServer s, JSONObject user, String doctor) {
        for (Object o : s.table("favourites")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("member_num").equals(user.getString("member_num")) && f.getString("doctor_id").equals(doctor)) {
                return f;
            }
        }
        return null;
    }

    static JSONObject copy(JSONObject from, String... fields) {
        JSONObject r = new JSONObject();
        for (String f : fields) {
            r.put(f, from == null ? "" : from.getString(f));
        }
        return r;
    }

    static boolean has(String text, String part) {
        return part == null || (text != null && text.contains(part));
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
