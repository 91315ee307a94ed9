package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One HCF from GET mobile/getclientsformobile, stored as an HCF row. cordinates (spelt without
 * the second 'o', as the server and the rest of the app spell it) is "lat,lng", "00.00,00.00" when
 * unknown.
 */
public class Clients {

    @SerializedName("clientId")
    @Expose
    private String clientId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("townId")
    @Expose
    private String townId;
    @SerializedName("routeId")
    @Expose
    private String routeId;
    @SerializedName("cordinates")
    @Expose
    private String cordinates;

    public String getClientId() {
        return clientId;
    }

    public String getName() {
        return name;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getTownId() {
        return townId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getCordinates() {
        return cordinates;
    }
}
