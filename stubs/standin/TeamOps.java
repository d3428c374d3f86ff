package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The stand-in server's operations for the family-doctor team screens. */
class TeamOps {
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
    }
}
