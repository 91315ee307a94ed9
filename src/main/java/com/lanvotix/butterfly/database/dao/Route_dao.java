/*
 * Declares the Route table's bulk insert, full clear, a LiveData list of all routes, and a
 * one-shot lookup of a single route by id.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.Route;

import java.util.List;

public interface Route_dao {
    void insertroute(List<Route> route);

    void deleteroute();

    LiveData<List<Route>> getAllRoute();

    Route getroutebyid(String route_id);
}
