/*
 * Carries one chat message as String properties of a BaseRequest: its content, content_id,
 * answer_type, doctor_id, member number and access token.
 */
package com.selritix.Entity;

public class SendChatRequest implements BaseRequest {
	
	private String access_token;
	/**
	 * content_id has the same name and type as the field in PostMessagePhotos, so one value can be
	 * set on both requests.
	 */
	private String content_id;
	private String content;
	/**
	 * answer_type is free text; nothing here limits it to a fixed set of values.
	 */
	private String answer_type;
	private String doctor_id;
	private String member_num;
	
	public String getAnswer_type() {
		return answer_type;
	}
	public void setAnswer_type(String answer_type) {
		this.answer_type = answer_type;
	}
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
