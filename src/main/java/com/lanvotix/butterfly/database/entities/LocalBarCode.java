/*
 * Room entity written only from this phone: it has no Gson annotations, the constructor sets all
 * three text columns, and Room supplies id on insert. The barcode column has no unique index, so
 * scanning the same barcode twice gives two rows.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A barcode scanned on this phone, with the admin and local user ids, one row of table
 * "LocalBarCode".
 */
@Entity(tableName = "LocalBarCode")
public class LocalBarCode implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String barcode;
    private String user_id;
    private String localuser_id;

    public LocalBarCode(String barcode, String user_id, String localuser_id) {
        this.barcode = barcode;
        this.user_id = user_id;
        this.localuser_id = localuser_id;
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

    public String getUser_id() {
        return user_id;
    }

    public String getLocaluser_id() {
        return localuser_id;
    }
}
