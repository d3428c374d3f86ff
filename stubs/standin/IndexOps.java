package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** The stand-in server's operations for the index tab: recommended doctors. */
class IndexOps {
    static void register(final StandInServer s) {
        s.register("SG0007", new StandInServer.Op() {
            public JSONObject answer(JSONObject req) {
                JSONArray recommended = new JSONArray();
                for (Object o : s.table("doctors")) {
                    if ("Y".equals(((JSONObject) o).getString("recommend"))) {
                        recommended.add(o);
                    }
                }
                return StandInServer.page(StandInServer.ok(), recommended, req, 1, "doctors", "doctor");
            }
        });
    }
}
