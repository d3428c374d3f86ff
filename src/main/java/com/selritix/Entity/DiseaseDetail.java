/*
 * Requests one disease's details by its JBBH, which fastjson serializes under that exact key.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DiseaseDetail implements BaseRequest {
    private String JBBH;

    @JSONField(name = "JBBH")
    public String getJBBH() {
        return JBBH;
    }

    public void setJBBH(String jBBH) {
        JBBH = jBBH;
    }
}
