package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET Masters/GetDateTime. data is the server's time as "dd-MM-yyyy HH:mm".
 */
public class Servertime {

    @SerializedName("isSuccess")
    @Expose
    private String isSuccess;
    @SerializedName("data")
    @Expose
    private String data;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getData() {
        return data;
    }
}
