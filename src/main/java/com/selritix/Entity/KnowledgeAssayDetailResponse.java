/*
 * Holds four string values, each null until its setter runs, with no annotations, so fastjson
 * derives the JSON keys from the getter names and by default leaves null fields out when writing.
 */
package com.selritix.Entity;

public class KnowledgeAssayDetailResponse implements BaseRequest{
	private String ASSAY_NAME;
	private String ASSAY_INFO;
	private String ASSAY_ZCCKZ;
	private String ASSAY_LCYY;
	
	public KnowledgeAssayDetailResponse() {
		super();
	}
	public String getASSAY_NAME() {
		return ASSAY_NAME;
	}
	public void setASSAY_NAME(String aSSAY_NAME) {
		ASSAY_NAME = aSSAY_NAME;
	}
	public String getASSAY_INFO() {
		return ASSAY_INFO;
	}
	public void setASSAY_INFO(String aSSAY_INFO) {
		ASSAY_INFO = aSSAY_INFO;
	}
	public String getASSAY_ZCCKZ() {
		return ASSAY_ZCCKZ;
	}
	public void setASSAY_ZCCKZ(String aSSAY_ZCCKZ) {
		ASSAY_ZCCKZ = aSSAY_ZCCKZ;
	}
	public String getASSAY_LCYY() {
		return ASSAY_LCYY;
	}
	public void setASSAY_LCYY(String aSSAY_LCYY) {
		ASSAY_LCYY = aSSAY_LCYY;
	}
	
	
}
