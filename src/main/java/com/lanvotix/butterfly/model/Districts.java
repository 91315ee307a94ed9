package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One district from GET mobile/getdistrictsformobile, stored as a District row.
 */
public class Districts {

    @SerializedName("districtName")
    @Expose
    private String districtName;
    @SerializedName("districtId")
    @Expose
    private String districtId;

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictId() {
        return districtId;
    }
}
