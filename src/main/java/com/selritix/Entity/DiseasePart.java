/*
 * Holds optional paging and filter values for listing body parts, by parent part number, part name
 * and sex.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class DiseasePart implements BaseRequest {
    private  String PINDEX;//	页码	非必传，从1开始
    private  String PSIZE;//	每页多少条	非必传
    private  String FBWBH;//	外部身体部位编号	非必传
    private  String BWMC;//	身体部位名称	非必传
    private  String SEX;//	性别 1 男性  2 女性  非必传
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

    /**
     * Only the PINDEX, PSIZE and BWMC getters are annotated. FBWBH and SEX take fastjson's default
     * names from their getters.
     */
    public String getFBWBH() {
        return FBWBH;
    }

    public void setFBWBH(String fBWBH) {
        FBWBH = fBWBH;
    }

    @JSONField(name = "BWMC")
    public String getBWMC() {
        return BWMC;
    }

    public void setBWMC(String bWMC) {
        BWMC = bWMC;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String sEX) {
        SEX = sEX;
    }
}
