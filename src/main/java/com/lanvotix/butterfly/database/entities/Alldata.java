/*
 * Room entity that is also a Gson model: a JSON object from the server maps onto the six text
 * fields through @SerializedName, and the same object is then stored as a row. id has no JSON key
 * and no @Expose, so a Gson set to read only @Expose fields leaves it at 0, and Room assigns it on
 * insert.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One district-town-route combination from the server, one row of table "Alldata". name holds
 * the district name.
 */
@Entity(tableName = "Alldata")
public class Alldata implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("townId")
    @Expose
    private String townId;
    @SerializedName("townName")
    @Expose
    private String townName;
    @SerializedName("routeId")
    @Expose
    private String routeId;
    @SerializedName("routeName")
    @Expose
    private String routeName;
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The argument order follows the field order, and the names match the fields so Room can
     * rebuild rows through this constructor.
     */
    public Alldata(String townId,
                   String townName,
                   String routeId,
                   String routeName,
                   String districtId,
                   String name) {
        this.townId = townId;
        this.townName = townName;
        this.routeId = routeId;
        this.routeName = routeName;
        this.districtId = districtId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getName() {
        return name;
    }
}
