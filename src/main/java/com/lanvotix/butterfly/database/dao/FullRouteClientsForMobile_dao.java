/*
 * Declares the route-clients table's operations: a bulk insert, a single-row insert named
 * testinsertTripsnames, a full clear, and a LiveData list filtered by route id alone.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile;

import java.util.List;

/**
 * Clients of each route, in visiting order.
 */
public interface FullRouteClientsForMobile_dao {
    void insertGetFullRouteClientsForMobile(List<GetFullRouteClientsForMobile> getFullTripsClientsForMobiles);

    void testinsertTripsnames(GetFullRouteClientsForMobile getFullTripsClientsForMobile);

    void deleteGetFullRouteClientsForMobile();

    LiveData<List<GetFullRouteClientsForMobile>> getFullrouteofRoute(String routeId);
}
