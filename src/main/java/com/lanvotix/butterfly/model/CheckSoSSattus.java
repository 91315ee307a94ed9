package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET MOBILE/GetCheckUser. A null or "0" accessPermission denies SOS collection without
 * barcodes.
 */
public class CheckSoSSattus {

    @SerializedName("accessPermission")
    @Expose
    private String accessPermission;

    public String getAccessPermission() {
        return accessPermission;
    }
}
