/*
 * Holds one returned body part as its number and name, both plain strings with unannotated
 * accessors, and null when unset.
 */
package com.selritix.Entity;

public class DiseasePartResponse implements BaseRequest {

    private  String BWBH;//	身体部位编号
    private  String BWMC;//	身体部位名称

    public String getBWBH() {
        return BWBH;
    }

    public void setBWBH(String bWBH) {
        BWBH = bWBH;
    }

    public String getBWMC() {
        return BWMC;
    }

    public void setBWMC(String bWMC) {
        BWMC = bWMC;
    }

}
