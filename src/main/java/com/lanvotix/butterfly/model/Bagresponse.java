package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST mobile/ReceiveBag. isSuccess is a String compared with "true"; Gson turns a JSON
 * boolean into that text. messageNew is only logged.
 */
public class Bagresponse {

    @SerializedName("isSuccess")
    @Expose
    private String isSuccess;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messageNew")
    @Expose
    private String messageNew;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageNew() {
        return messageNew;
    }
}
