/*
 * Holds ten String properties for one detail record, among them YMBH, YMMCYWSX, PAT_NAME and
 * several VAC_ values. It has no logic or conversion, and implements BaseRequest so group2 can
 * also carry it.
 */
package com.selritix.Entity;

public class VaccineDetailResponse implements BaseRequest{
	/**
	 * YMBH matches the key sent by VaccineDetail, so a response can be paired with its request by
	 * comparing the two values.
	 */
	private String YMBH;
	private String YMMCYWSX;
	private String PAT_NAME;
	private String VAC_BW;
	private String VAC_TYPE;
	/**
	 * VAC_COUNT is a String, so any numeric use requires the caller to parse it.
	 */
	private String VAC_COUNT;
	private String VAC_BZSM;
	private String VAC_JL;
	private String VAC_NAME;
	private String VAC_INFO;
	
	public String getYMMCYWSX() {
		return YMMCYWSX;
	}


	public void setYMMCYWSX(String yMMCYWSX) {
		YMMCYWSX = yMMCYWSX;
	}


	public String getVAC_INFO() {
		return VAC_INFO;
	}

	public void setVAC_INFO(String vAC_INFO) {
		VAC_INFO = vAC_INFO;
	}

	public String getVAC_NAME() {
		return VAC_NAME;
	}


	public void setVAC_NAME(String vAC_NAME) {
		VAC_NAME = vAC_NAME;
	}


	public String getYMBH() {
		return YMBH;
	}


	public void setYMBH(String yMBH) {
		YMBH = yMBH;
	}


	public String getPAT_NAME() {
		return PAT_NAME;
	}


	public void setPAT_NAME(String pAT_NAME) {
		PAT_NAME = pAT_NAME;
	}


	public String getVAC_BW() {
		return VAC_BW;
	}


	public void setVAC_BW(String vAC_BW) {
		VAC_BW = vAC_BW;
	}


	public String getVAC_TYPE() {
		return VAC_TYPE;
	}


	public void setVAC_TYPE(String vAC_TYPE) {
		VAC_TYPE = vAC_TYPE;
	}


	public String getVAC_COUNT() {
		return VAC_COUNT;
	}


	public void setVAC_COUNT(String vAC_COUNT) {
		VAC_COUNT = vAC_COUNT;
	}


	public String getVAC_BZSM() {
		return VAC_BZSM;
	}


	public void setVAC_BZSM(String vAC_BZSM) {
		VAC_BZSM = vAC_BZSM;
	}


	public String getVAC_JL() {
		return VAC_JL;
	}


	public void setVAC_JL(String vAC_JL) {
		VAC_JL = vAC_JL;
	}

}
