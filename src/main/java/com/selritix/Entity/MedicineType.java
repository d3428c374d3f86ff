/*
 * Holds the criteria for a medicine-category query as five strings, including the paging pair.
 * Every getter fixes its JSON key to the exact field name with @JSONField, so keys such as FYPFLBH
 * and ISCYYPFL are emitted unchanged.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class MedicineType implements BaseRequest {
    private String FYPFLBH;
    private String YPFLMC;
    private String ISCYYPFL;
    /**
     * PINDEX and PSIZE are declared last, but they are the same kind of paging strings as in the
     * other query types. No bounds are checked.
     */
    private String PINDEX;
    private String PSIZE;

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

    @JSONField(name = "FYPFLBH")
    public String getFYPFLBH() {
        return FYPFLBH;
    }

    /**
     * The assignment works without "this." because the parameter's lowercase first letter keeps it
     * from shadowing FYPFLBH. If the parameter were renamed FYPFLBH, this line would assign the
     * parameter to itself.
     */
    public void setFYPFLBH(String fYPFLBH) {
        FYPFLBH = fYPFLBH;
    }

    @JSONField(name = "YPFLMC")
    public String getYPFLMC() {
        return YPFLMC;
    }

    public void setYPFLMC(String YPFLMC) {
        this.YPFLMC = YPFLMC;
    }

    @JSONField(name = "ISCYYPFL")
    public String getISCYYPFL() {
        return ISCYYPFL;
    }

    public void setISCYYPFL(String ISCYYPFL) {
        this.ISCYYPFL = ISCYYPFL;
    }
}
