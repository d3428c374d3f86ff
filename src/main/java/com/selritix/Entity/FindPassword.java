package com.selritix.Entity;

/**
 * SG0014 找回密码 request.
 */
public class FindPassword implements BaseRequest {
	private String login_name;
	private String phone;
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
}
