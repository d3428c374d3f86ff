/*
 * Holds paging and filter criteria for a medication-guidance list query as strings: a medicine
 * number, a title filter and a creation-time range. The getters for the paging fields, YPBH and
 * YYXZBT fix their JSON keys with @JSONField. getCTIMEF and getCTIMET do not, so those two keys
 * follow fastjson's default naming.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicineGuide implements BaseRequest {
    private String PINDEX;//页码
    private String PSIZE;//页容量
    private String YPBH;//药品编号
    private String YYXZBT;//用药指导标题
    private String CTIMEF;//创建时间（从）
    private String CTIMET;//创建时间（至）

    @JSONField(name = "PINDEX")
    public String getPINDEX() {
        return PINDEX;
    }

    public void setPINDEX(String PINDEX) {
        this.PINDEX = PINDEX;
    }

    @JSONField(name = "PSIZE")
    public String getPSIZE() {
        return PSIZE;
    }

    public void setPSIZE(String PSIZE) {
        this.PSIZE = PSIZE;
    }

    @JSONField(name = "YPBH")
    public String getYPBH() {
        return YPBH;
    }

    /**
     * Whatever is passed in is stored in YPBH.
     */
    public void setYPBH(String fYPFLBH) {
        this.YPBH = fYPFLBH;
    }

    @JSONField(name = "YYXZBT")
    public String getYYXZBT() {
        return YYXZBT;
    }

    public void setYYXZBT(String YYXZBT) {
        this.YYXZBT = YYXZBT;
    }

    public String getCTIMEF() {
        return CTIMEF;
    }

    public void setCTIMEF(String CTIMEF) {
        this.CTIMEF = CTIMEF;
    }

    public String getCTIMET() {
        return CTIMET;
    }

    public void setCTIMET(String CTIMET) {
        this.CTIMET = CTIMET;
    }
}
