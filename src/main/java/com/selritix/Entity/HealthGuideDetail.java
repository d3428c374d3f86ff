/*
 * Holds column_id and notice_id strings; their underscored getters give default JSON keys equal to
 * the field names, so no annotations are needed.
 */
package com.selritix.Entity;

public class HealthGuideDetail implements BaseRequest{
	private String column_id;
	private String notice_id;
	
	public String getColumn_id() {
		return column_id;
	}
	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}
	public String getNotice_id() {
		return notice_id;
	}
	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}
	
	
}
