package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.SubCenters;

import java.util.List;

/**
 * Sub-centres of the HCFs. The insert is named intserthcf.
 */
public interface SubCenter_dao {
    void intserthcf(List<SubCenters> subCenters);

    void deletesubcentere();

    LiveData<List<SubCenters>> getsubcenterbyhcf(String clientID);

    String getsubcenterbycode(String subcentercode);
}
