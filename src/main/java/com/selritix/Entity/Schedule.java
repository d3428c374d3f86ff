package com.selritix.Entity;

/**
 * SG0008 排班 request: the date window and paging of a doctor search, for one doctor (or one
 * hospital department, for a 总号) and its stop_treat_flag.
 */
public class Schedule extends RegDoctor {
	private String doctor_id;
	private String stop_treat_flag;
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getStop_treat_flag() {
		return stop_treat_flag;
	}
	public void setStop_treat_flag(String stop_treat_flag) {
		this.stop_treat_flag = stop_treat_flag;
	}
}
