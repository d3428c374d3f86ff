/*
 * Holds the fields of a question posted to a doctor as plain String properties with paired getters
 * and setters, and is typed as a BaseRequest. Nothing is validated or converted: every value stays
 * null until its setter is called, and each getter hands back exactly what was set.
 */
package com.selritix.Entity;

public class Message implements BaseRequest {
	
	private String access_token;
	/**
	 * The flags is_anonymity and is_public are Strings rather than booleans, so any true or false
	 * meaning depends on the text the caller puts in them.
	 */
	private String is_anonymity;
	private String is_public;
	private String zdepartment_id;
	private String sym_code;
	private String question_title;
	private String question_content;
	private String doctor_id;
	/**
	 * This is a single String, not a list, unlike the photos list carried by PostMessagePhotos.
	 */
	private String photo;
	private String member_num;
	
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getIs_anonymity() {
		return is_anonymity;
	}
	public void setIs_anonymity(String is_anonymity) {
		this.is_anonymity = is_anonymity;
	}
	public String getIs_public() {
		return is_public;
	}
	public void setIs_public(String is_public) {
		this.is_public = is_public;
	}
	public String getZdepartment_id() {
		return zdepartment_id;
	}
	public void setZdepartment_id(String zdepartment_id) {
		this.zdepartment_id = zdepartment_id;
	}
	public String getSym_code() {
		return sym_code;
	}
	public void setSym_code(String sym_code) {
		this.sym_code = sym_code;
	}
	public String getQuestion_title() {
		return question_title;
	}
	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}
	public String getQuestion_content() {
		return question_content;
	}
	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
