/*
 * Carries the filters of a department lookup, hospital_id, resources_type and department_name, as
 * a BaseRequest.
 */
package com.selritix.Entity;

/*获取科室*/
public class RegDepartment implements BaseRequest {

	/**
	 * This is a boxed Integer that is null when unset, so unboxing it to int before it is set
	 * throws NullPointerException. RegDoctor keeps hospital_id as a String instead.
	 */
	private Integer hospital_id;
	private String resources_type;
	private String department_name;
	
	public Integer getHospital_id() {
		return hospital_id;
	}

	public void setHospital_id(Integer hospital_id) {
		this.hospital_id = hospital_id;
	}

	public String getResources_type() {
		return resources_type;
	}

	public void setResources_type(String resources_type) {
		this.resources_type = resources_type;
	}

	public String getDepartment_name() {
		return department_name;
	}

	public void setDepartment_name(String department_name) {
		this.department_name = department_name;
	}

}
