/*
 * Carries an assay code and name as Strings; only getASSAY_CODE has a @JSONField, which fixes that
 * key to ASSAY_CODE.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AssayKnowledgeResponse implements BaseRequest {
	private String ASSAY_CODE;
	private String ASSAY_NAME;

	@JSONField(name = "ASSAY_CODE")
	public String getASSAY_CODE() {
		return ASSAY_CODE;
	}

	public void setASSAY_CODE(String aSSAY_CODE) {
		ASSAY_CODE = aSSAY_CODE;
	}

	public String getASSAY_NAME() {
		return ASSAY_NAME;
	}

	public void setASSAY_NAME(String aSSAY_NAME) {
		ASSAY_NAME = aSSAY_NAME;
	}
}
