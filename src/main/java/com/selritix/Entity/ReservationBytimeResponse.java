/*
 * Holds three String values, yysjd, yysjd_num and yysjd_sfyy, as a BaseRequest. The first two
 * share their names and types with fields of Reservation.
 */
package com.selritix.Entity;

public class ReservationBytimeResponse implements BaseRequest {

	private String yysjd;
	private String yysjd_num;
	private String yysjd_sfyy;
	
	public String getYysjd_sfyy() {
		return yysjd_sfyy;
	}
	public void setYysjd_sfyy(String yysjd_sfyy) {
		this.yysjd_sfyy = yysjd_sfyy;
	}
	public String getYysjd() {
		return yysjd;
	}
	public void setYysjd(String yysjd) {
		this.yysjd = yysjd;
	}
	public String getYysjd_num() {
		return yysjd_num;
	}
	public void setYysjd_num(String yysjd_num) {
		this.yysjd_num = yysjd_num;
	}
	
}
