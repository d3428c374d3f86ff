/*
 * Pairs a member number with a doctor ID, plus an access token, as the parameters for saving or
 * removing a doctor from a member's list. All three fields are strings that are not checked here.
 */
package com.selritix.Entity;

public class CollectionDoctor implements BaseRequest {
    private  String member_num;   //	患者编号	必传
    private  String doctor_id;    //	医生编号	必传
    private  String access_token;    //	访问令牌 	必传 只有收藏和取消收藏
    public  String getMember_num() {  return member_num;   }
    public  void setMember_num(String member_num) {  this.member_num = member_num ;  }

    public  String getAccess_token() {  return access_token;   }
    public  void setAccess_token(String access_token) {  this.access_token = access_token ;  }

    public  String getDoctor_id() {  return doctor_id;   }
    public  void setDoctor_id(String doctor_id) {  this.doctor_id = doctor_id ;  }



}
