package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 住院详情请求 (C02.04.01.00): the stay's PATIENT_CODE (住院号) and ORG_CODE.
 */
public class HospitalDetail implements BaseRequest {
	private String PATIENT_CODE;
	private String ORG_CODE;

	@JSONField(name = "PATIENT_CODE")
	public String getPATIENT_CODE() {
		return PATIENT_CODE;
	}

	public void setPATIENT_CODE(String PATIENT_CODE) {
		this.PATIENT_CODE = PATIENT_CODE;
	}

	@JSONField(name = "ORG_CODE")
	public String getORG_CODE() {
		return ORG_CODE;
	}

	public void setORG_CODE(String ORG_CODE) {
		this.ORG_CODE = ORG_CODE;
	}
}
