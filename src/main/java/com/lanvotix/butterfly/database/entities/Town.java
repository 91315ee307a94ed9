/*
 * Room entity with one route per row: a town served by several routes appears once per route, and
 * each of those rows repeats townname, townId and districtid. The constructor sets every column
 * except id, which Room sets on insert and through setId on reads.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A town with its district and route, one row of table "Town". The district column is spelled
 * districtid here, districtId in HCF and Alldata.
 */
@Entity(tableName = "Town")
public class Town implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String townname;
    private String townId;
    private String districtid;
    private String routeId;
    private String routeName;

    /**
     * The parameter names match the fields, including the lower-case districtid, so Room can
     * rebuild rows through this constructor.
     */
    public Town(String townname,
                String townId,
                String districtid,
                String routeId,
                String routeName) {
        this.townname = townname;
        this.townId = townId;
        this.districtid = districtid;
        this.routeId = routeId;
        this.routeName = routeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTownname() {
        return townname;
    }

    public String getTownId() {
        return townId;
    }

    public String getDistrictid() {
        return districtid;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }
}
