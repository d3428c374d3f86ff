/*
 * Holds JJMC and JJMS strings; only the JJMC getter has @JSONField, so the JJMS key comes from
 * fastjson's default getter naming.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EmergencyDetailResponse implements BaseRequest{
	private String JJMC;
	private String JJMS;
	
	public EmergencyDetailResponse() {
		super();
	}
	
	@JSONField(name="JJMC")
	public String getJJMC() {
		return JJMC;
	}
	public void setJJMC(String jJMC) {
		JJMC = jJMC;
	}
	public String getJJMS() {
		return JJMS;
	}
	public void setJJMS(String jJMS) {
		JJMS = jJMS;
	}
	
}
