/*
 * Holds the filter and paging criteria for a medicine knowledge-base query as plain strings, with
 * no validation, defaults or cross-field checks. Callers fill the fields through the setters. Each
 * getter carries a fastjson @JSONField whose name equals the field name, so the JSON keys stay
 * exactly PINDEX, YPMCSP and so on. Fields that are never set stay null, and by fastjson's default
 * settings null fields are left out of the serialized output.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicine implements BaseRequest {
    /**
     * Page index and size are text, so a value such as "1" or "20" passes through unparsed.
     * Nothing here checks that it is numeric or in range.
     */
    private String PINDEX;//页码
    private String PSIZE;//页容量
    private String YPMC;//药品名称
    private String YPMCSP;//拼音码(查询)
    private String TYMC;//通用名称(查询)
    private String YPLBBH;//药品类别编号
    private String PPMC;//品牌名称(查询)

    private String JX;//剂型编号
    /**
     * ISYB and ISCF are free text, and the class does not restrict them to any set of codes.
     */
    private String ISYB;//是否医保
    private String ISCF;//是否处方药
    private String SCSMC;//生产商名称
    private String CDLX;//产地类型
    /**
     * CTIMEF and CTIMET are separate strings for the two ends of a creation-time range. Nothing
     * checks that either one is set or that the start comes before the end.
     */
    private String CTIMEF;//创建时间自(查询)
    private String CTIMET;//创建时间至(查询)
    /**
     * Only "1" has a documented meaning for ISCOMMON and ISRESCUE. Any other value is stored as
     * given.
     */
    private String ISCOMMON;//是否常用药品（1:常用）
    private String ISRESCUE;//是否抢救药品（1:抢救）

    /**
     * The annotation name matches the field, so the key is fixed to the upper-case PINDEX instead
     * of a name derived from the getter.
     */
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

    @JSONField(name = "YPMC")
    public String getYPMC() {
        return YPMC;
    }

    public void setYPMC(String YPMC) {
        this.YPMC = YPMC;
    }

    @JSONField(name = "YPMCSP")
    public String getYPMCSP() {
        return YPMCSP;
    }

    public void setYPMCSP(String YPMCSP) {
        this.YPMCSP = YPMCSP;
    }

    @JSONField(name = "TYMC")
    public String getTYMC() {
        return TYMC;
    }

    public void setTYMC(String TYMC) {
        this.TYMC = TYMC;
    }

    @JSONField(name = "YPLBBH")
    public String getYPLBBH() {
        return YPLBBH;
    }

    public void setYPLBBH(String YPLBBH) {
        this.YPLBBH = YPLBBH;
    }

    @JSONField(name = "PPMC")
    public String getPPMC() {
        return PPMC;
    }

    public void setPPMC(String PPMC) {
        this.PPMC = PPMC;
    }

    @JSONField(name = "JX")
    public String getJX() {
        return JX;
    }

    public void setJX(String JX) {
        this.JX = JX;
    }

    @JSONField(name = "ISYB")
    public String getISYB() {
        return ISYB;
    }

    public void setISYB(String ISYB) {
        this.ISYB = ISYB;
    }

    @JSONField(name = "ISCF")
    public String getISCF() {
        return ISCF;
    }

    public void setISCF(String ISCF) {
        this.ISCF = ISCF;
    }

    @JSONField(name = "SCSMC")
    public String getSCSMC() {
        return SCSMC;
    }

    public void setSCSMC(String SCSMC) {
        this.SCSMC = SCSMC;
    }

    @JSONField(name = "CDLX")
    public String getCDLX() {
        return CDLX;
    }

    public void setCDLX(String CDLX) {
        this.CDLX = CDLX;
    }

    @JSONField(name = "CTIMEF")
    public String getCTIMEF() {
        return CTIMEF;
    }

    public void setCTIMEF(String CTIMEF) {
        this.CTIMEF = CTIMEF;
    }

    @JSONField(name = "CTIMET")
    public String getCTIMET() {
        return CTIMET;
    }

    public void setCTIMET(String CTIMET) {
        this.CTIMET = CTIMET;
    }

    @JSONField(name = "ISCOMMON")
    public String getISCOMMON() {
        return ISCOMMON;
    }

    public void setISCOMMON(String ISCOMMON) {
        this.ISCOMMON = ISCOMMON;
    }

    @JSONField(name = "ISRESCUE")
    public String getISRESCUE() {
        return ISRESCUE;
    }

    public void setISRESCUE(String ISRESCUE) {
        this.ISRESCUE = ISRESCUE;
    }
}
