/*
 * Pairs member_num with access_token as plain Strings; implementing BaseRequest lets it be wrapped
 * in group2 with a Head.
 */
package com.selritix.Entity;

public class UserMemberInfo implements BaseRequest{
	private String member_num;
	/**
	 * Stored as given, with no validation or expiry check.
	 */
	private String access_token;
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
}
