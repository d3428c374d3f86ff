/*
 * Filter and paging parameters for a message list: doctor_id, person_type, member_num,
 * question_title, page_index and page_size. All are Strings with plain accessors and no defaults.
 */
package com.selritix.Entity;

public class ChartMsgListRequest implements BaseRequest{
	private String doctor_id;
	private String person_type;
	private String member_num;
	private String question_title;
	/**
	 * Paging values are text, and nothing here checks that they are numeric or positive, so "0",
	 * "" or "abc" pass through unchanged to whatever reads them.
	 */
	private String page_index;
	private String page_size;
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getPerson_type() {
		return person_type;
	}
	public void setPerson_type(String person_type) {
		this.person_type = person_type;
	}
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getQuestion_title() {
		return question_title;
	}
	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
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
