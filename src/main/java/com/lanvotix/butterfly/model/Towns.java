/*
 * Gson model for one town, each field read by its key from the reply; a town carries its district
 * id and also its route id and name, tying it to both the district and the route lists.
 */
package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One town from GET mobile/gettownsformobile, stored as a Town row.
 */
public class Towns {

    @SerializedName("townName")
    @Expose
    private String townName;
    @SerializedName("townId")
    @Expose
    private String townId;
    @SerializedName("districtId")
    @Expose
    private String districtId;
    @SerializedName("routeId")
    @Expose
    private String routeId;
    @SerializedName("routeName")
    @Expose
    private String routeName;

    public String getTownName() {
        return townName;
    }

    public String getTownId() {
        return townId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }
}
