/*
 * Carries four string filters with no @JSONField annotations, so fastjson derives every JSON key
 * from its default getter naming.
 */
package com.selritix.Entity;

public class KnowledgeAssay implements BaseRequest{
	private String HYDFLBH; // 项目分类编号
	private String HYXMMC; 
	/**
	 * CTIMEF and CTIMET are independent Strings; nothing checks their format or that one comes
	 * before the other.
	 */
	private String CTIMEF; 
	private String CTIMET; 
	
	public KnowledgeAssay() {
		super();
	}
	public String getHYXMMC() {
		return HYXMMC;
	}
	public void setHYXMMC(String hYXMMC) {
		HYXMMC = hYXMMC;
	}
	public String getHYDFLBH() {
		return HYDFLBH;
	}
	public void setHYDFLBH(String hYDFLBH) {
		HYDFLBH = hYDFLBH;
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
