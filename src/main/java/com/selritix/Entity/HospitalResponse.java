/*
 * Holds eleven string values with no annotations, so fastjson derives every key from the getter
 * names, and the getters are not declared in field order.
 */
package com.selritix.Entity;

public class HospitalResponse implements BaseRequest{
	private String NAME;
	private String ORG_CODE;
    private String ORG_NAME;
    private String DEPT_NAME;
    /**
     * Year and month are held in separate fields, so ordering records by time needs both, compared
     * with the year first.
     */
    private String INHOS_YEAR;
    private String INHOS_DATE;//月份
    private String INHOS_DIAGNOSIS;
    /**
     * Flags are Strings with no fixed set of values, so compare them as text with equals, not ==.
     */
    private String ASSAY_FLAG;
    private String EXAM_FLAG;
    private String PATIENT_CODE;
    private String INHOS_DD;
	public HospitalResponse() {
		super();
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getINHOS_DATE() {
		return INHOS_DATE;
	}
	public void setINHOS_DATE(String iNHOS_DATE) {
		INHOS_DATE = iNHOS_DATE;
	}
	public String getINHOS_YEAR() {
		return INHOS_YEAR;
	}
	public void setINHOS_YEAR(String iNHOS_YEAR) {
		INHOS_YEAR = iNHOS_YEAR;
	}
	public String getINHOS_DIAGNOSIS() {
		return INHOS_DIAGNOSIS;
	}
	public void setINHOS_DIAGNOSIS(String iNHOS_DIAGNOSIS) {
		INHOS_DIAGNOSIS = iNHOS_DIAGNOSIS;
	}
	public String getASSAY_FLAG() {
		return ASSAY_FLAG;
	}
	public void setASSAY_FLAG(String aSSAY_FLAG) {
		ASSAY_FLAG = aSSAY_FLAG;
	}
	public String getEXAM_FLAG() {
		return EXAM_FLAG;
	}
	public void setEXAM_FLAG(String eXAM_FLAG) {
		EXAM_FLAG = eXAM_FLAG;
	}
	public String getPATIENT_CODE() {
		return PATIENT_CODE;
	}
	public void setPATIENT_CODE(String pATIENT_CODE) {
		PATIENT_CODE = pATIENT_CODE;
	}
	public String getORG_CODE() {
		return ORG_CODE;
	}
	public void setORG_CODE(String oRG_CODE) {
		ORG_CODE = oRG_CODE;
	}
	public String getORG_NAME() {
		return ORG_NAME;
	}
	public void setORG_NAME(String oRG_NAME) {
		ORG_NAME = oRG_NAME;
	}
	public String getDEPT_NAME() {
		return DEPT_NAME;
	}
	public void setDEPT_NAME(String dEPT_NAME) {
		DEPT_NAME = dEPT_NAME;
	}
	public String getINHOS_DD() {
		return INHOS_DD;
	}
	public void setINHOS_DD(String iNHOS_DD) {
		INHOS_DD = iNHOS_DD;
	}
    
}
