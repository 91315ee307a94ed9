package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.UnEndorsedTemData;

import java.util.List;

/**
 * Endorsement slips being added on the endorse screen, before they are submitted.
 */
public interface UnEndorsedTempData_dao {
    void insertUnEndorsedTemData(UnEndorsedTemData unEndorsedData);

    void deleteUnEndorsedTemData();

    LiveData<List<UnEndorsedTemData>> getallUnEndorsedTemData();

    int getallUnEndorsedTemDatacount();

    String getclentidTemData();
}
