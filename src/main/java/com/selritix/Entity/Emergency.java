/*
 * Carries six string values, two of them paging values and the rest filters, with no parsing or
 * checks, so callers must supply well-formed text. The four annotated getters make fastjson write
 * those keys exactly as the upper-case field names.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Emergency implements BaseRequest{
	private String PINDEX; 
	private String PSIZE;
	private String JJMC;
	private String JJFLBH;
	private String CTIMEF;
	private String CTIMET;
	
	public Emergency() {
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
	@JSONField(name="JJMC")
	public String getJJMC() {
		return JJMC;
	}
	public void setJJMC(String jJMC) {
		JJMC = jJMC;
	}
	@JSONField(name="JJFLBH")
	public String getJJFLBH() {
		return JJFLBH;
	}
	public void setJJFLBH(String jJFLBH) {
		JJFLBH = jJFLBH;
	}
	public String getCTIMEF() {
		return CTIMEF;
	}
	public void setCTIMEF(String cTIMEF) {
		CTIMEF = cTIMEF;
	}
	public String getCTIMET() {
		return CTIMET;
	}
	public void setCTIMET(String cTIMET) {
		CTIMET = cTIMET;
	}
}
