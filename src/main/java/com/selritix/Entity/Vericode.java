package com.selritix.Entity;

/**
 * QY0008 进度查询验证码 request: the ID card and the mobile the code goes to.
 */
public class Vericode extends TeamByIdcard {
	private String mobile;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
