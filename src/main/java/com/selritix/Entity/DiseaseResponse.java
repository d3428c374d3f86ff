package com.selritix.Entity;

/**
 *     .  JBBH	string	疾病编号 	 	:
 JBMC	string	疾病名称 	 	:
 JBMCSP	string	疾病名称拼音 	 	:
 PCOUNT	String 	包含数 	 	:
 PRCOUNT	String 	数据总条数 	 	:

 */

public class DiseaseResponse implements BaseRequest {
    /**
     * Pass JBBH from a row here to DiseaseDetail to fetch that disease.
     */
    private  String JBBH; //疾病编号
    private  String JBMC; //疾病名称
    private  String JBMCSP;  //疾病名称拼音
    /**
     * Counts are strings and must be parsed before arithmetic. For example, "45" at 10 per page
     * means 5 pages.
     */
    private  String PCOUNT; //包含数
    private  String PRCOUNT;  //数据总条数

    public String getJBBH() {
        return JBBH;
    }

    public void setJBBH(String JBBH) {
        this.JBBH = JBBH;
    }

    public String getJBMC() {
        return JBMC;
    }

    public void setJBMC(String JBMC) {
        this.JBMC = JBMC;
    }

    public String getJBMCSP() {
        return JBMCSP;
    }

    public void setJBMCSP(String JBMCSP) {
        this.JBMCSP = JBMCSP;
    }

    public String getPCOUNT() {
        return PCOUNT;
    }

    public void setPCOUNT(String PCOUNT) {
        this.PCOUNT = PCOUNT;
    }

    public String getPRCOUNT() {
        return PRCOUNT;
    }

    public void setPRCOUNT(String PRCOUNT) {
        this.PRCOUNT = PRCOUNT;
    }
}
