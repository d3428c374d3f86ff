/*
 * Holds fifteen string values with no constructor or annotations, so it relies on the implicit
 * no-arg constructor and fastjson's default getter naming for every key.
 */
package com.selritix.Entity;

public class InspectionResponse implements BaseRequest{
	private String ORG_CODE;//编码
	private String RAPIT_TYPE;//检验类型
	private String PATIENT_MEDICALREC;//病历号
	private String EMP_ID_SEND;//医生编码
	private String EMP_NAME_SEND;//医生姓名
	/**
	 * The comment in HospitalDetailResponse gives PATIENT_CODE a different meaning, so the same
	 * name in the two classes does not mean the same kind of value.
	 */
	private String PATIENT_CODE;//检验单号
	/**
	 * RECEIVEVALUE and EXAMINE_RESULT have separate setters, so filling one never fills the other
	 * and a reader must choose which one to show.
	 */
	private String RECEIVEVALUE;//检验结果
	private String PATIENT_TYPE;//申请类型
	private String EXAMINE_NAME;//检验项目
	private String EXAMINE_RESULT;//检验结果1
	/**
	 * The range is text, so testing whether EXAMINE_RESULT lies inside it means parsing both
	 * values first; this class makes no comparison.
	 */
	private String EXAMINE_SHOW;//指数范围
	private String ORG_NAME;//检验单位
	private String APPLY_DEPT_CODE;//申请科室
	/**
	 * SEND_TIME stays a String in whatever format was supplied; no date parsing or time zone
	 * handling happens here.
	 */
	private String SEND_TIME;//申请日期
	private String DEPT_NAME;//科室名称
	
	
	public String getORG_CODE() {
		return ORG_CODE;
	}
	public void setORG_CODE(String oRG_CODE) {
		ORG_CODE = oRG_CODE;
	}
	public String getEMP_ID_SEND() {
		return EMP_ID_SEND;
	}
	public void setEMP_ID_SEND(String eMP_ID_SEND) {
		EMP_ID_SEND = eMP_ID_SEND;
	}
	public String getEMP_NAME_SEND() {
		return EMP_NAME_SEND;
	}
	public void setEMP_NAME_SEND(String eMP_NAME_SEND) {
		EMP_NAME_SEND = eMP_NAME_SEND;
	}
	public String getAPPLY_DEPT_CODE() {
		return APPLY_DEPT_CODE;
	}
	public void setAPPLY_DEPT_CODE(String aPPLY_DEPT_CODE) {
		APPLY_DEPT_CODE = aPPLY_DEPT_CODE;
	}
	public String getDEPT_NAME() {
		return DEPT_NAME;
	}
	public void setDEPT_NAME(String dEPT_NAME) {
		DEPT_NAME = dEPT_NAME;
	}
	public String getSEND_TIME() {
		return SEND_TIME;
	}
	public void setSEND_TIME(String sEND_TIME) {
		SEND_TIME = sEND_TIME;
	}
	public String getPATIENT_MEDICALREC() {
		return PATIENT_MEDICALREC;
	}
	public void setPATIENT_MEDICALREC(String pATIENT_MEDICALREC) {
		PATIENT_MEDICALREC = pATIENT_MEDICALREC;
	}
	public String getPATIENT_CODE() {
		return PATIENT_CODE;
	}
	public void setPATIENT_CODE(String pATIENT_CODE) {
		PATIENT_CODE = pATIENT_CODE;
	}
	public String getRAPIT_TYPE() {
		return RAPIT_TYPE;
	}
	public void setRAPIT_TYPE(String rAPIT_TYPE) {
		RAPIT_TYPE = rAPIT_TYPE;
	}
	public String getPATIENT_TYPE() {
		return PATIENT_TYPE;
	}
	public void setPATIENT_TYPE(String pATIENT_TYPE) {
		PATIENT_TYPE = pATIENT_TYPE;
	}
	public String getEXAMINE_NAME() {
		return EXAMINE_NAME;
	}
	public void setEXAMINE_NAME(String eXAMINE_NAME) {
		EXAMINE_NAME = eXAMINE_NAME;
	}
	public String getEXAMINE_SHOW() {
		return EXAMINE_SHOW;
	}
	public void setEXAMINE_SHOW(String eXAMINE_SHOW) {
		EXAMINE_SHOW = eXAMINE_SHOW;
	}
	public String getEXAMINE_RESULT() {
		return EXAMINE_RESULT;
	}
	public void setEXAMINE_RESULT(String eXAMINE_RESULT) {
		EXAMINE_RESULT = eXAMINE_RESULT;
	}
	public String getRECEIVEVALUE() {
		return RECEIVEVALUE;
	}
	public void setRECEIVEVALUE(String rECEIVEVALUE) {
		RECEIVEVALUE = rECEIVEVALUE;
	}
	public String getORG_NAME() {
		return ORG_NAME;
	}
	public void setORG_NAME(String oRG_NAME) {
		ORG_NAME = oRG_NAME;
	}


}
