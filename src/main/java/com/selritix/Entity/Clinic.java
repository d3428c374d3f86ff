/*
 * Carries the query for a paged list of clinic visits, filtered by name, ID card, organisation
 * code, two flags and a start-to-end date range. Each getter carries a fastjson @JSONField name,
 * so the property is serialized under the exact upper-case key shown in the Javadoc rather than
 * one derived from the getter's spelling. All values are strings, including page number and page
 * size, so numbers must be formatted before they are set.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class Clinic implements BaseRequest {
    /**
     *         [
     *             {
     *                 "NAME": "",    |String|
     *                 "IDCARD": "", |String|
     *                 "ORGCODE":""|String|
     *                 "ASS_FLAG": "",|String|
     *                 "EXAM_FLAG": "",|String|
     *                 "STARTDATE":"2018-07-01",|String|
     *                 "ENDDATE":"2018-07-10",|String|
     *                 "PINDEX": 1,  |String|> 是否必填= 是 <br>备注= 从1开始
     *                 "PSIZE":50   |String|> 是否必填= 是<br>备注= 每页的记录条数
     *             }        ]
     *
     *
     *
     */

    private String NAME;
    private String IDCARD;
    private String ORGCODE;
    private String ASS_FLAG;
    private String EXAM_FLAG;
    /**
     * STARTDATE and ENDDATE follow the yyyy-MM-dd form of the Javadoc example. Nothing here parses
     * them or checks that the start comes before the end.
     */
    private String STARTDATE;
    private String ENDDATE;

    /**
     * Pages count from 1. With PSIZE "50", a PINDEX of "2" asks for records 51 to 100, and "0"
     * lies outside the documented range.
     */
    private String PINDEX;  //页码 必传（从1开始）
    private String PSIZE; //每页多少 必传

    /**
     * Without this annotation, fastjson would name the key after the getter, giving name. The
     * annotation pins the key to NAME.
     */
    @JSONField(name = "NAME")
    public String getName() {
        return NAME;
    }

    public void setName(String NAME) {
        this.NAME = NAME;
    }

    @JSONField(name = "IDCARD")
    public String getIDCARD() {
        return IDCARD;
    }

    public void setIDCARD(String IDCARD) {
        this.IDCARD = IDCARD;
    }

    @JSONField(name = "ORGCODE")
    public String getORGCODE() {
        return ORGCODE;
    }

    public void setORGCODE(String ORGCODE) {
        this.ORGCODE = ORGCODE;
    }

    /**
     * The getter name drops the underscore, so this annotation is what keeps the serialized key as
     * ASS_FLAG.
     */
    @JSONField(name = "ASS_FLAG")
    public String getASSFLAG() {
        return ASS_FLAG;
    }

    public void setASS_FLAG(String ASS_FLAG) {
        this.ASS_FLAG = ASS_FLAG;
    }

    @JSONField(name = "EXAM_FLAG")
    public String getEXAM_FLAG() {
        return EXAM_FLAG;
    }

    public void setEXAM_FLAG(String EXAM_FLAG) {
        this.EXAM_FLAG = EXAM_FLAG;
    }

    @JSONField(name = "STARTDATE")
    public String getSTARTDATE() {
        return STARTDATE;
    }

    public void setSTARTDATE(String STARTDATE) {
        this.STARTDATE = STARTDATE;
    }

    @JSONField(name = "ENDDATE")
    public String getENDDATE() {
        return ENDDATE;
    }

    public void setENDDATE(String ENDDATE) {
        this.ENDDATE = ENDDATE;
    }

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
}
