package com.selritix.Entity;

/**
 * QY0002 the teams of an ID card.
 */
public class TeamByIdcard implements BaseRequest {
	private String idcard;
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
}
