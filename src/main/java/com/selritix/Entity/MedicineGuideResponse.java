/*
 * Holds one row of a medication-guidance list as strings: its identifier, title, content and
 * creation time. The YYXZID here has the same name as the only field of MedicineGuideDetail. None
 * of these getters fix a JSON key.
 */
package com.selritix.Entity;

/**
 * 用药指导列表
 */

public class MedicineGuideResponse implements BaseRequest {
    private String YYXZID;//用药指导ID
    private String YYXZBT;//用药指导标题
    private String YYXZNR;//用药指导内容
    private String CTIME;//创建时间

    public String getYYXZID() {
        return YYXZID;
    }

    public void setYYXZID(String YYXZID) {
        this.YYXZID = YYXZID;
    }

    public String getYYXZBT() {
        return YYXZBT;
    }

    public void setYYXZBT(String YYXZBT) {
        this.YYXZBT = YYXZBT;
    }

    public String getYYXZNR() {
        return YYXZNR;
    }

    public void setYYXZNR(String YYXZNR) {
        this.YYXZNR = YYXZNR;
    }

    public String getCTIME() {
        return CTIME;
    }

    public void setCTIME(String CTIME) {
        this.CTIME = CTIME;
    }
}
