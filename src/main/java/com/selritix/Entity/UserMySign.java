package com.selritix.Entity;

/**
 * HY0005 我的签约 request; deal_state "3" = signed teams only.
 */
public class UserMySign implements BaseRequest {
	private String member_num;
	private String access_token;
	private String deal_state;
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
	public String getDeal_state() {
		return deal_state;
	}
	public void setDeal_state(String deal_state) {
		this.deal_state = deal_state;
	}
}
