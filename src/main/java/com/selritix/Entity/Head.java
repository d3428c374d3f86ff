package com.selritix.Entity;

/**
 * head of a request envelope.
 */
public class Head {
	/** Settings: the service account that each request's head carries, "test" / "123" without them. */
	public static final String SERVICE_USERID = "selritix.service.userid";
	public static final String SERVICE_PASSWORD = "selritix.service.password";

	private String userid;
	private String password;
	private String trans_no;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getTrans_no() {
		return trans_no;
	}
	public void setTrans_no(String trans_no) {
		this.trans_no = trans_no;
	}
}
