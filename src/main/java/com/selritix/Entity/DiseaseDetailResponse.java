/*
 * Holds the detail record returned for one disease: its name and overview, body part and
 * department names, and several text sections such as symptoms, complications, prevention,
 * preparation before treatment, treatment and the doctor's notes. Each field is a String with a
 * plain getter and setter and no JSON annotation, so any mapping follows the accessor names. A
 * section that was not filled stays null, and code that displays the text must allow for that.
 */
package com.selritix.Entity;

public class DiseaseDetailResponse implements BaseRequest {
    private  String JBMC;//	疾病名称
    private  String JBGS;//	疾病概述

    private  String BWMC;//	身体部位名称
    private  String KSMC;//	科室名称


    private  String BYMS;
    private  String ZZMS;//	症狀描述

    private  String JCHY;
    private  String ZDYJB;

    private  String BFZ;//	并发症
    private  String YFCS;//	预防措施

    private  String ZLQDZYSX;//	治疗前的准备事项
    private  String ZLFF;//	治疗方法

    private  String YSBJ;//	医生备注

    public String getJBMC() {
        return JBMC;
    }

    public void setJBMC(String jBMC) {
        JBMC = jBMC;
    }

    public String getJBGS() {
        return JBGS;
    }

    public void setJBGS(String jBGS) {
        JBGS = jBGS;
    }

    public String getBWMC() {
        return BWMC;
    }

    public void setBWMC(String bWMC) {
        BWMC = bWMC;
    }

    public String getKSMC() {
        return KSMC;
    }

    public void setKSMC(String kSMC) {
        KSMC = kSMC;
    }

    public String getBYMS() {
        return BYMS;
    }

    public void setBYMS(String bYMS) {
        BYMS = bYMS;
    }

    public String getZZMS() {
        return ZZMS;
    }

    public void setZZMS(String zZMS) {
        ZZMS = zZMS;
    }

    public String getJCHY() {
        return JCHY;
    }

    public void setJCHY(String jCHY) {
        JCHY = jCHY;
    }

    public String getZDYJB() {
        return ZDYJB;
    }

    public void setZDYJB(String zDYJB) {
        ZDYJB = zDYJB;
    }

    public String getBFZ() {
        return BFZ;
    }

    public void setBFZ(String bFZ) {
        BFZ = bFZ;
    }

    public String getYFCS() {
        return YFCS;
    }

    public void setYFCS(String yFCS) {
        YFCS = yFCS;
    }

    public String getZLQDZYSX() {
        return ZLQDZYSX;
    }

    public void setZLQDZYSX(String zLQDZYSX) {
        ZLQDZYSX = zLQDZYSX;
    }

    public String getZLFF() {
        return ZLFF;
    }

    public void setZLFF(String zLFF) {
        ZLFF = zLFF;
    }

    public String getYSBJ() {
        return YSBJ;
    }

    /**
     * Unlike the other setters, this one assigns through this, because its parameter has exactly
     * the field's name. Without this, the assignment would only change the parameter.
     */
    public void setYSBJ(String YSBJ) {
        this.YSBJ = YSBJ;
    }
}
