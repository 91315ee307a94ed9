/*
 * Declares a bulk insert and a full clear for the assign-days table, plus a lookup of the trip
 * schedule id that takes the day first and the route second.
 */
package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.AssignDaysForMobile;

import java.util.List;

public interface AssignDaysForMobile_dao {
    void insertAssignDaysForMobile(List<AssignDaysForMobile> assignDaysForMobiles);

    void deleteAssignDaysForMobile();

    String getTripfromrouteandday(String days, String routeId);
}
