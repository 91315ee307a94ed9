package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET mobile/login. isSuccess is read as a boolean; Gson also accepts the string
 * "true". A missing key reads as false, so the caller shows message instead of logging in.
 */
public class Userresponse {

    @SerializedName("isSuccess")
    @Expose
    private boolean isSuccess;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
