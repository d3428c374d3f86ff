/*
 * Holds JJFLBH and JJFLMC strings without @JSONField, so fastjson derives both JSON keys from the
 * getter names.
 */
package com.selritix.Entity;

public class EmergencyTypeResponse implements BaseRequest{
	private String JJFLBH;
	private String JJFLMC;
	public EmergencyTypeResponse() {
		super();
	}
	public String getJJFLBH() {
		return JJFLBH;
	}
	public void setJJFLBH(String jJFLBH) {
		JJFLBH = jJFLBH;
	}
	public String getJJFLMC() {
		return JJFLMC;
	}
	public void setJJFLMC(String JJFLMC) {
		this.JJFLMC = JJFLMC;
	}
	
}
