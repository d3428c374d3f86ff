package com.selritix.Entity;

/**
 * Despite the name, this holds the parameters of two calls: the review list query and the review
 * save or update. Fields of the call not being made stay null. type picks a doctor ("doc") or
 * institution ("hos") review and defaults to doc.
 */
public class CommentResponse implements BaseRequest {

    /**
     * 50.获取医生评价列表
     * 58.保存及更新医生评价
     */

    /**
    *
     *  评论类型: doc 为 医生评论   hos 为 机构评论 默认为  doc 医生评论
     *     .        doctor_id	|String|> 是否必填= 是//	医生编号/机构编号	例如：doctor_id=9918
     *     .        hospital_id	|String|> 是否必填= 是//	医院编号	例如：hospital_id=33
     *     .        member_num	|String|> 是否必填= 是//	会员编号	用户标识进行加密
     *     .        schedule_date	|String| from 医生信息获取时间获取 //	挂号时间(yyyy-mm-dd)	例如：schedule_date=2018-02-29
     *     .        schedule_ghxh	|String| from 医生信息获取排班编号获取// 挂号序号	例如：schedule_ghxh=30
     *     .        doc_review	|String|> 是否必填= 是//	医生评论内容
     *     .        hos_review	|String|> 是否必填= 是//	医院评论内容
     *     .        hide_name	|String|> 是否必填= 是//	是否匿名评论	例如：hide_name=0  否   hide_name=1  是
     *

    * */

    private  String type;
    /**
     * When type is "hos", this carries the institution number instead of a doctor number.
     */
    private  String doctor_id;//	医生编号/机构编号	是
    private  String hospital_id;//	医院编号	是
    private  String member_num;//	会员编号	是
    /**
     * Take schedule_date and schedule_ghxh from the same schedule entry of the doctor info, so
     * both refer to one registration.
     */
    private  String schedule_date;//	挂号时间(yyyy-mm-dd)	是
    private  String schedule_ghxh;//	挂号序号	是
    private  String doc_review;//	医生评论内容	是
    private  String hos_review;//	医院评论内容	是
    /**
     * Send "1" to hide the reviewer's name and "0" to show it.
     */
    private  String hide_name;//	是否匿名评论	是
    /**
     * 50.获取医生评价列表 查询参数
     *  分页	page_index 页码 默认 1	page_size 每页码数 默认 10
     *     .  查询参数 eval_begtime 评论内容中医生回复的开始时间(yyyy-mm-dd)
     *     .   eval_endtime 评论内容中医生回复的结束时间(yyyy-mm-dd)	pj_status 是否评论 0 未评论 1 已评论  必传
     *     .       recheck 是否追评 (默认 0) 	seqid 评论id(默认空)	type doc 医生评论 hos 机构评论 （默认 doc 医生 ，机构 hos ）
     */
    private  String pj_status;//	是否评论 0 未评论 1 已评论
    /**
     * Send "0" unless asking for follow-up reviews; seqid may stay null.
     */
    private  String recheck;//	是否追评
    private  String seqid;//	评论id
    /**
     * These bounds apply to the time of the doctor's reply, not to when the review was written.
     * Both use the yyyy-mm-dd form.
     */
    private  String eval_begtime;//	评价开始时间
    private  String eval_endtime;	//评价结束时间
    /**
     * Pages start at 1 and the size defaults to 10. Page "3" therefore covers items 21 to 30.
     */
    private  String page_index;	//页码
    private  String page_size;	//每页码数
    public  String getType() {  return type;   }
    public  void setType(String type) {  this.type = type ;  }
    public  String getSeqid() {  return seqid;   }
    public  void setSeqid(String seqid) {  this.seqid = seqid ;  }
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
    public  String getRecheck() {  return recheck;}
    public  void setRecheck(String recheck) {
        this.recheck = recheck ;
    }
    public  String getPj_status() {
        return pj_status;
    }
    public  void setPj_status(String pj_status) {
        this.pj_status = pj_status ;
    }
    public  String getEval_begtime() {
        return eval_begtime;
    }
    public  void setEval_begtime(String eval_begtime) {
        this.eval_begtime = eval_begtime ;
    }
    public  String getEval_endtime() {
        return eval_endtime;
    }
    public  void setEval_endtime(String eval_endtime) {
        this.eval_endtime = eval_endtime ;
    }
    public  String getPage_index() {
        return page_index;
    }
    public  void setPage_index(String page_index) {
        this.page_index = page_index ;
    }
    public  String getPage_size() {
        return page_size;
    }
    public  void setPage_size(String page_size) {
        this.page_size = page_size ;
    }

}
