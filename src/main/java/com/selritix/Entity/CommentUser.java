package com.selritix.Entity;

/**
 * Save or update request for a review. It has the same fields as the save part of CommentResponse,
 * so a change to one usually belongs in the other.
 */
public class CommentUser implements BaseRequest {

    /**
    *
     * 58.保存及更新医生评价
     *     .        doctor_id	|String|> 是否必填= 是//	医生编号	例如：doctor_id=9918
     *     .        hospital_id	|String|> 是否必填= 是//	医院编号	例如：hospital_id=33
     *     .        member_num	|String|> 是否必填= 是//	会员编号	例如：member_num=0
     *     .        schedule_date	|String|> 是否必填= 是//	挂号时间(yyyy-mm-dd)	例如：schedule_date=2018-02-29
     *     .        schedule_ghxh	|String|> 是否必填= 是//	挂号序号	例如：schedule_ghxh=30
     *     .        doc_review	|String|> 是否必填= 是//	医生评论内容
     *     .        hos_review	|String|> 是否必填= 是//	医院评论内容
     *     .        hide_name	|String|> 是否必填= 是//	是否匿名评论	例如：hide_name=0  否   hide_name=1  是
     *
    * */



    private  String type;
    /**
     * With type "hos", this holds the institution number.
     */
    private  String doctor_id;//	医生编号/机构编号	是
    private  String hospital_id;//	医院编号	是
    private  String member_num;//	会员编号	是
    /**
     * Use the yyyy-mm-dd string as given in the doctor's schedule; this class does not check it.
     */
    private  String schedule_date;//	挂号时间(yyyy-mm-dd)	是
    private  String schedule_ghxh;//	挂号序号	是
    private  String doc_review;//	医生评论内容	是
    private  String hos_review;//	医院评论内容	是
    /**
     * "0" shows the reviewer's name and "1" hides it.
     */
    private  String hide_name;//	是否匿名评论	是

    public  String getType() {  return type;   }
    public  void setType(String type) {  this.type = type ;  }
    public  String getHospital_id() {  return hospital_id;   }
    public  void setHospital_id(String hospital_id) {  this.hospital_id = hospital_id ;  }
    public  String getMember_num() {  return member_num;   }
    public  void setMember_num(String member_num) {  this.member_num = member_num ;  }
    public  String getSchedule_date() {  return schedule_date;   }
    public  void setSchedule_date(String schedule_date) {  this.schedule_date = schedule_date ;  }
    public  String getSchedule_ghxh() {  return schedule_ghxh;   }
    public  void setSchedule_ghxh(String schedule_ghxh) {  this.schedule_ghxh = schedule_ghxh ;  }
    public  String getDoctor_id() {  return doctor_id;   }
    public  void setDoctor_id(String doctor_id) {  this.doctor_id = doctor_id ;  }
    public  String getHos_review() {  return hos_review;   }
    public  void setHos_review(String hos_review) {  this.hos_review = hos_review ;  }
    public  String getDoc_review() {  return doc_review;   }
    public  void setDoc_review(String doc_review) {  this.doc_review = doc_review ;  }
    public  String getHide_name() {  return hide_name;   }
    public  void setHide_name(String hide_name) {  this.hide_name = hide_name ;  }


}
