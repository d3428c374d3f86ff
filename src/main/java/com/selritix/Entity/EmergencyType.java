/*
 * Carries paging values and a JJFLMC filter as strings; each getter pins its JSON key to the field
 * name through @JSONField.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EmergencyType implements BaseRequest{
	/**
	 * Kept as a String, so no numeric range or default is enforced; an empty or non-numeric value
	 * passes through unchanged.
	 */
	private String PINDEX; //页索引
	private String PSIZE; //页数量
	private String JJFLMC; //目录名称
	

	public EmergencyType() {
		super();
	}
	@JSONField(name="PINDEX")
	public String getPINDEX() {
		return PINDEX;
	}
	public void setPINDEX(String pINDEX) {
		PINDEX = pINDEX;
	}
	@JSONField(name="PSIZE")
	public String getPSIZE() {
		return PSIZE;
	}
	public void setPSIZE(String pSIZE) {
		PSIZE = pSIZE;
	}
	@JSONField(name="JJFLMC")
	public String getJJFLMC() {
		return JJFLMC;
	}
	public void setJJFLMC(String jJFLMC) {
		JJFLMC = jJFLMC;
	}
	
	
	
}
