/*
 * Declares the town table's operations: a bulk insert, a no-argument delete, blocking lookups
 * returning a list or one String, and LiveData lists that take district, town, or both as strings.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.Town;

import java.util.List;

public interface Town_dao {
    void inserttown(List<Town> town);

    void deletetown();

    List<Town> gettownlist();

    List<Town> gettwontfromdist(String distId);

    LiveData<List<Town>> gettownbydistrict(String distId);

    String gettownbyid(String town);

    LiveData<List<Town>> getroutebytowndistrict(String town, String district);

    LiveData<List<Town>> getroutebydistrict(String district);

    LiveData<List<Town>> getroutebytown(String town);

    LiveData<List<Town>> getAlltown();
}
