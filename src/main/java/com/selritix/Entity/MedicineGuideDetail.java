/*
 * Carries a single guidance identifier, YYXZID, as the entire request, serialized under the fixed
 * key YYXZID.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicineGuideDetail implements BaseRequest {
    private String YYXZID;//用药指导ID

    @JSONField(name = "YYXZID")
    public String getYYXZID() {
        return YYXZID;
    }

    public void setYYXZID(String YYXZID) {
        this.YYXZID = YYXZID;
    }
}
