package com.selritix.Entity;

/**
 * 会员信息.
 */
public class UserMemberInfoResponse {
	private String member_num;
	private String name;
	private String idcard;
	private String treatment_card;
	private String phone;
	private String address;
	private String email;
	public String getMember_num() {
		return member_num;
	}
	public void setMember_num(String member_num) {
		this.member_num = member_num;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIdcard() {
		return idcard;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getTreatment_card() {
		return treatment_card;
	}
	public void setTreatment_card(String treatment_card) {
		this.treatment_card = treatment_card;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
