/*
 * Holds five Strings for a vaccine request: JBBH, BBCSRQ, SJD, YMMC and VAC_DATE, with no logic.
 * It implements BaseRequest so group2 can carry it.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class VaccineBirth implements BaseRequest{
	private String JBBH;
	private String BBCSRQ;
	private String SJD;
	private String YMMC;
	/**
	 * VAC_DATE has the same name as the field in VaccineBirthResponse.
	 */
	private String VAC_DATE;

	public String getVAC_DATE() {
		return VAC_DATE;
	}
	public void setVAC_DATE(String vAC_DATE) {
		VAC_DATE = vAC_DATE;
	}
	public String getYMMC() {
		return YMMC;
	}
	public void setYMMC(String yMMC) {
		YMMC = yMMC;
	}
	public String getJBBH() {
		return JBBH;
	}
	public void setJBBH(String jBBH) {
		JBBH = jBBH;
	}
	/**
	 * Only this getter pins its fastjson key, to "BBCSRQ"; the other four accessors use fastjson's
	 * default naming.
	 */
	@JSONField(name="BBCSRQ")
	public String getBBCSRQ() {
		return BBCSRQ;
	}
	public void setBBCSRQ(String bBCSRQ) {
		BBCSRQ = bBCSRQ;
	}
	public String getSJD() {
		return SJD;
	}
	public void setSJD(String sJD) {
		SJD = sJD;
	}
	
}
