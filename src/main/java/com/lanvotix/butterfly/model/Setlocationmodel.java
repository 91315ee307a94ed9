package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST mobile/hcfLocation; message is shown to the user.
 */
public class Setlocationmodel {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
