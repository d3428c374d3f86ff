package com.selritix.Entity;

/**
 * 科室 (an item of HI1004's DEPT_LIST.DEPT): KSBH 科室编号, KSMC 科室名称.
 */
public class DiseaseOfficeResponse {
	private String KSBH;
	private String KSMC;
	public String getKSBH() {
		return KSBH;
	}
	public void setKSBH(String KSBH) {
		this.KSBH = KSBH;
	}
	public String getKSMC() {
		return KSMC;
	}
	public void setKSMC(String KSMC) {
		this.KSMC = KSMC;
	}
}
