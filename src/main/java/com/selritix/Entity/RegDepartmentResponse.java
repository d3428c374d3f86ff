package com.selritix.Entity;

/**
 * SG0003 科室: one row of departments.department.
 */
public class RegDepartmentResponse {
	private String department_id;
	private String department_name;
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
}
