/*
 * Declares two operations: a bulk insert of a TripNames list and a no-argument delete.
 */
package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.TripNames;

import java.util.List;

public interface TripName_dao {
    void insertTripsName(List<TripNames> trips);

    void deleteTripsnames();
}
