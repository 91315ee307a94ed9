/*
 * Declares the Alldata operations: one bulk insert, one full clear, and twelve LiveData lookups
 * keyed by a route, town or district id, either alone or in pairs. Each lookup returns whole
 * Alldata rows, not single columns.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.Alldata;

import java.util.List;

/**
 * District-town-route combinations used to cross-filter the district, town and route pickers.
 */
public interface Alldata_dao {
    long[] insertAlldata(List<Alldata> admin);

    void deletealldata();

    LiveData<List<Alldata>> getdistrictfrimroute(String routeid);

    LiveData<List<Alldata>> getdistrictfrtown(String routeid);

    LiveData<List<Alldata>> getfromdistrict(String district);

    LiveData<List<Alldata>> getdistrictfrtowndistrict(String townid, String routeid);

    LiveData<List<Alldata>> getfromdistroutr(String districtId, String routeid);

    LiveData<List<Alldata>> getfromdisttownid(String districtId, String townId);

    /**
     * The dd and rr variants take the same argument shapes as the plain forms above but are
     * separate methods, so a caller must choose by name, not by signature.
     */
    LiveData<List<Alldata>> getdistrictfrimroutedd(String routeid);

    LiveData<List<Alldata>> getdistrictfrtowndd(String routeid);

    LiveData<List<Alldata>> getdistrictfrtowndistrictdd(String townid, String routeid);

    LiveData<List<Alldata>> getdistrictfrtownrr(String routeid);

    LiveData<List<Alldata>> getfromdistrictrr(String district);

    LiveData<List<Alldata>> getfromdisttownidrr(String districtId, String townId);
}
