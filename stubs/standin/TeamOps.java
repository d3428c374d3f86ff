package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The stand-in server's operations for the family-doctor team screens. An ID card is "on file"
 * when team_residents holds it; its teams are those of the resident's community hospital. Sign
 * requests go to sign_requests (read also by HY0005 and QY0003 in DoctorOps); the SMS codes
 * sent are kept in sms with the ID card and phone they were sent for.
 */
class TeamOps {
    private static final Random RANDOM = new Random();

    static void register(final StandInServer s) {
        s.register("QY0001", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONArray teams = new JSONArray();
                for (Object o : s.table("teams")) {
                    JSONObject t = (JSONObject) o;
                    String hospital = req.getString("hospital_id");
                    String name = req.getString("team_name");
                    if ((hospital == null || hospital.equals(t.getString("hospital_id")))
                            && (name == null || t.getString("team_name").contains(name))) {
                        teams.add(t);
                    }
                }
                return StandInServer.page(StandInServer.ok(), teams, req, 1, "teams", "team");
            }
        });
        s.register("QY0002", req -> {
            JSONObject resident = s.find("team_residents", "idcard", req.getString("idcard"));
            if (resident == null) {
                return StandInServer.ok().fluentPut("state", "0");
            }
            JSONObject r = StandInServer.ok().fluentPut("state", "1");
            JSONArray teams = teamsOf(s, resident);
            if (!teams.isEmpty()) {
                r.put("teams", new JSONObject().fluentPut("team", teams));
            }
            return r;
        });
        s.register("QY0006", req -> {
            JSONObject team = s.find("teams", "team_id", req.getString("team_id"));
            return team == null ? StandInServer.fail("1007", "团队不存在") : StandInServer.ok().fluentPut("team", team);
        });
        s.register("QY0004", req -> {
            JSONObject resident = s.find("team_residents", "idcard", req.getString("idcard"));
            if (resident == null) {
                return StandInServer.fail("1008", "您还未建档,详情请咨询您附近医院相关负责人");
            }
            if (!teamsOf(s, resident).contains(s.find("teams", "team_id", req.getString("team_id")))) {
                return StandInServer.fail("1009", "当前团队不可签约");
            }
            return sendCode(s, req.getString("idcard"), req.getString("phone"), "QY0004");
        });
        s.register("QY0005", req -> {
            String idcard = req.getString("idcard");
            String phone = req.getString("phone");
            JSONObject team = s.find("teams", "team_id", req.getString("team_id"));
            JSONObject resident = s.find("team_residents", "idcard", idcard);
            if (resident == null || !teamsOf(s, resident).contains(team)) {
                return StandInServer.fail("1009", "当前团队不可签约");
            }
            if (!codeMatches(s, idcard, phone, "QY0004", req.getString("validate_code"))) {
                return StandInServer.fail("1010", "验证码错误");
            }
            for (Object o : s.table("sign_requests")) {
                JSONObject q = (JSONObject) o;
                if (idcard.equals(q.getString("idcard")) && team.getString("team_id").equals(q.getString("team_id"))
                        && (q.getString("deal_state").equals("0") || q.getString("deal_state").equals("3"))) {
                    return StandInServer.fail("1011", "已向该团队提交过签约申请");
                }
            }
            JSONObject user = s.find("users", "idcard", idcard);
            JSONObject chief = s.find("doctors", "doctor_id", team.getJSONArray("doctor_ids").getString(0));
            s.table("sign_requests").add(new JSONObject().fluentPut("team_id", team.getString("team_id"))
                    .fluentPut("team_name", team.getString("team_name"))
                    .fluentPut("hospital_name", team.getString("hospital_name"))
                    .fluentPut("chief_emp", chief == null ? "" : chief.getString("doctor_name"))
                    .fluentPut("apply_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
                    .fluentPut("create_time", team.getString("create_time")).fluentPut("deal_state", "0")
                    .fluentPut("idcard", idcard).fluentPut("name", req.getString("name")).fluentPut("phone", phone)
                    .fluentPut("social_card", req.getString("social_card"))
                    .fluentPut("member_num", user == null ? "" : user.getString("member_num")));
            return StandInServer.ok();
        });
        s.register("QY0008", req -> {
            if (requestsOf(s, req.getString("idcard"), req.getString("mobile")).isEmpty()) {
                return StandInServer.fail("1012", "未查到该身份证号和手机号的签约申请");
            }
            return sendCode(s, req.getString("idcard"), req.getString("mobile"), "QY0008");
        });
        s.register("QY0007", req -> {
            String idcard = req.getString("idcard");
            String mobile = req.getString("mobile");
            if (!codeMatches(s, idcard, mobile, "QY0008", req.getString("vali_code"))) {
                return StandInServer.fail("1010", "验证码错误");
            }
            JSONArray list = new JSONArray();
            for (JSONObject q : requestsOf(s, idcard, mobile)) {
                JSONObject p = new JSONObject();
                for (String key : new String[] { "team_name", "hospital_name", "chief_emp", "apply_time", "deal_state" }) {
                    p.put(key, q.getString(key));
                }
                list.add(p);
            }
            return StandInServer.ok().fluentPut("teams", new JSONObject().fluentPut("team", list));
        });
    }

    /** The teams of the resident's community hospital. */
    private static JSONArray teamsOf(StandInServer s, JSONObject resident) {
        JSONArray teams = new JSONArray();
        for (Object o : s.table("teams")) {
            if (resident.getString("hospital_id").equals(((JSONObject) o).getString("hospital_id"))) {
                teams.add(o);
            }
        }
        return teams;
    }

    /** The sign requests made for this ID card with this phone. */
    private static java.util.List<JSONObject> requestsOf(StandInServer s, String idcard, String phone) {
        java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
        for (Object o : s.table("sign_requests")) {
            JSONObject q = (JSONObject) o;
            if (q.getString("idcard").equals(idcard) && q.getString("phone").equals(phone)) {
                list.add(q);
            }
        }
        return list;
    }

    /** Sends a 6-digit code to the phone, kept in sms for the ID card and the operation asking. */
    private static JSONObject sendCode(StandInServer s, String idcard, String phone, String trans) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StandInServer.fail("1013", "手机号码格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.table("sms").add(new JSONObject().fluentPut("phone", phone).fluentPut("idcard", idcard)
                .fluentPut("trans_no", trans).fluentPut("code", code).fluentPut("text", "您的验证码是" + code));
        return StandInServer.ok();
    }

    /** Whether code is the last one sent by trans for this ID card and phone. */
    private static boolean codeMatches(StandInServer s, String idcard, String phone, String trans, String code) {
        String last = null;
        for (Object o : s.table("sms")) {
            JSONObject m = (JSONObject) o;
            if (trans.equals(m.getString("trans_no")) && m.getString("idcard").equals(idcard)
                    && m.getString("phone").equals(phone)) {
                last = m.getString("code");
            }
        }
        return last != null && last.equals(code);
    }
}
