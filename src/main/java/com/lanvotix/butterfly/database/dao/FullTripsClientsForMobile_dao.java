/*
 * Declares the trip-clients table's bulk and single-row inserts, a full clear, and a LiveData list
 * narrowed by both a route id and a trip schedule id.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile;

import java.util.List;

/**
 * Clients of each trip of a route, in visiting order.
 */
public interface FullTripsClientsForMobile_dao {
    void insertFullTripsClientsForMobile(List<GetFullTripsClientsForMobile> getFullTripsClientsForMobiles);

    void testinsertTripsnames(GetFullTripsClientsForMobile getFullTripsClientsForMobile);

    void deleteFullTripsClientsForMobile();

    LiveData<List<GetFullTripsClientsForMobile>> getFullTripofRoute(String routeId, String tripScheduleId);
}
