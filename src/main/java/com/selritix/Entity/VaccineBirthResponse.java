/*
 * Holds four Strings for one result row, VAC_NAME, VAC_CODE, VAC_DATE and JZRQ, with plain
 * accessors. It implements BaseRequest although it is shaped as a result, so it can also be placed
 * in group2.
 */
package com.selritix.Entity;

public class VaccineBirthResponse implements BaseRequest{
	private String VAC_NAME;
	private String VAC_CODE;
	private String VAC_DATE;
	private String JZRQ;
	public String getJZRQ() {
		return JZRQ;
	}
	public void setJZRQ(String jZRQ) {
		JZRQ = jZRQ;
	}
	public String getVAC_NAME() {
		return VAC_NAME;
	}
	public void setVAC_NAME(String vAC_NAME) {
		VAC_NAME = vAC_NAME;
	}
	public String getVAC_CODE() {
		return VAC_CODE;
	}
	public void setVAC_CODE(String vAC_CODE) {
		VAC_CODE = vAC_CODE;
	}
	public String getVAC_DATE() {
		return VAC_DATE;
	}
	public void setVAC_DATE(String vAC_DATE) {
		VAC_DATE = vAC_DATE;
	}
}
