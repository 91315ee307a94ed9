/*
 * Room entity that Gson also fills from the server's trip-client list, so each parsed object is
 * stored as it is. It mirrors the route-client entity but adds tripScheduleId, which ties a client
 * to one trip on its route. Its constructor takes sno second and routeId last. dbid is the local
 * key and stays 0 until Room assigns it on insert.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One client of a trip on a route, in visiting order sno, one row of table
 * "GetFullTripsClientsForMobile". dbid is the local key; id is the server's id, kept as text.
 */
@Entity(tableName = "GetFullTripsClientsForMobile")
public class GetFullTripsClientsForMobile implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int dbid;

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Held as text, so ordering by sno compares characters: "10" sorts before "2".
     */
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Spelled with a "c", unlike the TripSheduleId key of AssignDaysForMobile; each must match its
     * own JSON key.
     */
    @SerializedName("tripScheduleId")
    @Expose
    private String tripScheduleId;
    @SerializedName("cordinates")
    @Expose
    private String cordinates;
    @SerializedName("routeId")
    @Expose
    private String routeId;

    public GetFullTripsClientsForMobile(String id,
                                        String sno,
                                        String clientId,
                                        String name,
                                        String tripScheduleId,
                                        String cordinates,
                                        String routeId) {
        this.id = id;
        this.sno = sno;
        this.clientId = clientId;
        this.name = name;
        this.tripScheduleId = tripScheduleId;
        this.cordinates = cordinates;
        this.routeId = routeId;
    }

    public int getDbid() {
        return dbid;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public String getId() {
        return id;
    }

    public String getSno() {
        return sno;
    }

    public String getClientId() {
        return clientId;
    }

    public String getName() {
        return name;
    }

    public String getTripScheduleId() {
        return tripScheduleId;
    }

    public String getCordinates() {
        return cordinates;
    }

    public String getRouteId() {
        return routeId;
    }
}
