/*
 * Room entity pairing a district's display name with its id. Room fills id on insert and through
 * setId on reads, while the other two columns are set only by the constructor.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A district, one row of table "District".
 */
@Entity(tableName = "District")
public class District implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String districtName;
    private String districtId;

    /**
     * The name comes before the id, so swapping the two arguments stores each value in the other's
     * column.
     */
    public District(String districtName, String districtId) {
        this.districtName = districtName;
        this.districtId = districtId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictId() {
        return districtId;
    }
}
