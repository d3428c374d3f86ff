/*
 * Holds the parameters for fetching a question-and-answer list together with the fields of each
 * returned entry, so one object serves as both the request and a response row. Every member is a
 * plain field with a getter and setter, with no validation or derived values, and an unset field
 * stays null. Identifiers, sort order and answer type are strings, while create_time is the only
 * java.util.Date.
 */
package com.selritix.Entity;

import java.util.Date;

/**
 * 46.获取提问列表实体+返回的提醒
 *
 */
public class ChatList implements BaseRequest {
   /**
    * doctor_id and member_num are marked required, but nothing in this class checks that they are
    * set before the object is used.
    */
   private  String doctor_id;  //	医生编号	必须	 9914
    private  String member_num; //	用户编号	必须 	 0
    private  Date create_time;  //创建时间 	必须
    /**
     * Documented values are date or count. The setter stores any string as given, so an unknown
     * value is not rejected here.
     */
    private  String order;  //排序 date/count  为空默认按照 提交的问题时间排序

   // 回参
   private  String ans_id; //问答编号
    private  String content;// 问题内容
    /**
     * parent_ans_id and answer_type are filled only for replies, so in a returned row a null
     * parent_ans_id marks a top-level question.
     */
    private  String parent_ans_id;  //	父问答编号 回复有值
    private  String answer_type;  //问答类型20:医生提问 10：患者提问  回复有值
    /**
     * Both counts arrive as strings, so a caller must parse them before doing any arithmetic.
     */
    private  String current_count;  //当前页数量
    private  String total_count;  //总条数
    private  String content_id; //文章编号
    private  String doctor_photo; //医生头像
    public  String getDoctor_photo() {  return doctor_photo;   }
    public  void setDoctor_photo(String doctor_photo) {  this.doctor_photo = doctor_photo ;  }
    public  String getTotal_count() {  return total_count;   }
    public  void setTotal_count(String total_count) {  this.total_count = total_count ;  }
    public  String getCurrent_count() {  return current_count;   }
    public  void setCurrent_count(String current_count) {  this.current_count = current_count ;  }
    public  String getContent_id() {  return content_id;   }
    public  void setContent_id(String content_id) {  this.content_id = content_id ;  }
    public  String getAns_id() {  return ans_id;   }
    public  void setAns_id(String ans_id) {  this.ans_id = ans_id ;  }
    public  String getContent() {  return content;   }
    public  void setContent(String content) {  this.content = content ;  }
    public  String getParent_ans_id() {  return parent_ans_id;   }
    public  void setParent_ans_id(String parent_ans_id) {  this.parent_ans_id = parent_ans_id ;  }
    public  String getAnswer_type() {  return answer_type;   }
    public  void setAnswer_type(String answer_type) {  this.answer_type = answer_type ;  }

    public  String getDoctor_id() {  return doctor_id;   }
    public  void setDoctor_id(String doctor_id) {  this.doctor_id = doctor_id ;  }
    public  String getMember_num() {  return member_num;   }
    public  void setMember_num(String member_num) {  this.member_num = member_num ;  }
    public  Date getCreate_time() {  return create_time;   }
    public  void setCreate_time(Date create_time) {  this.create_time = create_time ;  }
    public  String getOrder() {  return order;   }
    public  void setOrder(String order) {  this.order = order ;  }




}
