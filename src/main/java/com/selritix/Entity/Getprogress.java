package com.selritix.Entity;

/**
 * QY0007 签约进度 request: the ID card, the mobile and the code QY0008 sent to it.
 */
public class Getprogress extends Vericode {
	private String vali_code;
	public String getVali_code() {
		return vali_code;
	}
	public void setVali_code(String vali_code) {
		this.vali_code = vali_code;
	}
}
