package com.selritix.Entity;

/**
 * SG0006 医生详情: the doctor object of the reply, a doctor row with its introduction.
 */
public class RegDoctorDetailResponse extends RegDoctorResponse {
	private String doctor_introduction;
	public String getDoctor_introduction() {
		return doctor_introduction;
	}
	public void setDoctor_introduction(String doctor_introduction) {
		this.doctor_introduction = doctor_introduction;
	}
}
