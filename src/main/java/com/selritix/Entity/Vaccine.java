/*
 * Holds the two Strings YMMC and JBBH for a vaccine request and implements BaseRequest so it can
 * be wrapped in group2.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Vaccine implements BaseRequest{
	private String YMMC;
	private String JBBH;
	
	@JSONField(name="YMMC")
	public String getYMMC() {
		return YMMC;
	}
	public void setYMMC(String yMMC) {
		YMMC = yMMC;
	}
	public String getJBBH() {
		return JBBH;
	}
	public void setJBBH(String jBBH) {
		JBBH = jBBH;
	}
	
}
