/*
 * Holds one user record that Gson reads from JSON, where each @SerializedName gives the exact,
 * case-sensitive key; getters and setters read and write the fields directly.
 */
package com.lanvotix.butterfly.model;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("town")
    private String town;
    /**
     * Boxed Integer, so a missing or null roleId key leaves null rather than 0, and callers that
     * unbox it must check first.
     */
    @SerializedName("roleId")
    private Integer roleId;
    @SerializedName("name")
    private String name;
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("code")
    private String code;
    /**
     * sentToCPCB and the four fields after it have getters but no setters; Gson fills them by
     * reflection when parsing.
     */
    @SerializedName("sentToCPCB")
    private String sentToCPCB;

    /**
     * The key starts with a capital H, and Gson matches keys case-sensitively, so "hcflblNo" in
     * the JSON would leave this null.
     */
    @SerializedName("HcflblNo")
    private String HcflblNo;

    @SerializedName("HcfCodeForCPCB")
    private String HcfCodeForCPCB;

    @SerializedName("cbwtfLicNo")
    private String cbwtfLicNo;

    @SerializedName("facilityId")
    private String facilityId;

    /**
     * Unlike the group above it, dataUrl also has a setter.
     */
    @SerializedName("dataUrl")
    private String dataUrl;

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }


    public String getSentToCPCB() {
        return sentToCPCB;
    }

    public String getCbwtfLicNo() {
        return cbwtfLicNo;
    }

    public String getHcfCodeForCPCB() {
        return HcfCodeForCPCB;
    }

    public String getHcflblNo() {
        return HcflblNo;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return town;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }

}
