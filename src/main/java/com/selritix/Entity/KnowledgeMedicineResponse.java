/*
 * Holds one row of a medicine knowledge-base list: the number plus the name, pinyin-initial,
 * generic and English names, all as strings. Only getYPBH fixes its JSON key with @JSONField. The
 * other four getters rely on fastjson's default naming.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 药品知识库
 */

public class KnowledgeMedicineResponse implements BaseRequest {
    private String YPBH;//药品编号
    private String YPMC;//药品名称
    private String YPMCSP;//药品名称首拼
    private String YPTYMC;//药品通用名称
    private String YPYWMC;//药品英文名称

    @JSONField(name = "YPBH")
    public String getYPBH() {
        return YPBH;
    }

    public void setYPBH(String YPBH) {
        this.YPBH = YPBH;
    }

    /**
     * Unlike getYPBH, none of the remaining getters fix their JSON key.
     */
    public String getYPMC() {
        return YPMC;
    }

    public void setYPMC(String YPMC) {
        this.YPMC = YPMC;
    }

    public String getYPMCSP() {
        return YPMCSP;
    }

    public void setYPMCSP(String YPMCSP) {
        this.YPMCSP = YPMCSP;
    }

    public String getYPTYMC() {
        return YPTYMC;
    }

    public void setYPTYMC(String YPTYMC) {
        this.YPTYMC = YPTYMC;
    }

    public String getYPYWMC() {
        return YPYWMC;
    }

    public void setYPYWMC(String YPYWMC) {
        this.YPYWMC = YPYWMC;
    }
}
