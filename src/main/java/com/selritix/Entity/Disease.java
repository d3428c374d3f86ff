/*
 * Carries optional filters for a paged disease search: name and its pinyin, body part, department,
 * two regional fields, a creation-time range and a commonness flag. Only the PINDEX, PSIZE, JBMC,
 * BWBH and KSBH getters have @JSONField names, so those five serialize under their upper-case
 * keys. The other getters are left to fastjson's default naming from the getter name. Every value
 * is an optional string, and none is validated here.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Disease implements BaseRequest {
    private  String PINDEX;//**	|String|> 是否必填：否//	页码		例 5
    private  String PSIZE;//**	|String|> 是否必填：否//	每页条数		例 5

    private  String JBMC;//*		|String|> 是否必填：否//	疾病名称
    private  String JBMCSP;//**		|String|> 是否必填：否//	疾病名称拼音

    private  String BWBH;//*		|String|> 是否必填：否//	身体部位编号
    private  String KSBH;//**		|String|> 是否必填：否//	科室编号

    private  String DFRQ;//**		|String|> 是否必填：否//	常见地方区域
    private  String DFJJ;//**		|String|> 是否必填：否//	常见地方拼音

    /**
     * CTIMEF and CTIMET bound a creation-time range. Neither is parsed or compared here, so an end
     * before the start passes through unchanged.
     */
    private  String CTIMEF;//**		|String|> 是否必填：否//	创建时间开始
    private  String CTIMET;//**		|String|> 是否必填：否//	创建时间结束
    private  String ISCOMMON;//**		|String|> 是否必填：否//	是否常见

    @JSONField(name = "PINDEX")
    public String getPINDEX() {
        return PINDEX;
    }

    public void setPINDEX(String PINDEX) {
        this.PINDEX = PINDEX;
    }

    @JSONField(name = "PSIZE")
    public String getPSIZE() {
        return PSIZE;
    }

    public void setPSIZE(String PSIZE) {
        this.PSIZE = PSIZE;
    }


    @JSONField(name = "JBMC")
    public String getJBMC() {
        return JBMC;
    }

    public void setJBMC(String jBMC) {
        JBMC = jBMC;
    }

    /**
     * This getter has no annotation, so its key comes from fastjson's default naming of getJBMCSP
     * instead of being pinned to JBMCSP.
     */
    public String getJBMCSP() {
        return JBMCSP;
    }

    public void setJBMCSP(String jBMCSP) {
        JBMCSP = jBMCSP;
    }

    @JSONField(name = "BWBH")
    public String getBWBH() {
        return BWBH;
    }

    public void setBWBH(String bWBH) {
        BWBH = bWBH;
    }

    @JSONField(name = "KSBH")
    public String getKSBH() {
        return KSBH;
    }

    public void setKSBH(String kSBH) {
        KSBH = kSBH;
    }

    public String getDFRQ() {
        return DFRQ;
    }

    public void setDFRQ(String dFRQ) {
        DFRQ = dFRQ;
    }

    public String getDFJJ() {
        return DFJJ;
    }

    public void setDFJJ(String dFJJ) {
        DFJJ = dFJJ;
    }

    public String getCTIMEF() {
        return CTIMEF;
    }

    public void setCTIMEF(String cTIMEF) {
        CTIMEF = cTIMEF;
    }

    public String getCTIMET() {
        return CTIMET;
    }

    public void setCTIMET(String cTIMET) {
        CTIMET = cTIMET;
    }

    public String getISCOMMON() {
        return ISCOMMON;
    }

    public void setISCOMMON(String iSCOMMON) {
        ISCOMMON = iSCOMMON;
    }
}
