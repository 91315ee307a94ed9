package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A health-care facility assigned to this phone, one row of table "HCF". clientID is the 6-digit
 * client code; cordinates is "lat,lng".
 */
@Entity(tableName = "HCF")
public class HCF implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String clientID;
    private String townID;
    private String name;
    private String routeID;
    private String districtId;
    private String cordinates;

    /**
     * The parameter order is not the column order: name comes second and townID fourth.
     */
    public HCF(String clientID,
               String name,
               String districtId,
               String townID,
               String routeID,
               String cordinates) {
        this.clientID = clientID;
        this.name = name;
        this.districtId = districtId;
        this.townID = townID;
        this.routeID = routeID;
        this.cordinates = cordinates;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientID() {
        return clientID;
    }

    public String getTownID() {
        return townID;
    }

    public String getName() {
        return name;
    }

    public String getRouteID() {
        return routeID;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getCordinates() {
        return cordinates;
    }
}
