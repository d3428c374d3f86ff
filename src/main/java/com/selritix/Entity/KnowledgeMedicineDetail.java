/*
 * Carries one medicine number, YPBH, as the entire request, serialized under the fixed key YPBH.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicineDetail implements BaseRequest {
    private String YPBH;//药品编号

    @JSONField(name = "YPBH")
    public String getYPBH() {
        return YPBH;
    }

    public void setYPBH(String YPBH) {
        this.YPBH = YPBH;
    }
}
