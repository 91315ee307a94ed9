/*
 * Declares the District table's bulk insert, full clear, LiveData list of all districts, and a
 * name lookup by district id.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.District;

import java.util.List;

public interface District_dao {
    void insertdistrict(List<District> district);

    void deletedistrict();

    LiveData<List<District>> getdistrictlist();

    String getdistrictname(String districtId);
}
