/*
 * Carries two String filters for a hospital lookup, resources_type and hospital_name, as a
 * BaseRequest; a filter that was never set reads back as null.
 */
package com.selritix.Entity;

/*获取预约号源医院*/
public class RegHospital implements BaseRequest{

	private String resources_type;
	private String hospital_name;
	
	public String getResources_type() {
		return resources_type;
	}

	public void setResources_type(String resources_type) {
		this.resources_type = resources_type;
	}

	public String getHospital_name() {
		return hospital_name;
	}

	public void setHospital_name(String hospital_name) {
		this.hospital_name = hospital_name;
	}
}
