package com.selritix.Entity;

/**
 * QY0007 签约进度: one row of teams.team. deal_state 0-3 (see SignProgressListAdapter).
 */
public class GetprogressResponse {
	private String team_name;
	private String hospital_name;
	private String chief_emp;
	private String apply_time;
	private String deal_state;
	public String getTeam_name() {
		return team_name;
	}
	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public String getChief_emp() {
		return chief_emp;
	}
	public void setChief_emp(String chief_emp) {
		this.chief_emp = chief_emp;
	}
	public String getApply_time() {
		return apply_time;
	}
	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
	public String getDeal_state() {
		return deal_state;
	}
	public void setDeal_state(String deal_state) {
		this.deal_state = deal_state;
	}
}
