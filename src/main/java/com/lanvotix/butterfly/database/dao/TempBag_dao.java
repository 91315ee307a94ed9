package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.TempBag;

import java.util.List;

/**
 * Bags of the batch being collected, before it is submitted.
 */
public interface TempBag_dao {
    long insertTempbag(TempBag tbags);

    void deleteTempbagbyid(int id);

    void deletelastentry();

    void deletetabel();

    void deletebymode(String mode);

    List<TempBag> getalltempBag();

    List<TempBag> getalltempBag2(String mode);

    int getmodecount(String mode);
}
