package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Which trip a route runs on a weekday, one row of table "AssignDaysForMobile". days is the day
 * number, Sunday "1" to Saturday "7". TripSheduleId keeps the server's spelling.
 */
@Entity(tableName = "AssignDaysForMobile")
public class AssignDaysForMobile implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("routeId")
    @Expose
    private String routeId;
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("TripSheduleId")
    @Expose
    private String TripSheduleId;

    public int getId() {
        return id;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getDays() {
        return days;
    }

    public String getTripSheduleId() {
        return TripSheduleId;
    }
}
