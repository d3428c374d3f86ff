/*
 * Bundles an access_token with doctor_id, member_num and a question's title and content, all
 * Strings set and read unchanged.
 */
package com.selritix.Entity;

public class ChatDetail implements BaseRequest {
	/**
	 * The token is a field of this body object, not of the Head that BaseJsonConstr builds, so
	 * serializing this object writes the token out together with the question.
	 */
	private String access_token;
	private String doctor_id;
	private String member_num;
	private String question_title;
	private String question_content;
	
	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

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

	public String getQuestion_title() {
		return question_title;
	}

	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

}
