package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import org.w3c.dom.Element;

/** The stand-in server's account operations: login, passwords, version, hospitals. */
class AccountOps {
    static void register(final StandInServer s) {
        s.register("SG0012", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONObject user = s.find("users", "login_name", req.getString("login_name"));
                if (user == null || !user.getString("login_password").equals(req.getString("login_password"))) {
                    return StandInServer.fail("1003", "用户名或密码错误");
                }
                user.put("access_token", UUID.randomUUID().toString());
                JSONObject r = StandInServer.ok();
                for (String key : new String[] { "member_num", "access_token", "login_name", "name", "idcard", "phone",
                        "address", "email", "treatment_card" }) {
                    r.put(key, user.getString(key));
                }
                r.put("mysign_num", count(s, "sign_requests", user));
                r.put("myreg_num", count(s, "appointments", user));
                r.put("myfavour_num", count(s, "favourites", user));
                return r;
            }
        });
        s.register("SG0013", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONObject user = s.find("users", "login_name", req.getString("login_name"));
                if (user == null || !user.getString("login_password").equals(req.getString("login_password"))) {
                    return StandInServer.fail("1003", "原密码错误");
                }
                String pwd = req.getString("login_newpassword");
                if (pwd == null || pwd.length() < 6) {
                    return StandInServer.fail("1004", "新密码至少6位");
                }
                user.put("login_password", pwd);
                return StandInServer.ok();
            }
        });
        s.register("SG0014", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONObject user = s.find("users", "login_name", req.getString("login_name"));
                if (user == null || !user.getString("phone").equals(req.getString("phone"))) {
                    return StandInServer.fail("1005", "用户名与手机号不匹配");
                }
                s.table("sms").add(new JSONObject().fluentPut("phone", user.getString("phone"))
                        .fluentPut("text", "您的密码是" + user.getString("login_password")));
                return StandInServer.ok();
            }
        });
        s.register("CU0001", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONObject v = s.db.getJSONObject("version");
                return StandInServer.ok().fluentPut("VERSION", v.getString("VERSION")).fluentPut("DOWNURL",
                        v.getString("DOWNURL"));
            }
        });
        s.register("SG0001", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONArray list = new JSONArray();
                for (Object o : s.table("hospitals")) {
                    JSONObject h = (JSONObject) o;
                    if (h.getString("hospital_name").contains(nonNull(req.getString("hospital_name")))) {
                        list.add(new JSONObject().fluentPut("hospital_id", h.getString("hospital_id"))
                                .fluentPut("hospital_name", h.getString("hospital_name")));
                    }
                }
                return StandInServer.ok().fluentPut("hospitals", new JSONObject().fluentPut("hospital", list));
            }
        });
        s.registerXml("SG0001", new StandInServer.XmlOp() {
            public String answer(Element req) {
                String name = text(req, "hospital_name");
                StringBuilder xml = new StringBuilder();
                int n = 0;
                for (Object o : s.table("hospitals")) {
                    JSONObject h = (JSONObject) o;
                    if (h.getString("hospital_name").contains(name)) {
                        n++;
                        xml.append("<hospital><hospital_id>").append(h.getString("hospital_id"))
                                .append("</hospital_id><hospital_name>")
                                .append(StandInServer.escape(h.getString("hospital_name")))
                                .append("</hospital_name></hospital>");
                    }
                }
                return "<ret_code>0</ret_code><ret_info>成功</ret_info><total_count>" + n
                        + "</total_count><current_count>" + n + "</current_count><hospitals>" + xml + "</hospitals>";
            }
        });
    }

    static String count(StandInServer s, String table, JSONObject user) {
        int n = 0;
        for (Object o : s.table(table)) {
            if (user.getString("member_num").equals(((JSONObject) o).getString("member_num"))) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static String text(Element e, String tag) {
        org.w3c.dom.NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent();
    }
}
