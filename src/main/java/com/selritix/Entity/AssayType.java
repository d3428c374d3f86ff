/*
 * Request bean with paging strings (PINDEX, PSIZE) and the HYDFLBH and HYDFLMC values, each getter
 * annotated so fastjson writes the key given.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AssayType implements BaseRequest {
	private String PINDEX;
	private String PSIZE;
	private String FHYDFLBH;
	private String HYDFLMC;
	private String TYPE_CODE;
	private String TYPE_NAME;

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
	 * Field and accessors use the name FHYDFLBH, but fastjson writes this value under HYDFLBH, the
	 * same key AssayKnowledge uses.
	 */
	@JSONField(name = "HYDFLBH")
	public String getFHYDFLBH() {
		return FHYDFLBH;
	}

	public void setFHYDFLBH(String fHYDFLBH) {
		FHYDFLBH = fHYDFLBH;
	}

	@JSONField(name = "HYDFLMC")
	public String getHYDFLMC() {
		return HYDFLMC;
	}

	public void setHYDFLMC(String hYDFLMC) {
		HYDFLMC = hYDFLMC;
	}
}
