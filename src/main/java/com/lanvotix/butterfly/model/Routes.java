package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One route from GET mobile/getroutesformobile, stored as a Route row.
 */
public class Routes {

    @SerializedName("routeName")
    @Expose
    private String routeName;
    @SerializedName("routeId")
    @Expose
    private String routeId;

    public String getRouteName() {
        return routeName;
    }

    public String getRouteId() {
        return routeId;
    }
}
