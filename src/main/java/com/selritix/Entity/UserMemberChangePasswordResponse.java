/*
 * Carries a single member_num String and implements BaseRequest so it can be wrapped in group2.
 */
package com.selritix.Entity;

public class UserMemberChangePasswordResponse implements BaseRequest{
	private String member_num;

	public String getMember_num() {
		return member_num;
	}

	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
}
