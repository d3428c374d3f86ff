/*
 * Carries the filters of a lookup of doctors with appointment slots as Strings on a BaseRequest:
 * hospital and department ids, doctor name, resources_type, paging and a schedule date range.
 */
package com.selritix.Entity;

/*获取预约号源医生*/
public class RegDoctor implements BaseRequest {

	/**
	 * hospital_id is a String here, while RegDepartment holds it as an Integer, so moving a value
	 * between the two needs a conversion.
	 */
	private String hospital_id;
	private String zdepartment_id;
	private String department_id;
	private String doctor_name;
	private String resources_type;
	/**
	 * The paging values are text, as in MyCollectionDoctor, and no range or default is applied.
	 */
	private String page_index;
	private String page_size;
	/**
	 * The begin and end dates are free text; nothing here checks their format or that the begin
	 * date comes before the end date.
	 */
	private String schedule_begdate;
	private String schedule_enddate;
	
	public String getSchedule_begdate() {
		return schedule_begdate;
	}

	public void setSchedule_begdate(String schedule_begdate) {
		this.schedule_begdate = schedule_begdate;
	}

	public String getSchedule_enddate() {
		return schedule_enddate;
	}

	public void setSchedule_enddate(String schedule_enddate) {
		this.schedule_enddate = schedule_enddate;
	}

	public String getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(String hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getZdepartment_id() {
		return zdepartment_id;
	}

	public void setZdepartment_id(String zdepartment_id) {
		this.zdepartment_id = zdepartment_id;
	}

	public String getDepartment_id() {
		return department_id;
	}

	public void setDepartment_id(String department_id) {
		this.department_id = department_id;
	}

	public String getDoctor_name() {
		return doctor_name;
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getResources_type() {
		return resources_type;
	}

	public void setResources_type(String resources_type) {
		this.resources_type = resources_type;
	}

	public String getPage_index() {
		return page_index;
	}

	public void setPage_index(String page_index) {
		this.page_index = page_index;
	}

	public String getPage_size() {
		return page_size;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

}
