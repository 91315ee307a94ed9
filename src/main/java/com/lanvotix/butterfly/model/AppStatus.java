package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET mobile/mobileAccess. "false" means this device and admin may no longer use the app.
 */
public class AppStatus {

    @SerializedName("isSuccess")
    @Expose
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
