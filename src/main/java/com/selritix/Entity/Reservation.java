/*
 * Carries the fields of a booking as String properties of a BaseRequest: access token, member
 * number, schedule_num, yysjd_num, yysjd, ptlyfd, client_ip and guid.
 */
package com.selritix.Entity;

/*预约*/
public class Reservation implements BaseRequest {

	private String access_token;
	/**
	 * schedule_num has the same name and type as the field in ReservationBytime and
	 * ScheduleResponse. yysjd and yysjd_num also appear in ReservationBytimeResponse. Values read
	 * from those objects can therefore go straight into these setters.
	 */
	private String schedule_num;
	private String yysjd_num;
	private String yysjd;
	private String ptlyfd;
	/**
	 * client_ip and guid are free text; no format is checked here.
	 */
	private String client_ip;
	private String guid;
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

	public String getSchedule_num() {
		return schedule_num;
	}

	public void setSchedule_num(String schedule_num) {
		this.schedule_num = schedule_num;
	}

	public String getYysjd_num() {
		return yysjd_num;
	}

	public void setYysjd_num(String yysjd_num) {
		this.yysjd_num = yysjd_num;
	}

	public String getYysjd() {
		return yysjd;
	}

	public void setYysjd(String yysjd) {
		this.yysjd = yysjd;
	}

	public String getPtlyfd() {
		return ptlyfd;
	}

	public void setPtlyfd(String ptlyfd) {
		this.ptlyfd = ptlyfd;
	}

	public String getClient_ip() {
		return client_ip;
	}

	public void setClient_ip(String client_ip) {
		this.client_ip = client_ip;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

}
