package com.selritix.Entity;

/**
 * SG0012 登录 reply: the member's details, saved as the user.* properties.
 */
public class UserMemberResponse {
	private String member_num;
	private String access_token;
	private String login_name;
	private String name;
	private String idcard;
	private String phone;
	private String address;
	private String email;
	private String treatment_card;
	private String mysign_num;
	private String myreg_num;
	private String myfavour_num;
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
	public String getLogin_name() {
		return login_name;
	}
	public void setLogin_name(String login_name) {
		this.login_name = login_name;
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
	public String getTreatment_card() {
		return treatment_card;
	}
	public void setTreatment_card(String treatment_card) {
		this.treatment_card = treatment_card;
	}
	public String getMysign_num() {
		return mysign_num;
	}
	public void setMysign_num(String mysign_num) {
		this.mysign_num = mysign_num;
	}
	public String getMyreg_num() {
		return myreg_num;
	}
	public void setMyreg_num(String myreg_num) {
		this.myreg_num = myreg_num;
	}
	public String getMyfavour_num() {
		return myfavour_num;
	}
	public void setMyfavour_num(String myfavour_num) {
		this.myfavour_num = myfavour_num;
	}
}
