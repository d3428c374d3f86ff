package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Carries one key, YMBH, for a detail request and implements BaseRequest so it can be wrapped in
 * group2.
 */
public class VaccineDetail implements BaseRequest{
	private String YMBH;
	
	/**
	 * The annotation fixes the fastjson key to "YMBH", the same name as the field in
	 * VaccineDetailResponse.
	 */
	@JSONField(name="YMBH")
	public String getYMBH() {
		return YMBH;
	}

	/**
	 * The parameter is named differently from the field, but the value is simply stored in YMBH.
	 */
	public void setYMBH(String vaccine_code) {
		this.YMBH = vaccine_code;
	}
	
}
