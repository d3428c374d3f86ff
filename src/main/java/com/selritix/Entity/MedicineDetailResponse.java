/*
 * Holds one prescription line as strings: the prescription and visit identifiers, the prescriber,
 * the category and numbering, the drug, its dosing, and the amount dispensed. No @JSONField
 * annotations are used, so every key name depends on the serializer's default handling of these
 * getters. The class does no arithmetic, and codes such as TYPE, MEDIC_CLASS, MEDIC_SELF and
 * MEDIC_SAFETY stay as unconverted text.
 */
package com.selritix.Entity;

/**
 * 处方类型
 */

public class MedicineDetailResponse implements BaseRequest {
    /**
     * MEDIC_TYPE and PRES_ID carry no description, and like every other field they are stored and
     * returned exactly as given.
     */
    private String MEDIC_TYPE;
    private String PRES_ID;
    private String CLINIC_ID;//就诊流水号
    private String RECORD_TIME;//开方日期
    /**
     * The value is the code "1" or "2" in text form, but nothing restricts it to those two values.
     */
    private String TYPE;//1：医生处方 2：自用处方
    private String EMP_ID;//开方医生ID
    private String EMP_NAME;//开方医生

    /**
     * CATEGORY, NO and GROUPNO are independent strings. Any grouping of lines by GROUPNO happens
     * outside this class.
     */
    private String CATEGORY;//处方分类
    private String NO;//处方编号
    private String GROUPNO;//处方组号

    private String MEDIC_CLASS;//药品分类 1:西药 2:中药
    private String MEDIC_CODE;//药品编号
    private String MEDIC_NAME;//药品名称
    private String MEDIC_SPEC;//药品剂型规格
    private String MEDIC_AREA;//药品厂家（供货方）

    /**
     * A dose is split across MEDIC_USEQUANTITY and MEDIC_USEUNIT, so reading the quantity without
     * its unit loses the meaning.
     */
    private String MEDIC_USEQUANTITY;//单次使用剂量
    private String MEDIC_USEUNIT;//剂量单位(来之His接口)
    /**
     * Route and frequency each come as a code and description pair: MEDIC_USEDOSAGE with
     * MEDIC_USECODE, and MEDIC_USEPLAN with MEDIC_USEMODE. Each half has its own setter, so
     * changing only one half leaves the pair disagreeing.
     */
    private String MEDIC_USEDOSAGE;//给药途径编码(来之His接口)
    private String MEDIC_USECODE;//给药途径说明(来之His接口)
    private String MEDIC_USEPLAN;//使用频次代码(来之His接口)
    private String MEDIC_USEMODE;//使用频次说明(来之His接口)
    private String MEDIC_DAYS;//使用天数
    /**
     * MEDIC_QUANTITY is not derived from the dose fields. For example, a dose of "2" taken three
     * times a day for MEDIC_DAYS "5" suggests "30", yet this field can hold any string.
     */
    private String MEDIC_QUANTITY;//药品总量
    private String MEDIC_UNIT;//药品计量单位
    private String MEDIC_SELF;//是否自备药品(1:自备 0:否)
    /**
     * MEDIC_SAFETY holds a single code string and MEDIC_CODE_SAFETY holds its related code. The
     * two are set separately and never checked against each other.
     */
    private String MEDIC_SAFETY;//是否安全用药(1:男性禁用 2:女性禁用 3:孕妇禁用 4:孕妇慎用 5:经期慎用 5:产妇慎用 6:过敏体质 7:妊娠期 8:新生儿和低龄儿童 9:儿童 10:老年人)
    private String MEDIC_CODE_SAFETY;//对应的安全用药编码

    public String getMEDIC_TYPE() {
        return MEDIC_TYPE;
    }

    public void setMEDIC_TYPE(String MEDIC_TYPE) {
        this.MEDIC_TYPE = MEDIC_TYPE;
    }

    public String getPRES_ID() {
        return PRES_ID;
    }

    public void setPRES_ID(String PRES_ID) {
        this.PRES_ID = PRES_ID;
    }

    public String getCLINIC_ID() {
        return CLINIC_ID;
    }

    public void setCLINIC_ID(String CLINIC_ID) {
        this.CLINIC_ID = CLINIC_ID;
    }

    public String getRECORD_TIME() {
        return RECORD_TIME;
    }

