/*
 * Holds one row of the paged clinic-visit list: visit identifiers, the visit date and its separate
 * parts, organisation, department and staff names, two flags, and two count fields used for
 * paging. It is a plain bean in which every field is a String with an unannotated getter and
 * setter. Any JSON mapping therefore relies on the accessor names, since no field carries an
 * explicit key. Nothing is parsed or checked, so unset fields stay null.
 */
package com.selritix.Entity;

public class ClinicResponse implements BaseRequest {
    private String NAME;
    private String CLINIC_ID;
    /**
     * DIA_DATE_YEAR and DIA_DATE_DD are separate fields. Nothing here keeps them consistent with
     * DIA_DATE, so each one must be set on its own.
     */
    private String DIA_DATE;    //诊疗时间
    private String DIA_DATE_YEAR;
    private String DIA_DATE_DD;
    private String ORG_NAME;   //机构名称
    private String ORG_CODE;
    private String DIA_NAME;  //诊疗状态
    /**
     * Both flags pass through as strings, and no set of allowed values is checked in this class.
     */
    private String ASS_FLAG;
    private String EXAM_FLAG;
    private String CLINIC_TIME;
    private String DEPT_NAME;
    private String EMP_NAME;
    /**
     * The counts are strings and must be parsed before computing pages. For example, a total of
     * "120" at 50 rows per page gives 3 pages.
     */
    private String PRCOUNT; //包含数
    private String PCOUNT;  //数据总条数

    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }

    public String getPCOUNT() {
        return PCOUNT;
    }

    public void setPCOUNT(String PCOUNT) {
        this.PCOUNT = PCOUNT;
    }

    public String getPRCOUNT() {
        return PRCOUNT;
    }

    public void setPRCOUNT(String PRCOUNT) {
        this.PRCOUNT = PRCOUNT;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCLINIC_ID() {
        return CLINIC_ID;
    }

    public void setCLINIC_ID(String CLINIC_ID) {
        this.CLINIC_ID = CLINIC_ID;
    }

    public String getDIA_DATE() {
        return DIA_DATE;
    }

    public void setDIA_DATE(String DIA_DATE) {
        this.DIA_DATE = DIA_DATE;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public String getDIA_NAME() {
        return DIA_NAME;
    }

    public void setDIA_NAME(String DIA_NAME) {
        this.DIA_NAME = DIA_NAME;
    }

    public String getASS_FLAG() {
        return ASS_FLAG;
    }

    public void setASS_FLAG(String ASS_FLAG) {
        this.ASS_FLAG = ASS_FLAG;
    }

    public String getEXAM_FLAG() {
        return EXAM_FLAG;
    }

    public void setEXAM_FLAG(String EXAM_FLAG) {
        this.EXAM_FLAG = EXAM_FLAG;
    }

    public String getCLINIC_TIME() {
        return CLINIC_TIME;
    }

    public void setCLINIC_TIME(String CLINIC_TIME) {
        this.CLINIC_TIME = CLINIC_TIME;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getEMP_NAME() {
        return EMP_NAME;
    }

    public void setEMP_NAME(String EMP_NAME) {
        this.EMP_NAME = EMP_NAME;
    }

    public String getDIA_DATE_YEAR() {
        return DIA_DATE_YEAR;
    }

    public void setDIA_DATE_YEAR(String DIA_DATE_YEAR) {
        this.DIA_DATE_YEAR = DIA_DATE_YEAR;
    }

    public String getDIA_DATE_DD() {
        return DIA_DATE_DD;
    }

    public void setDIA_DATE_DD(String DIA_DATE_DD) {
        this.DIA_DATE_DD = DIA_DATE_DD;
    }
}
