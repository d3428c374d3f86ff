/*
 * Carries one HYXMBH string, whose annotated getter fixes the JSON key to HYXMBH when fastjson
 * serializes the object.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeAssayDetail implements BaseRequest{
	private String HYXMBH;

	public KnowledgeAssayDetail() {
		super();
	}
	@JSONField(name="HYXMBH")
	public String getHYXMBH() {
		return HYXMBH;
	}
	public void setHYXMBH(String hYXMBH) {
		HYXMBH = hYXMBH;
	}
}
