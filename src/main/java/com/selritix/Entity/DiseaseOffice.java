/*
 * Carries optional paging and filter values for listing disease departments, by parent department
 * number and department name.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 疾病科室
 */
public class DiseaseOffice implements BaseRequest {

    private String PINDEX;//**	|String|> 是否必填：否//	页码		例 5
    private String PSIZE;//**	|String|> 是否必填：否//	每页条数		例 5
    private String FKSBH;//**	|String|> 是否必填：否//	父科室编号		例 5
    private  String KSMC;//*		|String|> 是否必填：否//	科室名称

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

    public String getFKSBH() {
        return FKSBH;
    }

    public void setFKSBH(String fKSBH) {
        FKSBH = fKSBH;
    }

    @JSONField(name = "KSMC")
    public String getKSMC() {
        return KSMC;
    }

    public void setKSMC(String kSMC) {
        KSMC = kSMC;
    }
}
