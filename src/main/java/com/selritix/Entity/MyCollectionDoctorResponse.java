package com.selritix.Entity;

/**
 * HY0003 我的收藏: one row of doctors.doctor, a doctor row with what the doctor is good at.
 */
public class MyCollectionDoctorResponse extends RegDoctorResponse {
	private String doctor_be_good_at;
	public String getDoctor_be_good_at() {
		return doctor_be_good_at;
	}
	public void setDoctor_be_good_at(String doctor_be_good_at) {
		this.doctor_be_good_at = doctor_be_good_at;
	}
}
