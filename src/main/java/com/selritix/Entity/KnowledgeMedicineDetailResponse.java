/*
 * Holds one medicine's full knowledge-base record as strings. Only the getters for YPBH, YPMC and
 * YPYWMC carry @JSONField with the exact field name. Every other getter has no annotation, so its
 * key follows fastjson's default naming for that getter rather than a fixed name. When a payload
 * is mapped onto this type, a key that does not match leaves that field null. Coded values such as
 * YPFLMC, ISYB and YPTSFLMC are kept as raw text and are never turned into labels.
 */
package com.selritix.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class KnowledgeMedicineDetailResponse implements BaseRequest {
    private String YPBH;//药品编号
    private String YPMC;//药品名称
    private String YPMCSP;//药品名称首拼
    private String YPTYMC;//药品通用名称
    private String YPYWMC;//药品英文名称
    /**
     * The listed codes arrive as received text, and this class maps no codes to names.
     */
    private String YPFLMC;//药品分类名称(1:西药 2:中药)
    private String JX;//药品剂型
    /**
     * The value is stored as the string "1" or "0", so callers compare strings, not booleans.
     */
    private String ISYB;//是否医保(1:医保 0:非医保)
    private String ISCF;//是否处方药
    private String SCSMC;//生产商名称
    private String SCSPHONE;//生产商电话
    private String CDLX;//产地类型
    /**
     * The value is one of the listed codes in text form. Nothing here rejects a code outside that
     * list.
     */
    private String YPTSFLMC;//药品特殊分类(1:中医药 2:麻醉药品 3:精神药品 4:放射性药品 5:生物制剂)
    private String CD;//产地
    private String YPCF;//药品成分
    private String YPGS;//药品规格
    private String YPZY;//药品作用
    private String PP;//品牌
    /**
     * The usage, indication, caution and reaction texts are free-form strings. No trimming, length
     * limit or escaping is applied.
     */
    private String YFYL;//药品使用剂量
    private String SYZ;//适应症
    private String ZYSX;//注意事项
    private String TSRQYYSM;//特殊人群禁忌症
    private String JJSM;//禁忌说明
    private String BLFY;//不良反应说明
    private String YWXHZYSM;//药物相互作用
    private String CCFF;//储存方法
    /**
     * Validity, approval number, revision date and price are strings too. A date or a price
     * therefore arrives unparsed, and any comparison or arithmetic must parse it first.
     */
    private String YXQ;//有效期
    private String PZWH;//批准文号
    private String SMSXDRQ;//说明书修订日期
    private String CKJG;//参考价格

    @JSONField(name = "YPBH")
    public String getYPBH() {
        return YPBH;
    }

    public void setYPBH(String YPBH) {
        this.YPBH = YPBH;
    }

    /**
     * Like YPBH and YPYWMC, this key is fixed by annotation. The getters that follow, such as
     * getYPMCSP, are not annotated.
     */
    @JSONField(name = "YPMC")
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

    @JSONField(name = "YPYWMC")
    public String getYPYWMC() {
        return YPYWMC;
    }

    public void setYPYWMC(String YPYWMC) {
        this.YPYWMC = YPYWMC;
    }

    public String getYPFLMC() {
        return YPFLMC;
    }

    public void setYPFLMC(String YPFLMC) {
        this.YPFLMC = YPFLMC;
    }

    public String getJX() {
        return JX;
    }

    public void setJX(String JX) {
        this.JX = JX;
    }

    public String getISYB() {
        return ISYB;
    }

    public void setISYB(String ISYB) {
        this.ISYB = ISYB;
    }

    public String getISCF() {
        return ISCF;
    }

    public void setISCF(String ISCF) {
        this.ISCF = ISCF;
    }

    public String getSCSMC() {
        return SCSMC;
    }

    public void setSCSMC(String SCSMC) {
        this.SCSMC = SCSMC;
    }

    public String getCDLX() {
        return CDLX;
    }

    public void setCDLX(String CDLX) {
        this.CDLX = CDLX;
    }

    public String getYPTSFLMC() {
        return YPTSFLMC;
    }

    public void setYPTSFLMC(String YPTSFLMC) {
        this.YPTSFLMC = YPTSFLMC;
    }

    /**
     * The SCSPHONE accessors sit after YPTSFLMC although the field is declared earlier. Member
     * order does not change which keys get mapped.
     */
    public String getSCSPHONE() {
        return SCSPHONE;
    }

    public void setSCSPHONE(String SCSPHONE) {
        this.SCSPHONE = SCSPHONE;
    }

    public String getCD() {
        return CD;
    }

    public void setCD(String CD) {
        this.CD = CD;
    }

    public String getYPCF() {
        return YPCF;
    }

    public void setYPCF(String YPCF) {
        this.YPCF = YPCF;
    }

    public String getYPGS() {
        return YPGS;
    }

    public void setYPGS(String YPGS) {
        this.YPGS = YPGS;
    }

    public String getYPZY() {
        return YPZY;
    }

    public void setYPZY(String YPZY) {
        this.YPZY = YPZY;
    }

    public String getPP() {
        return PP;
    }

    public void setPP(String PP) {
        this.PP = PP;
    }

    public String getYFYL() {
        return YFYL;
    }

    public void setYFYL(String YFYL) {
        this.YFYL = YFYL;
    }

    public String getSYZ() {
        return SYZ;
    }

    public void setSYZ(String SYZ) {
        this.SYZ = SYZ;
    }

    public String getZYSX() {
        return ZYSX;
    }

    public void setZYSX(String ZYSX) {
        this.ZYSX = ZYSX;
    }

    public String getTSRQYYSM() {
        return TSRQYYSM;
    }

    public void setTSRQYYSM(String TSRQYYSM) {
        this.TSRQYYSM = TSRQYYSM;
    }

    public String getJJSM() {
        return JJSM;
    }

    public void setJJSM(String JJSM) {
        this.JJSM = JJSM;
    }

    public String getBLFY() {
        return BLFY;
    }

    public void setBLFY(String BLFY) {
        this.BLFY = BLFY;
    }

    public String getYWXHZYSM() {
        return YWXHZYSM;
    }

    public void setYWXHZYSM(String YWXHZYSM) {
        this.YWXHZYSM = YWXHZYSM;
    }

    public String getCCFF() {
        return CCFF;
    }

    public void setCCFF(String CCFF) {
        this.CCFF = CCFF;
    }

    public String getYXQ() {
        return YXQ;
    }

    public void setYXQ(String YXQ) {
        this.YXQ = YXQ;
    }

    public String getPZWH() {
        return PZWH;
    }

    public void setPZWH(String PZWH) {
        this.PZWH = PZWH;
    }

    public String getSMSXDRQ() {
        return SMSXDRQ;
    }

    public void setSMSXDRQ(String SMSXDRQ) {
        this.SMSXDRQ = SMSXDRQ;
    }

    public String getCKJG() {
        return CKJG;
    }

    public void setCKJG(String CKJG) {
        this.CKJG = CKJG;
    }
}
