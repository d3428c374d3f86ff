/*
 * Holds one medicine category as its number and name strings. Only getYPFLBH fixes its JSON key.
 * getYPFLMC uses fastjson's default naming, so a payload key must match that form to fill the
 * field.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicineTypeResponse implements BaseRequest {
    private String YPFLBH;//药品分类编号
    private String YPFLMC;//药品分类名称

    @JSONField(name = "YPFLBH")
    public String getYPFLBH() {
        return YPFLBH;
    }

    public void setYPFLBH(String YPFLBH) {
        this.YPFLBH = YPFLBH;
    }

    public String getYPFLMC() {
        return YPFLMC;
    }

    public void setYPFLMC(String YPFLMC) {
        this.YPFLMC = YPFLMC;
    }
}
