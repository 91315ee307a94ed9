/*
 * Declares the HCF table's bulk insert and clear; reads of every facility, as LiveData or as a
 * plain list; LiveData filters on any mix of district, town and route ids; and one-value lookups
 * by client id that return a name, a town id, a district id or a match count.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.HCF;

import java.util.List;

/**
 * Health-care facilities assigned to this phone. getAllhcf and getAllHcf are two methods, and
 * gethcffromtown has a one- and a three-argument form.
 */
public interface Hcf_dao {
    void intserthcf(List<HCF> hcf);

    void deletehcf();

    LiveData<List<HCF>> getAllhcf();

    List<HCF> getAllhcffrag();

    /**
     * The three-id form narrows by district, town and route together. The one- and two-id methods
     * below cover the other subsets.
     */
    LiveData<List<HCF>> gethcffromtown(String districtId, String townID, String routeID);

    LiveData<List<HCF>> gethcffromdistrictroute(String districtId, String routeID);

    LiveData<List<HCF>> gethcffromdistricttown(String districtId, String townID);

    LiveData<List<HCF>> gethcffromdistrict(String districtId);

    LiveData<List<HCF>> gethcftownroute(String townID, String routeID);

    LiveData<List<HCF>> gethcffromroute(String roueid);

    LiveData<List<HCF>> gethcffromtown(String townID);

    LiveData<List<HCF>> getAllHcf();

    LiveData<HCF> gethcfdata(String clientID);

    LiveData<List<HCF>> gethcfbyroute(String routeid);

    /**
     * Takes a client id and returns an int, while getcount below takes no argument.
     */
    int getmatchedcount(String clientid);

    int getcount();

    String getname(String clientID);

    String gettownid(String clientID);

    String getdistrictid(String clientID);
}
