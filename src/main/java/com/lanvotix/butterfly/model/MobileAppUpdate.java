package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET Mobile/getMobileUpdateByVtype. version is compared with the installed versionCode;
 * a higher value offers url as the update download.
 */
public class MobileAppUpdate {

    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("url")
    @Expose
    private String url;

    public Integer getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
