package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.BarcodeData;

import java.util.List;

/**
 * Barcodes the server already holds. Not to be confused with LocalBarcodedata_dao, whose methods
 * share these names but take other arguments.
 */
public interface Barcodedata_dao {
    void insertbarcode(List<BarcodeData> barcodes);

    void deletebarcode();

    LiveData<List<BarcodeData>> getAllBarcodes();
}
