package com.selritix.Entity;

/**
 * HY0005 我的签约: one row of teams.team, a sign request (as QY0007 lists them) with its team id
 * and the team's creation time. deal_state 0-5 (see MySignAdapter).
 */
public class UserMySignResponse extends GetprogressResponse {
	private String team_id;
	private String create_time;
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
