/*
 * Holds a system message as nine String properties with plain getters and setters: ids, type,
 * title, content, send time, sender id and two picture fields.
 */
package com.selritix.Entity;

/**
 * It does not implement BaseRequest, and unlike MsgItem it has no JSON factory, so callers fill it
 * one field at a time.
 */
public class SysMessageEntity {
	private String msg_id;
	private String type;
	private String msg_title;
	private String msg_content;
	/**
	 * msg_send_time is text, not a Date as in MsgItem, so sorting by it compares characters rather
	 * than points in time.
	 */
	private String msg_send_time;
	private String doc_id;
	private String sender_id;
	private String sender_pic;
	private String doctor_photo;
	
	public String getDoctor_photo() {
		return doctor_photo;
	}
	public void setDoctor_photo(String doctor_photo) {
		this.doctor_photo = doctor_photo;
	}
	public String getSender_pic() {
		return sender_pic;
	}
	public void setSender_pic(String sender_pic) {
		this.sender_pic = sender_pic;
	}
	public String getDoc_id() {
		return doc_id;
	}
	public void setDoc_id(String doc_id) {
		this.doc_id = doc_id;
	}
	public String getMsg_title() {
		return msg_title;
	}
	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getMsg_content() {
		return msg_content;
	}
	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}
	public String getMsg_send_time() {
		return msg_send_time;
	}
	public void setMsg_send_time(String msg_send_time) {
		this.msg_send_time = msg_send_time;
	}
	public String getSender_id() {
		return sender_id;
	}
	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}
}
