/*
 * Identifies one scheduled slot for a member with four Strings: member_num and access_token, plus
 * schedule_date and schedule_ghxh. It implements BaseRequest, so group2 can carry it with a Head.
 */
package com.selritix.Entity;

public class UserMyCheckout implements BaseRequest{
	private String member_num;
	private String access_token;
	/**
	 * Together, these two fields name the slot; their names match the fields of
	 * UserMyAppointmentResponse.
	 */
	private String schedule_date;
	private String schedule_ghxh;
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
	public String getSchedule_date() {
		return schedule_date;
	}
	public void setSchedule_date(String schedule_date) {
		this.schedule_date = schedule_date;
	}
	public String getSchedule_ghxh() {
		return schedule_ghxh;
	}
	public void setSchedule_ghxh(String schedule_ghxh) {
		this.schedule_ghxh = schedule_ghxh;
	}
}
