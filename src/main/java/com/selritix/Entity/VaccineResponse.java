/*
 * Holds the Strings RN, VAC_NAME and VAC_CODE behind accessors and implements BaseRequest so
 * group2 can carry it.
 */
package com.selritix.Entity;

public class VaccineResponse implements BaseRequest{
	private String RN;
	private String VAC_NAME;
	private String VAC_CODE;
	private String YMMC;
	private String YMBH;

	public String getVAC_NAME() {
		return VAC_NAME;
	}

	public void setVAC_NAME(String vAC_NAME) {
		VAC_NAME = vAC_NAME;
	}

	public String getVAC_CODE() {
		return VAC_CODE;
	}

	public void setVAC_CODE(String vAC_CODE) {
		VAC_CODE = vAC_CODE;
	}

	/**
	 * RN is stored as a String, so callers must parse it before using it numerically.
	 */
	public String getRN() {
		return RN;
	}

	public void setRN(String rN) {
		RN = rN;
	}

}
