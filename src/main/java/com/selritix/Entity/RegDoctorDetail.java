package com.selritix.Entity;

/**
 * SG0006 医生详情 request.
 */
public class RegDoctorDetail implements BaseRequest {
	private String doctor_id;
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
}
