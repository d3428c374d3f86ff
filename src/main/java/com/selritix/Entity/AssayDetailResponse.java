/*
 * Holds one result row of an assay report: the item code and names, the result with its unit,
 * reference range and status, plus REPORT_NO and SORT. Every field is a String stored and returned
 * unchanged through plain accessors. Nothing is parsed or checked, so numeric results and ranges
 * stay as text and an unset field reads as null.
 */
package com.selritix.Entity;

public class AssayDetailResponse implements BaseRequest {
	private String UNIT;
	private String RESULT;
	private String REFRANGE;
	private String RESULTSTATUS;
	private String REPORT_NO;
	/**
	 * SORT is text, so comparing two rows by it as Strings puts "10" before "9".
	 */
	private String SORT;
	private String ASSAY_ITEM_CODE;
	private String ASSAY_ITEM_NAME;
	private String ASSAY_ITEM_NAME_E;

	public String getREPORT_NO() {
		return REPORT_NO;
	}

	public void setREPORT_NO(String rEPORT_NO) {
		REPORT_NO = rEPORT_NO;
	}

	public String getSORT() {
		return SORT;
	}

	public void setSORT(String sORT) {
		SORT = sORT;
	}

	public String getASSAY_ITEM_CODE() {
		return ASSAY_ITEM_CODE;
	}

	public void setASSAY_ITEM_CODE(String aSSAY_ITEM_CODE) {
		ASSAY_ITEM_CODE = aSSAY_ITEM_CODE;
	}

	public String getASSAY_ITEM_NAME() {
		return ASSAY_ITEM_NAME;
	}

	public void setASSAY_ITEM_NAME(String aSSAY_ITEM_NAME) {
		ASSAY_ITEM_NAME = aSSAY_ITEM_NAME;
	}

	public String getASSAY_ITEM_NAME_E() {
		return ASSAY_ITEM_NAME_E;
	}

	public void setASSAY_ITEM_NAME_E(String aSSAY_ITEM_NAME_E) {
		ASSAY_ITEM_NAME_E = aSSAY_ITEM_NAME_E;
	}

	public String getUNIT() {
		return UNIT;
	}

	public void setUNIT(String uNIT) {
		UNIT = uNIT;
	}

	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String rESULT) {
		RESULT = rESULT;
	}

	public String getREFRANGE() {
		return REFRANGE;
	}

	public void setREFRANGE(String rEFRANGE) {
		REFRANGE = rEFRANGE;
	}

	public String getRESULTSTATUS() {
		return RESULTSTATUS;
	}

	public void setRESULTSTATUS(String rESULTSTATUS) {
		RESULTSTATUS = rESULTSTATUS;
	}
}
