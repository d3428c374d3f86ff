/*
 * Holds the header of one assay report: patient, department, ward and bed, diagnosis, the sending,
 * auditing and reporting staff with their times, the specimen type and a description. Every value
 * is a String stored and returned unchanged, times and IDs included, with no parsing or
 * validation, so an absent field reads as null. It repeats most of AssayResponse's fields but adds
 * NAME and lacks ORG_CODE and ORG_NAME. No getter has @JSONField, so keys come from the getter
 * names.
 */
package com.selritix.Entity;

public class AssayReportResponse implements BaseRequest {

	private String NAME;// 姓名
	private String AUDIT_TIME;// 审核时间
	/**
	 * Kept as text, so a report number such as "00123" keeps its leading zeros.
	 */
	private String REPORT_NO;// 单号
	/**
	 * RECEIVEVALUE has no note here; AssayResponse declares a field of the same name.
	 */
	private String RECEIVEVALUE;
	private String PATIENT_TYPE;// 患者类型
	private String PATIENT_CODE;// 患者ID
	private String RAPIT_TYPE;// 急性类型
	private String DEPT_NAME;// 所在科室
	private String WARD_NAME;// 所在病区
	private String BED_NO;// 床位号
	/**
	 * A String holds ICD-10 codes, which mix letters, digits and a dot, without any conversion.
	 */
	private String ICD10;// 疾病代码
	private String DIAGNOSIS_NAME;// 诊断名称
	/**
	 * Each staff ID and its matching name are set separately, so nothing here keeps the two
	 * consistent; a caller that changes one must change the other.
	 */
	private String EMP_ID_SEND;// 送检人ID
	private String EMP_NAME_SEND;// 送检人姓名
	/**
	 * Times are plain text. Comparing two of them as Strings orders them correctly only when both
	 * use the same fixed-width format.
	 */
	private String SEND_TIME;// 送检时间
	private String EMP_ID_AUDIT;// 审核人ID
	private String EMP_NAME_AUDIT;// 审核人姓名
	private String EMP_ID_REPORT;// 报告人ID
	private String EMP_NAME_REPORT;// 报告人姓名
	private String REPORT_TIME;// 报告时间
	private String SPECIMEN_TYPE;// 标本类型
	private String DESCRIBE;// 描述

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getAUDIT_TIME() {
		return AUDIT_TIME;
	}

	public void setAUDIT_TIME(String aUDIT_TIME) {
		AUDIT_TIME = aUDIT_TIME;
	}

	public String getREPORT_NO() {
		return REPORT_NO;
	}

	public void setREPORT_NO(String rEPORT_NO) {
		REPORT_NO = rEPORT_NO;
	}

	public String getRECEIVEVALUE() {
		return RECEIVEVALUE;
	}

	public void setRECEIVEVALUE(String rECEIVEVALUE) {
		RECEIVEVALUE = rECEIVEVALUE;
	}

	public String getPATIENT_TYPE() {
		return PATIENT_TYPE;
	}

	public void setPATIENT_TYPE(String pATIENT_TYPE) {
		PATIENT_TYPE = pATIENT_TYPE;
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

	public String getDEPT_NAME() {
		return DEPT_NAME;
	}

	public void setDEPT_NAME(String dEPT_NAME) {
		DEPT_NAME = dEPT_NAME;
	}

	public String getWARD_NAME() {
		return WARD_NAME;
	}

	public void setWARD_NAME(String wARD_NAME) {
		WARD_NAME = wARD_NAME;
	}

	public String getBED_NO() {
		return BED_NO;
	}

	public void setBED_NO(String bED_NO) {
		BED_NO = bED_NO;
	}

	public String getICD10() {
		return ICD10;
	}

	public void setICD10(String iCD10) {
		ICD10 = iCD10;
	}

	public String getDIAGNOSIS_NAME() {
		return DIAGNOSIS_NAME;
	}

	public void setDIAGNOSIS_NAME(String dIAGNOSIS_NAME) {
		DIAGNOSIS_NAME = dIAGNOSIS_NAME;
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

	public String getSEND_TIME() {
		return SEND_TIME;
	}

	public void setSEND_TIME(String sEND_TIME) {
		SEND_TIME = sEND_TIME;
	}

	public String getEMP_ID_AUDIT() {
		return EMP_ID_AUDIT;
	}

	public void setEMP_ID_AUDIT(String eMP_ID_AUDIT) {
		EMP_ID_AUDIT = eMP_ID_AUDIT;
	}

	public String getEMP_NAME_AUDIT() {
		return EMP_NAME_AUDIT;
	}

	public void setEMP_NAME_AUDIT(String eMP_NAME_AUDIT) {
		EMP_NAME_AUDIT = eMP_NAME_AUDIT;
	}

	public String getEMP_ID_REPORT() {
		return EMP_ID_REPORT;
	}

	public void setEMP_ID_REPORT(String eMP_ID_REPORT) {
		EMP_ID_REPORT = eMP_ID_REPORT;
	}

	public String getEMP_NAME_REPORT() {
		return EMP_NAME_REPORT;
	}

	public void setEMP_NAME_REPORT(String eMP_NAME_REPORT) {
		EMP_NAME_REPORT = eMP_NAME_REPORT;
	}

	public String getREPORT_TIME() {
		return REPORT_TIME;
	}

	public void setREPORT_TIME(String rEPORT_TIME) {
		REPORT_TIME = rEPORT_TIME;
	}

	public String getSPECIMEN_TYPE() {
		return SPECIMEN_TYPE;
	}

	public void setSPECIMEN_TYPE(String sPECIMEN_TYPE) {
		SPECIMEN_TYPE = sPECIMEN_TYPE;
	}

	public String getDESCRIBE() {
		return DESCRIBE;
	}

	public void setDESCRIBE(String dESCRIBE) {
		DESCRIBE = dESCRIBE;
	}
}
