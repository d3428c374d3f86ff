package com.selritix.Entity;

/**
 * SG0013 修改密码 request.
 */
public class EditPassword implements BaseRequest {
	private String login_name;
	private String login_password;
	private String login_newpassword;
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}
	public String getLogin_password() {
		return login_password;
	}
	public void setLogin_password(String login_password) {
		this.login_password = login_password;
	}
	public String getLogin_newpassword() {
		return login_newpassword;
	}
	public void setLogin_newpassword(String login_newpassword) {
		this.login_newpassword = login_newpassword;
	}
}
