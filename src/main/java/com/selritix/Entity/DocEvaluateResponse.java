package com.selritix.Entity;

/**
 * PJ0003 评价: one row of eval_list.eval. type 1 好评 / 2 中评 / 3 差评; hide_name 2 = show the name.
 */
public class DocEvaluateResponse {
	private String hide_name;
	private String name;
	private String type;
	private String create_time;
	private String doc_review;
	private String schedule_date;
	private String member_photo;
	public String getHide_name() {
		return hide_name;
	}
	public void setHide_name(String hide_name) {
		this.hide_name = hide_name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getDoc_review() {
		return doc_review;
	}
	public void setDoc_review(String doc_review) {
		this.doc_review = doc_review;
	}
	public String getSchedule_date() {
		return schedule_date;
	}
	public void setSchedule_date(String schedule_date) {
		this.schedule_date = schedule_date;
	}
	public String getMember_photo() {
		return member_photo;
	}
	public void setMember_photo(String member_photo) {
		this.member_photo = member_photo;
	}
}
