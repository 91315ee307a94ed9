/*
 * Declares the barcode table operations: insert one row, delete by barcode value, and read all or
 * matching rows.
 */
package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.LocalBarCode;

import java.util.List;

public interface LocalBarcodedata_dao {
    void insertbarcode(LocalBarCode barcodes);

    void deletebarcode(String barcode);

    List<LocalBarCode> getAllBarcodes();

    List<LocalBarCode> getSingleBarcodes(String barcode);
}
