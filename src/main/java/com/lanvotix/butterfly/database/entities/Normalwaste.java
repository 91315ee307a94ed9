/*
 * Room entity with three text columns, set once by the constructor, and an id that Room assigns on
 * insert.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One row of table "Normalwaste": a bag's colour code, weight and barcode.
 */
@Entity(tableName = "Normalwaste")
public class Normalwaste implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String colorcode;
    /**
     * Kept as text, so totals need parsing first, and empty or non-numeric text makes
     * Double.parseDouble throw NumberFormatException.
     */
    private String weight;
    private String barcode;

    public Normalwaste(String colorcode, String weight, String barcode) {
        this.colorcode = colorcode;
        this.weight = weight;
        this.barcode = barcode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColorcode() {
        return colorcode;
    }

    public String getWeight() {
        return weight;
    }

    public String getBarcode() {
        return barcode;
    }
}
