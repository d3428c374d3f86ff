package com.selritix.Entity;

/**
 * 检验报告详情请求 (C03.02.07.00): querytype BGDH, queryvalue the report number.
 */
public class AssayDetail implements BaseRequest {
	private String querytype;
	private String queryvalue;
	private String org_code;
	public String getQuerytype() {
		return querytype;
	}
	public void setQuerytype(String querytype) {
		this.querytype = querytype;
	}
	public String getQueryvalue() {
		return queryvalue;
	}
	public void setQueryvalue(String queryvalue) {
		this.queryvalue = queryvalue;
	}
	public String getOrg_code() {
		return org_code;
	}
	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}
}
