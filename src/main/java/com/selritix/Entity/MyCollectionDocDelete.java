/*
 * Carries an access token, a doctor id and a member number as String properties of a BaseRequest,
 * with no checks; a value that was never set reads back as null.
 */
package com.selritix.Entity;

public class MyCollectionDocDelete implements BaseRequest {
	
	private String access_token;
	private String doctor_id;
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
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
}
