/*
 * Holds one medication-guidance entry as four strings: the medicine name, title, content and
 * creation time. No getter carries @JSONField. CTIME is an unparsed string, so any date ordering
 * or formatting is left to the caller.
 */
package com.selritix.Entity;

/**
 * 用药指导详情
 */

public class MedicineGuideDetailResponse implements BaseRequest {
    private String YPMC;//药品名称
    private String YYXZBT;//用药指导标题
    private String YYXZNR;//用药指导内容
    private String CTIME;//创建时间

    public String getYPMC() {
        return YPMC;
    }

    public void setYPMC(String YPMC) {
        this.YPMC = YPMC;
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
