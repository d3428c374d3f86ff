package com.selritix.Entity;

/**
 * QY0001 / QY0002 / QY0006 团队: one row of teams.team (or the team object).
 */
public class TeamResponse {
	private String team_id;
	private String team_name;
	private String hospital_id;
	private String hospital_name;
	private String hospital_level;
	private String signed_num;
	private String create_time;
	private String remark;
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getTeam_name() {
		return team_name;
	}
	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}
	public String getHospital_id() {
		return hospital_id;
	}
	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
	public String getHospital_level() {
		return hospital_level;
	}
	public void setHospital_level(String hospital_level) {
		this.hospital_level = hospital_level;
	}
	public String getSigned_num() {
		return signed_num;
	}
	public void setSigned_num(String signed_num) {
		this.signed_num = signed_num;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
