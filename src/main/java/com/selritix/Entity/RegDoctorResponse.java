package com.selritix.Entity;

/**
 * SG0005 / SG0007 / QY0003 医生: one row of doctors.doctor. doctor_general "Y" = 总号 (schedules only); sfcz / doctor_sfzz "Y" = 有详细介绍 / 队长.
 */
public class RegDoctorResponse {
	private String doctor_id;
	private String doctor_name;
	private String doctor_title;
	private String doctor_photo;
	private String department_id;
	private String department_name;
	private String hospital_id;
	private String hospital_name;
	private String doctor_general;
	private String sfcz;
	private String doctor_sfzz;
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}
	public String getDoctor_title() {
		return doctor_title;
	}
	public void setDoctor_title(String doctor_title) {
		this.doctor_title = doctor_title;
	}
	public String getDoctor_photo() {
		return doctor_photo;
	}
	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}
	public String getDepartment_id() {
		return department_id;
	}
	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
	}
	public String getDepartment_name() {
		return department_name;
	}
	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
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
	public String getDoctor_general() {
		return doctor_general;
	}
	public void setDoctor_general(String doctor_general) {
		this.doctor_general = doctor_general;
	}
	public String getSfcz() {
		return sfcz;
	}
	public void setSfcz(String sfcz) {
		this.sfcz = sfcz;
	}
	public String getDoctor_sfzz() {
		return doctor_sfzz;
	}
	public void setDoctor_sfzz(String doctor_sfzz) {
		this.doctor_sfzz = doctor_sfzz;
	}
}
