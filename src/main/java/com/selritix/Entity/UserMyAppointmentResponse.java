/*
 * Describes one appointment record as a flat set of String properties with no logic. It covers the
 * registration entry (qhyzm, pjzt, reg_time), the schedule slot (schedule_num, schedule_date,
 * out_time, schedule_ghxh, yysjd), the hospital, department and doctor, and three fees. Because it
 * implements BaseRequest, it can also be placed in group2. Accessor order differs from field order
 * in places, for example res_type comes last, and this has no effect on behavior.
 */
package com.selritix.Entity;

public class UserMyAppointmentResponse implements BaseRequest{
	/**
	 * These three values are kept exactly as received; their meaning is not interpreted anywhere
	 * in this class.
	 */
	private String qhyzm;
	private String pjzt;
	private String reg_time;
	
	/**
	 * schedule_date and schedule_ghxh have the same names as the fields of UserMyCheckout, so they
	 * can be copied straight into a checkout object for the same appointment.
	 */
	private String schedule_num;
	private String schedule_date;
	private String out_time;

	/**
	 * Each hospital, department and doctor is held as an id and name pair, and the two halves are
	 * set separately, so nothing keeps them consistent.
	 */
	private String hospital_id;
	private String hospital_name;
	private String department_id;
	private String department_name;
	private String doctor_id;
	private String doctor_name;
	private String doctor_title;
	private String doctor_photo;
	/**
	 * The three fees are Strings, so summing them, for example reg_fee "5" plus clinic_fee "10",
	 * needs parsing first, and a null or non-numeric value would make that parse fail.
	 */
	private String reg_fee;
	private String clinic_fee;
	private String online_fee;
	/**
	 * res_type has the same name as the field in UserMyAppointment, so a query's type can be
	 * compared with the type of each returned record.
	 */
	private String res_type;
	private String schedule_ghxh;
	private String yysjd;
	public String getQhyzm() {
		return qhyzm;
	}
	public void setQhyzm(String qhyzm) {
		this.qhyzm = qhyzm;
	}
	public String getPjzt() {
		return pjzt;
	}
	public void setPjzt(String pjzt) {
		this.pjzt = pjzt;
	}
	public String getReg_time() {
		return reg_time;
	}
	public void setReg_time(String reg_time) {
		this.reg_time = reg_time;
	}
	public String getSchedule_num() {
		return schedule_num;
	}
	public void setSchedule_num(String schedule_num) {
		this.schedule_num = schedule_num;
	}
	public String getSchedule_date() {
		return schedule_date;
	}
	public void setSchedule_date(String schedule_date) {
		this.schedule_date = schedule_date;
	}
	public String getOut_time() {
		return out_time;
	}
	public void setOut_time(String out_time) {
		this.out_time = out_time;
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
	public String getReg_fee() {
		return reg_fee;
	}
	public void setReg_fee(String reg_fee) {
		this.reg_fee = reg_fee;
	}
	public String getClinic_fee() {
		return clinic_fee;
	}
	public void setClinic_fee(String clinic_fee) {
		this.clinic_fee = clinic_fee;
	}
	public String getOnline_fee() {
		return online_fee;
	}
	public void setOnline_fee(String online_fee) {
		this.online_fee = online_fee;
	}
	public String getSchedule_ghxh() {
		return schedule_ghxh;
	}
	public void setSchedule_ghxh(String schedule_ghxh) {
		this.schedule_ghxh = schedule_ghxh;
	}
	public String getYysjd() {
		return yysjd;
	}
	public void setYysjd(String yysjd) {
		this.yysjd = yysjd;
	}
	public String getRes_type() {
		return res_type;
	}
	public void setRes_type(String res_type) {
		this.res_type = res_type;
	}
}
