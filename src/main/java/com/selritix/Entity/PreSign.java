package com.selritix.Entity;

/**
 * QY0004 (send the code) / QY0005 (pre-sign) request: who signs with which team, and for QY0005
 * the code QY0004 sent.
 */
public class PreSign extends TeamByIdcard {
	private String name;
	private String phone;
	private String social_card;
	private String team_id;
	private String validate_code;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSocial_card() {
		return social_card;
	}
	public void setSocial_card(String social_card) {
		this.social_card = social_card;
	}
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getValidate_code() {
		return validate_code;
	}
	public void setValidate_code(String validate_code) {
		this.validate_code = validate_code;
	}
}
