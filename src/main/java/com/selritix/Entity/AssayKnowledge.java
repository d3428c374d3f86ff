/*
 * Request bean of String parameters: paging (PINDEX, PSIZE), HYDFLBH, HYXMMC and the CTIMEF/CTIMET
 * pair. Every getter carries a fastjson @JSONField that names its key, so each serialized key is
 * spelled exactly as given.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AssayKnowledge implements BaseRequest {
	private String PINDEX;
	private String PSIZE;
	private String HYDFLBH;
	private String HYXMMC;
	private String CTIMEF;
	private String CTIMET;

	@JSONField(name = "PINDEX")
	public String getPINDEX() {
		return PINDEX;
	}

	public void setPINDEX(String pINDEX) {
		PINDEX = pINDEX;
	}

	@JSONField(name = "PSIZE")
	public String getPSIZE() {
		return PSIZE;
	}

	public void setPSIZE(String pSIZE) {
		PSIZE = pSIZE;
	}

	/**
	 * The getter is named getFHYDFLBH, but the annotation makes fastjson write this value under
	 * HYDFLBH, the name the field and setter use.
	 */
	@JSONField(name = "HYDFLBH")
	public String getFHYDFLBH() {
		return HYDFLBH;
	}

	public void setHYDFLBH(String hYDFLBH) {
		HYDFLBH = hYDFLBH;
	}

	@JSONField(name = "HYXMMC")
	public String getHYXMMC() {
		return HYXMMC;
	}

	public void setHYXMMC(String hYXMMC) {
		HYXMMC = hYXMMC;
	}

	@JSONField(name = "CTIMEF")
	public String getCTIMEF() {
		return CTIMEF;
	}

	public void setCTIMEF(String cTIMEF) {
		CTIMEF = cTIMEF;
	}

	@JSONField(name = "CTIMET")
	public String getCTIMET() {
		return CTIMET;
	}

	public void setCTIMET(String cTIMET) {
		CTIMET = cTIMET;
	}
}
