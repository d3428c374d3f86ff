/*
 * Holds one schedule entry as twenty-two String properties with plain getters and setters and no
 * checks. They cover counts, the schedule number and date, hospital, department and doctor
 * details, times, fees and a stop flag.
 */
package com.selritix.Entity;

public class ScheduleResponse implements BaseRequest {

	/**
	 * num, current_count, total_count and last_num are text, so comparing or summing them needs
	 * parsing first. Compared as Strings, "10" sorts before "9".
	 */
	private String num;
	private String current_count;
	private String total_count;
    private String last_num;
    /**
     * schedule_num has the same name and type as the field in ReservationBytime and Reservation,
     * so it can be passed to those requests without conversion.
     */
    private String schedule_num;
    private String schedule_date;
    /**
     * hospital_id is a String, matching RegDoctor but not RegDepartment, whose hospital_id is an
     * Integer.
     */
    private String hospital_id;
    private String hospital_name;
    private String department_id;
    private String department_name;
    private String doctor_id;
    private String doctor_name;
    private String doctor_photo;
    private String doctor_title;
    private String out_time;
    /**
     * The three fees are Strings. Joining clinic_fee "10" and reg_fee "5" with + gives "105", so
     * parse them to numbers before any arithmetic.
     */
    private String clinic_fee;
    private String online_fee;
    private String reg_fee;
    /**
     * The begin and end times are free text, with no check that the begin time comes before the
     * end time.
     */
    private String schedule_begtime;
    private String schedule_endtime;
    private String rated_num;
    /**
     * stop_treat_flag is a String, so its meaning depends on the exact text the caller compares it
     * against; an unset flag reads back as null.
     */
    private String stop_treat_flag;
    
    
	public String getReg_fee() {
		return reg_fee;
	}
	public void setReg_fee(String reg_fee) {
		this.reg_fee = reg_fee;
	}
	public String getTotal_count() {
		return total_count;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
	public String getCurrent_count() {
		return current_count;
	}
	public void setCurrent_count(String current_count) {
		this.current_count = current_count;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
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
	public String getDoctor_photo() {
		return doctor_photo;
	}
	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}
	public String getDoctor_title() {
		return doctor_title;
	}
	public void setDoctor_title(String doctor_title) {
		this.doctor_title = doctor_title;
	}
	public String getOut_time() {
		return out_time;
	}
	public void setOut_time(String out_time) {
		this.out_time = out_time;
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
	public String getSchedule_begtime() {
		return schedule_begtime;
	}
	public void setSchedule_begtime(String schedule_begtime) {
		this.schedule_begtime = schedule_begtime;
	}
	public String getSchedule_endtime() {
		return schedule_endtime;
	}
	public void setSchedule_endtime(String schedule_endtime) {
		this.schedule_endtime = schedule_endtime;
	}
	public String getRated_num() {
		return rated_num;
	}
	public void setRated_num(String rated_num) {
		this.rated_num = rated_num;
	}
	public String getLast_num() {
		return last_num;
	}
	public void setLast_num(String last_num) {
		this.last_num = last_num;
	}
	public String getStop_treat_flag() {
		return stop_treat_flag;
	}
	public void setStop_treat_flag(String stop_treat_flag) {
		this.stop_treat_flag = stop_treat_flag;
	}
    
    
}