    public void setRECORD_TIME(String RECORD_TIME) {
        this.RECORD_TIME = RECORD_TIME;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getEMP_ID() {
        return EMP_ID;
    }

    public void setEMP_ID(String EMP_ID) {
        this.EMP_ID = EMP_ID;
    }

    public String getEMP_NAME() {
        return EMP_NAME;
    }

    public void setEMP_NAME(String EMP_NAME) {
        this.EMP_NAME = EMP_NAME;
    }

    public String getCATEGORY() {
        return CATEGORY;
    }

    public void setCATEGORY(String CATEGORY) {
        this.CATEGORY = CATEGORY;
    }

    public String getNO() {
        return NO;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

    public String getGROUPNO() {
        return GROUPNO;
    }

    public void setGROUPNO(String GROUPNO) {
        this.GROUPNO = GROUPNO;
    }

    public String getMEDIC_CLASS() {
        return MEDIC_CLASS;
    }

    public void setMEDIC_CLASS(String MEDIC_CLASS) {
        this.MEDIC_CLASS = MEDIC_CLASS;
    }

    public String getMEDIC_CODE() {
        return MEDIC_CODE;
    }

    public void setMEDIC_CODE(String MEDIC_CODE) {
        this.MEDIC_CODE = MEDIC_CODE;
    }

    public String getMEDIC_NAME() {
        return MEDIC_NAME;
    }

    public void setMEDIC_NAME(String MEDIC_NAME) {
        this.MEDIC_NAME = MEDIC_NAME;
    }

    public String getMEDIC_SPEC() {
        return MEDIC_SPEC;
    }

    public void setMEDIC_SPEC(String MEDIC_SPEC) {
        this.MEDIC_SPEC = MEDIC_SPEC;
    }

    public String getMEDIC_AREA() {
        return MEDIC_AREA;
    }

    public void setMEDIC_AREA(String MEDIC_AREA) {
        this.MEDIC_AREA = MEDIC_AREA;
    }

    public String getMEDIC_USEQUANTITY() {
        return MEDIC_USEQUANTITY;
    }

    public void setMEDIC_USEQUANTITY(String MEDIC_USEQUANTITY) {
        this.MEDIC_USEQUANTITY = MEDIC_USEQUANTITY;
    }

    public String getMEDIC_USEUNIT() {
        return MEDIC_USEUNIT;
    }

    public void setMEDIC_USEUNIT(String MEDIC_USEUNIT) {
        this.MEDIC_USEUNIT = MEDIC_USEUNIT;
    }

    public String getMEDIC_USEDOSAGE() {
        return MEDIC_USEDOSAGE;
    }

    public void setMEDIC_USEDOSAGE(String MEDIC_USEDOSAGE) {
        this.MEDIC_USEDOSAGE = MEDIC_USEDOSAGE;
    }

    public String getMEDIC_USECODE() {
        return MEDIC_USECODE;
    }

    public void setMEDIC_USECODE(String MEDIC_USECODE) {
        this.MEDIC_USECODE = MEDIC_USECODE;
    }

    public String getMEDIC_USEPLAN() {
        return MEDIC_USEPLAN;
    }

    public void setMEDIC_USEPLAN(String MEDIC_USEPLAN) {
        this.MEDIC_USEPLAN = MEDIC_USEPLAN;
    }

    public String getMEDIC_USEMODE() {
        return MEDIC_USEMODE;
    }

    public void setMEDIC_USEMODE(String MEDIC_USEMODE) {
        this.MEDIC_USEMODE = MEDIC_USEMODE;
    }

    public String getMEDIC_DAYS() {
        return MEDIC_DAYS;
    }

    public void setMEDIC_DAYS(String MEDIC_DAYS) {
        this.MEDIC_DAYS = MEDIC_DAYS;
    }

    public String getMEDIC_QUANTITY() {
        return MEDIC_QUANTITY;
    }

    public void setMEDIC_QUANTITY(String MEDIC_QUANTITY) {
        this.MEDIC_QUANTITY = MEDIC_QUANTITY;
    }

    public String getMEDIC_UNIT() {
        return MEDIC_UNIT;
    }

    public void setMEDIC_UNIT(String MEDIC_UNIT) {
        this.MEDIC_UNIT = MEDIC_UNIT;
    }

    public String getMEDIC_SELF() {
        return MEDIC_SELF;
    }

    public void setMEDIC_SELF(String MEDIC_SELF) {
        this.MEDIC_SELF = MEDIC_SELF;
    }

    public String getMEDIC_SAFETY() {
        return MEDIC_SAFETY;
    }

    public void setMEDIC_SAFETY(String MEDIC_SAFETY) {
        this.MEDIC_SAFETY = MEDIC_SAFETY;
    }

    public String getMEDIC_CODE_SAFETY() {
        return MEDIC_CODE_SAFETY;
    }

    public void setMEDIC_CODE_SAFETY(String MEDIC_CODE_SAFETY) {
        this.MEDIC_CODE_SAFETY = MEDIC_CODE_SAFETY;
    }
}
