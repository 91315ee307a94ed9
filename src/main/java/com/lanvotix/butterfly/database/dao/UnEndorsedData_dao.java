package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.UnEndorsedData;

import java.util.List;

/**
 * Offline endorsement slips waiting to be sent to the server.
 */
public interface UnEndorsedData_dao {
    void insertUnendorsedata(List<UnEndorsedData> unEndorsedData);

    void deleteUnendorsedata();

    /** Deletes these rows alone, by id; rows stored since they were read stay. */
    void deleteUnendorsedata(List<UnEndorsedData> sent);

    List<UnEndorsedData> getallUnendorsedata();
}
