/*
 * Collects the parameters for querying doctor or hospital reviews. These cover who is reviewed
 * (doctor or institution ID and hospital ID), which visit (schedule date and sequence number), the
 * reviewing member, filters on review status, follow-up and anonymity, a reply date window, a
 * review ID, the review type and paging. All fourteen fields are strings with plain getters and
 * setters. Documented defaults, such as doc for type or 0 for recheck, are not applied in this
 * class, so an unset field is null.
 */
package com.selritix.Entity;

public class DocEvaluate implements BaseRequest {
    private String doctor_id;
    /**
     * eval_begtime and eval_endtime bound a date window. Neither is parsed here or checked for
     * order.
     */
    private String eval_begtime;
    private String eval_endtime;
    private String hide_name;//	查询参数 是否匿名
    private String hospital_id;
    private String member_num;
    /**
     * Paging values are strings. For example, page_index "3" with page_size "10" selects items 21
     * to 30 when pages start at 1.
     */
    private String page_index;
    private String page_size;
    /**
     * pj_status is marked required, but this class does not enforce it, so the caller must set it
     * to 0 or 1.
     */
    private String pj_status;//	查询参数 是否评论 0 未评论 1 已评论  必传
    private String recheck;//	查询参数 是否追评 (默认 0)
    private String schedule_date;
    private String schedule_ghxh;

    private String seqid;//	评论id(默认空)
    /**
     * type selects doc or hos, and any other string is stored as given.
     */
    private String type;//	doc 医生评论 hos 机构评论 （默认 doc 医生 ，机构 hos ）
    public String getDoctor_id() {
        return doctor_id;
    }
    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id ;
    }

    public String getEval_begtime() {
        return eval_begtime;
    }
    public void setEval_begtime(String eval_begtime) {
        this.eval_begtime = eval_begtime ;
    }

    public String getEval_endtime() {
        return eval_endtime;
    }
    public void setEval_endtime(String eval_endtime) {
        this.eval_endtime = eval_endtime ;
    }
    public String getHide_name() {
        return hide_name;
    }
    public void setHide_name(String hide_name) {
        this.hide_name = hide_name ;
    }
    public String getHospital_id() {
        return hospital_id;
    }
    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id ;
    }

    public String getMember_num() {
        return member_num;
    }
    public void setMember_num(String member_num) {
        this.member_num = member_num ;
    }
    public String getPage_index() {
        return page_index;
    }
    public void setPage_index(String page_index) {
        this.page_index = page_index ;
    }

    public String getPage_size() {
        return page_size;
    }
    public void setPage_size(String page_size) {
        this.page_size = page_size ;
    }
    public String getPj_status() {
        return pj_status;
    }
    public void setPj_status(String pj_status) {
        this.pj_status = pj_status ;
    }
    public String getRecheck() {
        return recheck;
    }
    public void setRecheck(String recheck) {
        this.recheck = recheck ;
    }

    public String getSchedule_date() {
        return schedule_date;
    }
    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date ;
    }

    public String getSchedule_ghxh() {
        return schedule_ghxh;
    }
    public void setSchedule_ghxh(String schedule_ghxh) {
        this.schedule_ghxh = schedule_ghxh ;
    }

    public String getSeqid() {
        return seqid;
    }
    public void setSeqid(String seqid) { this.seqid = seqid ;  }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type ;
    }
}
