/*
 * Carries a single JJBH string, which the annotated getter writes under the key JJBH when fastjson
 * serializes the object.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class EmergencyDetail implements BaseRequest{
	private String JJBH;

	public EmergencyDetail() {
		super();
	}
	
	@JSONField(name="JJBH")
	public String getJJBH() {
		return JJBH;
	}
	public void setJJBH(String jJBH) {
		JJBH = jJBH;
	}
	
	
}
