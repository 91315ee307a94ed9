package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sub-centre from GET mobile/getsubcentresformobile, stored as a SubCenters row. code is the
 * two-character sub-centre part of a bag barcode; "00" means none.
 */
public class SubCenter {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("hcfId")
    @Expose
    private String hcfId;
    @SerializedName("code")
    @Expose
    private String code;

    public String getName() {
        return name;
    }

    public String getHcfId() {
        return hcfId;
    }

    public String getCode() {
        return code;
    }
}
