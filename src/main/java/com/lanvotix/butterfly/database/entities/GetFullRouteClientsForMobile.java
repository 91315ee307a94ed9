/*
 * Room entity that Gson also fills straight from the server's route-client list, so each parsed
 * object is stored as it is. The server's id is not used as the local key; dbid takes that role,
 * starts at 0 and is set by Room on insert and by setDbid when rows are read. All server values,
 * numbers included, are held as text.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One client on a route, in visiting order sno, one row of table "GetFullRouteClientsForMobile".
 * dbid is the local key; id is the server's id, kept as text.
 */
@Entity(tableName = "GetFullRouteClientsForMobile")
public class GetFullRouteClientsForMobile implements Serializable {

    /**
     * Named dbid so that the JSON key "id" can map to the separate text field below.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int dbid;

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("routeId")
    @Expose
    private String routeId;
    /**
     * As text, sno sorts by characters: "10" comes before "2" unless the value is cast to a
     * number.
     */
    @SerializedName("sno")
    @Expose
    private String sno;
    @SerializedName("clientId")
    @Expose
    private String clientId;
    /**
     * The key keeps the server's spelling, and renaming it stops this field from being parsed.
     */
    @SerializedName("cordinates")
    @Expose
    private String cordinates;
    @SerializedName("name")
    @Expose
    private String name;

    public GetFullRouteClientsForMobile(String id,
                                        String routeId,
                                        String sno,
                                        String clientId,
                                        String cordinates,
                                        String name) {
        this.id = id;
        this.routeId = routeId;
        this.sno = sno;
        this.clientId = clientId;
        this.cordinates = cordinates;
        this.name = name;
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

    public String getRouteId() {
        return routeId;
    }

    public String getSno() {
        return sno;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCordinates() {
        return cordinates;
    }

    public String getName() {
        return name;
    }
}
