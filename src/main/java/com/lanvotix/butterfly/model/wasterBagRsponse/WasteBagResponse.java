package com.lanvotix.butterfly.model.wasterBagRsponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Typed reply of the waste-bag registration (WebService.sendWastebags), which wraps the
 * registered bag in "data". The live call reads the same reply as a raw body instead.
 */
public class WasteBagResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
