package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A route, one row of table "route". Serializable because a Route is passed to the route status
 * screen as an Intent extra.
 */
@Entity(tableName = "route")
public class Route implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String route;
    private String route_id;
    /**
     * isfullselected and istodayselected are NOT NULL columns; a new Route starts with both false.
     */
    private boolean isfullselected;
    private boolean istodayselected;
    private String selectedposition;

    public Route(String route, String route_id) {
        this.route = route;
        this.route_id = route_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoute() {
        return route;
    }

    public String getRoute_id() {
        return route_id;
    }

    public boolean isIsfullselected() {
        return isfullselected;
    }

    public void setIsfullselected(boolean isfullselected) {
        this.isfullselected = isfullselected;
    }

    public boolean isIstodayselected() {
        return istodayselected;
    }

    public void setIstodayselected(boolean istodayselected) {
        this.istodayselected = istodayselected;
    }

    public String getSelectedposition() {
        return selectedposition;
    }

    public void setSelectedposition(String selectedposition) {
        this.selectedposition = selectedposition;
    }
}
