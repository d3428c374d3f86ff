/*
 * Holds VERSION and DOWNURL Strings. Unlike the other classes here, it does not implement
 * BaseRequest, so it cannot be put in group2.
 */
package com.selritix.Entity;

public class VersionResponse {
	private String VERSION;
	private String DOWNURL;
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public String getDOWNURL() {
		return DOWNURL;
	}
	public void setDOWNURL(String dOWNURL) {
		DOWNURL = dOWNURL;
	}
}
