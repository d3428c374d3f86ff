/*
 * Holds one system message record as plain String properties with no checks or derived values: its
 * content, title, type name, send time, message id, sender type and sender id, plus two counters.
 * It implements BaseRequest, so it can sit in the request slot of group2 beside a Head.
 */
package com.selritix.Entity;

public class SysMessageResponse implements BaseRequest{
	private String msg_content;
	/**
	 * total_count and current_count are Strings, so a caller must parse them before comparing or
	 * adding them, and a null or non-numeric value is stored unchanged.
	 */
	private String total_count;
	private String current_count;
	private String msg_id;
	private String msg_type_name;
	private String msg_title;
	private String msg_send_time;
	/**
	 * The sender is described by two separate fields, sender_type and sender_id, which are set
	 * independently.
	 */
	private String sender_type;
	private String sender_id;
	public String getMsg_content() {
		return msg_content;
	}
	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}
	public String getTotal_count() {
		return total_count;
	}
	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
	public String getCurrent_count() {
		return current_count;
	}
	public void setCurrent_count(String current_count) {
		this.current_count = current_count;
	}
	public String getMsg_id() {
		return msg_id;
	}
	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}
	public String getMsg_type_name() {
		return msg_type_name;
	}
	public void setMsg_type_name(String msg_type_name) {
		this.msg_type_name = msg_type_name;
	}
	public String getMsg_title() {
		return msg_title;
	}
	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}
	public String getMsg_send_time() {
		return msg_send_time;
	}
	public void setMsg_send_time(String msg_send_time) {
		this.msg_send_time = msg_send_time;
	}
	public String getSender_type() {
		return sender_type;
	}
	public void setSender_type(String sender_type) {
		this.sender_type = sender_type;
	}
	public String getSender_id() {
		return sender_id;
	}
	public void setSender_id(String sender_id) {
		this.sender_id = sender_id;
	}
	
}
