package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A sub-centre of an HCF, one row of table "SubCenters". clientID is the HCF's client code and
 * subcentercode the two characters at the end of a bag barcode ("00" means none).
 */
@Entity(tableName = "SubCenters")
public class SubCenters implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String clientID;
    private String name;
    private String subcentercode;

    /**
     * The parameter order is not the column order: name comes first.
     */
    public SubCenters(String name, String clientID, String subcentercode) {
        this.name = name;
        this.clientID = clientID;
        this.subcentercode = subcentercode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientID() {
        return clientID;
    }

    public String getName() {
        return name;
    }

    public String getSubcentercode() {
        return subcentercode;
    }
}
