/*
 * Gathers the inputs of an appointment query: member_num and access_token, res_type, and a begin
 * and end search date. It implements BaseRequest, so group2 can carry it with a Head.
 */
package com.selritix.Entity;

public class UserMyAppointment implements BaseRequest{
	private String member_num;
	private String access_token;
	private String res_type;
	/**
	 * Both search dates are free-form Strings, and nothing checks their format or that the begin
	 * date is not after the end date.
	 */
	private String search_begdate;
	private String search_enddate;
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
	public String getRes_type() {
		return res_type;
	}
	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}
	public String getSearch_begdate() {
		return search_begdate;
	}
	public void setSearch_begdate(String search_begdate) {
		this.search_begdate = search_begdate;
	}
	public String getSearch_enddate() {
		return search_enddate;
	}
	public void setSearch_enddate(String search_enddate) {
		this.search_enddate = search_enddate;
	}
}
