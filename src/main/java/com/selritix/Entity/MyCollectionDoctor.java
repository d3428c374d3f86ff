/*
 * Carries the String parameters of a paged lookup of saved doctors, filtered by doctor_name, as a
 * BaseRequest with plain getters and setters and no validation.
 */
package com.selritix.Entity;

/*获取医生收藏*/
public class MyCollectionDoctor implements BaseRequest {
	
	private String access_token;
	private String doctor_name;
	/**
	 * The page index and size are Strings, so the caller must supply numeric text; no range or
	 * default is applied here.
	 */
	private String page_index;
	private String page_size;
	private String member_num;
	
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}
	public String getPage_index() {
		return page_index;
	}
	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}
	public String getPage_size() {
		return page_size;
	}
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}
	
}
