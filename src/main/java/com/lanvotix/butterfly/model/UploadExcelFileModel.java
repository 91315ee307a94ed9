package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the multipart POST Home/UploadFilesForManifest. isSuccess must stay a String: the caller
 * compares it with == "true".
 */
public class UploadExcelFileModel {

    @SerializedName("isSuccess")
    @Expose
    private String isSuccess;
    @SerializedName("message")
    @Expose
    private String message;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
