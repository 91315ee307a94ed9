/*
 * Mirrors one JSON object, with each field mapped by @SerializedName to its exact key and marked
 * @Expose, so Gson keeps it even when configured to skip unannotated fields. Most values are
 * Strings; four are boxed numbers. Plain getters and setters expose every field, and nothing here
 * validates or converts values.
 */
package com.lanvotix.butterfly.model.wasterBagRsponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Gson's String adapter also accepts a JSON number for a String field and stores its text, so
     * a value of 2 becomes "2".
     */
    @SerializedName("scby")
    @Expose
    private String scby;
    @SerializedName("bluscl")
    @Expose
    private String bluscl;
    @SerializedName("blustr")
    @Expose
    private String blustr;
    @SerializedName("usrnm")
    @Expose
    private String usrnm;
    @SerializedName("ltt")
    @Expose
    private String ltt;
    @SerializedName("lgt")
    @Expose
    private String lgt;
    @SerializedName("hcfnm")
    @Expose
    private String hcfnm;
    /**
     * wtkg and wtgm are Strings while wt is a Double: a JSON value of 2.5 under "wtkg" is stored
     * as "2.5", but under "wt" it is stored as 2.5.
     */
    @SerializedName("wtkg")
    @Expose
    private String wtkg;
    @SerializedName("wtgm")
    @Expose
    private String wtgm;
    @SerializedName("srno")
    @Expose
    private String srno;
    @SerializedName("lblno")
    @Expose
    private String lblno;
    @SerializedName("hcfcod")
    @Expose
    private String hcfcod;
    @SerializedName("clr")
    @Expose
    private String clr;
    /**
     * Boxed Integer: an absent or null key leaves null, and a fractional value such as 3.5 makes
     * Gson fail the whole parse with a JsonSyntaxException.
     */
    @SerializedName("cbwtfid")
    @Expose
    private Integer cbwtfid;
    /**
     * state and stt are two separate keys; each is stored as received, and neither is derived from
     * the other.
     */
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("stt")
    @Expose
    private String stt;
    @SerializedName("cbwtfnm")
    @Expose
    private String cbwtfnm;
    /**
     * The Java name differs from the JSON key ip_address, and only the annotation links them, so
     * renaming the field does not affect parsing but changing the annotation does.
     */
    @SerializedName("ip_address")
    @Expose
    private String ipAddress;
    @SerializedName("rgd")
    @Expose
    private String rgd;
    /**
     * tmno and hcfid follow the same boxed-Integer rules as cbwtfid.
     */
    @SerializedName("tmno")
    @Expose
    private Integer tmno;
    /**
     * The only floating-point field; an integral JSON value such as 3 is read as 3.0.
     */
    @SerializedName("wt")
    @Expose
    private Double wt;
    @SerializedName("wstbgid")
    @Expose
    private String wstbgid;
    @SerializedName("cdt")
    @Expose
    private String cdt;
    @SerializedName("dtno")
    @Expose
    private String dtno;
    @SerializedName("ctm")
    @Expose
    private String ctm;
    @SerializedName("tmtonmb")
    @Expose
    private String tmtonmb;
    @SerializedName("hcfid")
    @Expose
    private Integer hcfid;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * The key starts with a capital C, and Gson matches keys case-sensitively, so a "correctionID"
     * key would not fill this.
     */
    @SerializedName("CorrectionID")
    @Expose
    private String correctionID;

    public String getScby() {
        return scby;
    }

    public void setScby(String scby) {
        this.scby = scby;
    }

    public String getBluscl() {
        return bluscl;
    }

    public void setBluscl(String bluscl) {
        this.bluscl = bluscl;
    }

    public String getBlustr() {
        return blustr;
    }

    public void setBlustr(String blustr) {
        this.blustr = blustr;
    }

    public String getUsrnm() {
        return usrnm;
    }

    public void setUsrnm(String usrnm) {
        this.usrnm = usrnm;
    }

    public String getLtt() {
        return ltt;
    }

    public void setLtt(String ltt) {
        this.ltt = ltt;
    }

    public String getLgt() {
        return lgt;
    }

    public void setLgt(String lgt) {
        this.lgt = lgt;
    }

    public String getHcfnm() {
        return hcfnm;
    }

    public void setHcfnm(String hcfnm) {
        this.hcfnm = hcfnm;
    }

    public String getWtkg() {
        return wtkg;
    }

    public void setWtkg(String wtkg) {
        this.wtkg = wtkg;
    }

    public String getWtgm() {
        return wtgm;
    }

    public void setWtgm(String wtgm) {
        this.wtgm = wtgm;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }

    public String getLblno() {
        return lblno;
    }

    public void setLblno(String lblno) {
        this.lblno = lblno;
    }

    public String getHcfcod() {
        return hcfcod;
    }

    public void setHcfcod(String hcfcod) {
        this.hcfcod = hcfcod;
    }

    public String getClr() {
        return clr;
    }

    public void setClr(String clr) {
        this.clr = clr;
    }

    public Integer getCbwtfid() {
        return cbwtfid;
    }

    public void setCbwtfid(Integer cbwtfid) {
        this.cbwtfid = cbwtfid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStt() {
        return stt;
    }

    public void setStt(String stt) {
        this.stt = stt;
    }

    public String getCbwtfnm() {
        return cbwtfnm;
    }

    public void setCbwtfnm(String cbwtfnm) {
        this.cbwtfnm = cbwtfnm;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getRgd() {
        return rgd;
    }

    public void setRgd(String rgd) {
        this.rgd = rgd;
    }

    public Integer getTmno() {
        return tmno;
    }

    public void setTmno(Integer tmno) {
        this.tmno = tmno;
    }

    /**
     * Returns null when the response had no wt key; unboxing that to a double would throw
     * NullPointerException.
     */
    public Double getWt() {
        return wt;
    }

    public void setWt(Double wt) {
        this.wt = wt;
    }

    public String getWstbgid() {
        return wstbgid;
    }

    public void setWstbgid(String wstbgid) {
        this.wstbgid = wstbgid;
    }

    public String getCdt() {
        return cdt;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public String getDtno() {
        return dtno;
    }

    public void setDtno(String dtno) {
        this.dtno = dtno;
    }

    public String getCtm() {
        return ctm;
    }

    public void setCtm(String ctm) {
        this.ctm = ctm;
    }

    public String getTmtonmb() {
        return tmtonmb;
    }

    public void setTmtonmb(String tmtonmb) {
        this.tmtonmb = tmtonmb;
    }

    /**
     * May return null, like the other boxed getters.
     */
    public Integer getHcfid() {
        return hcfid;
    }

    public void setHcfid(Integer hcfid) {
        this.hcfid = hcfid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCorrectionID() {
        return correctionID;
    }

    public void setCorrectionID(String correctionID) {
        this.correctionID = correctionID;
    }
}
