package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A complete barcode the server already holds, with the status it was scanned under, one row of
 * table "BarcodeData". id is local and not part of the server's data.
 */
@Entity(tableName = "BarcodeData")
public class BarcodeData implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("barcode")
    @Expose
    private String barcode;
    @SerializedName("status")
    @Expose
    private String status;

    public BarcodeData(String barcode, String status) {
        this.barcode = barcode;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getStatus() {
        return status;
    }
}
