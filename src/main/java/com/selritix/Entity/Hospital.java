/*
 * Carries nine filter and paging strings, each getter annotated so fastjson writes the key exactly
 * as the upper-case field name. Nothing is validated or defaulted: a field left null stays null
 * and, under fastjson's default settings, is left out of the JSON.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Hospital implements BaseRequest{
	
	private String NAME;
	private String IDCARD;
    private String ORG_CODE;
    private String ASS_FLAG;
    private String EXAM_FLAG;
    /**
     * Both date bounds are plain Strings, so an END_DATE earlier than START_DATE, or either in any
     * format, is not rejected here.
     */
    private String START_DATE;
    private String END_DATE;
    private String PINDEX; //页索引
	private String PSIZE; //页数量
	
	
	
	public Hospital() {
		super();
	}
	@JSONField(name="NAME")
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	@JSONField(name="IDCARD")
	public String getIDCARD() {
		return IDCARD;
	}
	public void setIDCARD(String iDCARD) {
		IDCARD = iDCARD;
	}
	@JSONField(name="ORG_CODE")
	public String getORG_CODE() {
		return ORG_CODE;
	}
	public void setORG_CODE(String oRG_CODE) {
		ORG_CODE = oRG_CODE;
	}
	@JSONField(name="ASS_FLAG")
	public String getASS_FLAG() {
		return ASS_FLAG;
	}
	public void setASS_FLAG(String aSS_FLAG) {
		ASS_FLAG = aSS_FLAG;
	}
	@JSONField(name="EXAM_FLAG")
	public String getEXAM_FLAG() {
		return EXAM_FLAG;
	}
	public void setEXAM_FLAG(String eXAM_FLAG) {
		EXAM_FLAG = eXAM_FLAG;
	}
	@JSONField(name="START_DATE")
	public String getSTART_DATE() {
		return START_DATE;
	}
	public void setSTART_DATE(String sTART_DATE) {
		START_DATE = sTART_DATE;
	}
	@JSONField(name="END_DATE")
	public String getEND_DATE() {
		return END_DATE;
	}
	public void setEND_DATE(String eND_DATE) {
		END_DATE = eND_DATE;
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
	
	
}
