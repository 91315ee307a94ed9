package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A trip name from the server, one row of table "TripNames". dbid is the local key; ID and NAME
 * are the server's keys, spelled as it sends them.
 */
@Entity(tableName = "TripNames")
public class TripNames implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int dbid;

    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("NAME")
    @Expose
    private String NAME;

    public int getDbid() {
        return dbid;
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }
}
