/*
 * Holds eighteen string values with no annotations, so fastjson maps every key through its default
 * getter naming, and any field whose key is absent stays null.
 */
package com.selritix.Entity;

/**
 * 住院详情
 */

public class HospitalDetailResponse implements BaseRequest{
	private String ORG_CODE;//编码
	private String PATIENT_CODE;//住院号
    /**
     * Identity, name and address values are kept as plain Strings and appear in any JSON written
     * from this object.
     */
    private String PERSONID;//身份证号码
    private String PATIENT_NAME;//姓名
    private String PERSON_SEX;//性别
    private String ADDR;//地址
    /**
     * All times and dates here are Strings in whatever format was supplied; nothing checks that
     * OUTHOS_TIME comes after INHOS_TIME.
     */
    private String INHOS_TIME;//入院时间
    private String INHOS_DIAGNOSIS;//入院诊断
    private String OUTHOS_TIME;//出院时间
    private String WARD_NAME_OUTHOS;//出院病区
    private String BED_NO_OUTHOS;//出院床号
    private String DEPT_CODE;//出院科室编码
    private String DEPT_NAME;//出院科室名称
    private String OUTHOS_ADVICE;//出院建议
    private String OUTHOS_BRIEF;//简要病史
    private String PATIENT_SPECIAL;//特殊事项
	/**
	 * INHOS_DATE and OUTHOS_DATE are set apart from INHOS_TIME and OUTHOS_TIME, so one pair can be
	 * filled while the other stays null.
	 */
	private String INHOS_DATE;//入院日期
	private String OUTHOS_DATE;//出院日期

	/**
	 * The explicit no-arg constructor leaves every field null, which lets fastjson create the
	 * object first and then apply the setters.
	 */
	public HospitalDetailResponse() {
		super();
	}
	
	public String getORG_CODE() {
		return ORG_CODE;
	}
	public void setORG_CODE(String oRG_CODE) {
		ORG_CODE = oRG_CODE;
	}
	public String getPATIENT_CODE() {
		return PATIENT_CODE;
	}
	public void setPATIENT_CODE(String pATIENT_CODE) {
		PATIENT_CODE = pATIENT_CODE;
	}
	public String getPERSONID() {
		return PERSONID;
	}
	public void setPERSONID(String pERSONID) {
		PERSONID = pERSONID;
	}
	public String getPATIENT_NAME() {
		return PATIENT_NAME;
	}
	public void setPATIENT_NAME(String pATIENT_NAME) {
		PATIENT_NAME = pATIENT_NAME;
	}
	public String getPERSON_SEX() {
		return PERSON_SEX;
	}
	public void setPERSON_SEX(String pERSON_SEX) {
		PERSON_SEX = pERSON_SEX;
	}
	public String getADDR() {
		return ADDR;
	}
	public void setADDR(String aDDR) {
		ADDR = aDDR;
	}
	public String getINHOS_TIME() {
		return INHOS_TIME;
	}
	public void setINHOS_TIME(String iNHOS_TIME) {
		INHOS_TIME = iNHOS_TIME;
	}
	public String getINHOS_DIAGNOSIS() {
		return INHOS_DIAGNOSIS;
	}
	public void setINHOS_DIAGNOSIS(String iNHOS_DIAGNOSIS) {
		INHOS_DIAGNOSIS = iNHOS_DIAGNOSIS;
	}
	public String getOUTHOS_TIME() {
		return OUTHOS_TIME;
	}
	public void setOUTHOS_TIME(String oUTHOS_TIME) {
		OUTHOS_TIME = oUTHOS_TIME;
	}
	public String getWARD_NAME_OUTHOS() {
		return WARD_NAME_OUTHOS;
	}
	public void setWARD_NAME_OUTHOS(String wARD_NAME_OUTHOS) {
		WARD_NAME_OUTHOS = wARD_NAME_OUTHOS;
	}
	public String getBED_NO_OUTHOS() {
		return BED_NO_OUTHOS;
	}
	public void setBED_NO_OUTHOS(String bED_NO_OUTHOS) {
		BED_NO_OUTHOS = bED_NO_OUTHOS;
	}
	public String getDEPT_CODE() {
		return DEPT_CODE;
	}
	public void setDEPT_CODE(String dEPT_CODE) {
		DEPT_CODE = dEPT_CODE;
	}
	public String getDEPT_NAME() {
		return DEPT_NAME;
	}
	public void setDEPT_NAME(String dEPT_NAME) {
		DEPT_NAME = dEPT_NAME;
	}
	public String getOUTHOS_ADVICE() {
		return OUTHOS_ADVICE;
	}
	public void setOUTHOS_ADVICE(String oUTHOS_ADVICE) {
		OUTHOS_ADVICE = oUTHOS_ADVICE;
	}
	public String getOUTHOS_BRIEF() {
		return OUTHOS_BRIEF;
	}
	public void setOUTHOS_BRIEF(String oUTHOS_BRIEF) {
		OUTHOS_BRIEF = oUTHOS_BRIEF;
	}
	public String getPATIENT_SPECIAL() {
		return PATIENT_SPECIAL;
	}
	public void setPATIENT_SPECIAL(String pATIENT_SPECIAL) {
		PATIENT_SPECIAL = pATIENT_SPECIAL;
	}
	public String getINHOS_DATE() {
		return INHOS_DATE;
	}
	/**
	 * The parameter shares the field's name, so "this." is required; without it the assignment
	 * would only rewrite the parameter and the field would stay null.
	 */
	public void setINHOS_DATE(String INHOS_DATE) {
		this.INHOS_DATE = INHOS_DATE;
	}
	public String getOUTHOS_DATE() {
		return OUTHOS_DATE;
	}
	/**
	 * Same shadowing as setINHOS_DATE: dropping "this." would silently leave OUTHOS_DATE unset.
	 */
	public void setOUTHOS_DATE(String OUTHOS_DATE) {
		this.OUTHOS_DATE = OUTHOS_DATE;
	}
}
