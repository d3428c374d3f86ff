/*
 * One entry of a message list: the content and its id, the title, creation time, doctor id and
 * photo, member number and patient name. Each entry also repeats page_index and page_size. Every
 * field is a String with plain accessors and no validation.
 */
package com.selritix.Entity;

public class ChartMsgListResponse implements BaseRequest{
	private String content;// 问题内容
	/**
	 * Creation time is text; sorting entries by it as Strings works only if every value has the
	 * same fixed-width format.
	 */
	private String crt_time;// 时间
	/**
	 * doctor_id, member_num and question_title share their names with ChartMsgListRequest, so a
	 * request's filters can be compared with each entry field by field.
	 */
	private String doctor_id;
	private String content_id;// 问题ID
	private String question_title;// 问题标题
	private String member_num;// 就诊卡
	private String name;// 患者姓名
	private String page_index;// 页数
	private String page_size;// 页大小
	/**
	 * doctor_photo is declared last but its accessors come first; accessors bind by name, so their
	 * order has no effect.
	 */
	private String doctor_photo;
	public String getDoctor_photo() {
		return doctor_photo;
	}
	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCrt_time() {
		return crt_time;
	}
	public void setCrt_time(String crt_time) {
		this.crt_time = crt_time;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}
	public String getContent_id() {
		return content_id;
	}
	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}
	public String getQuestion_title() {
		return question_title;
	}
	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
