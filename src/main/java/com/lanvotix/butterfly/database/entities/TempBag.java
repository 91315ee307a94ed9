/*
 * Defines the row kept in the Room table TempBag, a smaller record holding a bag's codes, weight,
 * mode, subcenter and role values, keyed by a generated int id. Two constructors fill it: the
 * longer one also sets wstbgid and error_messgae, the shorter leaves both null. Neither of those
 * two fields has a setter, so only the longer constructor can give them a value.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "TempBag")
public class TempBag implements Serializable {

    /**
     * Both constructors leave this at 0, which autoGenerate treats as unset on insert; setId
     * exists because neither constructor takes the key.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String colourcode;
    private String weight;
    private String barcode;
    private String mode;
    private String completebarcode;
    private String subcenter;
    private String selectedrole;
    private String tempsubcenter;
    private String wstbgid;
    private String error_messgae;

    public String getWstbgid() {
        return wstbgid;
    }

    /**
     * Sets all ten non-key fields; each parameter name matches its field exactly, including the
     * spelling error_messgae.
     */
    public TempBag(String colourcode,
               String weight,
                   String barcode,
                   String mode,
                   String completebarcode,
                   String subcenter,
                   String selectedrole,
                   String tempsubcenter,
                   String wstbgid,
                   String error_messgae) {

        this.colourcode = colourcode;
        this.weight = weight;
        this.barcode = barcode;
        this.mode = mode;
        this.completebarcode = completebarcode;
        this.subcenter = subcenter;
        this.selectedrole=selectedrole;
        this.tempsubcenter=tempsubcenter;
        this.wstbgid = wstbgid;
        this.error_messgae = error_messgae;
    }

    public String getError_messgae() {
        return error_messgae;
    }

    /**
     * Same as the longer constructor without its last two parameters, so getWstbgid() and
     * getError_messgae() return null for objects built here.
     */
    public TempBag(String colourcode,
                   String weight,
                   String barcode,
                   String mode,
                   String completebarcode,
                   String subcenter,
                   String selectedrole,
                   String tempsubcenter) {

        this.colourcode = colourcode;
        this.weight = weight;
        this.barcode = barcode;
        this.mode = mode;
        this.completebarcode = completebarcode;
        this.subcenter = subcenter;
        this.selectedrole=selectedrole;
        this.tempsubcenter=tempsubcenter;
    }

    public String getSelectedrole() {
        return selectedrole;
    }

    public void setSelectedrole(String selectedrole) {
        this.selectedrole = selectedrole;
    }

    public String getSubcenter() {
        return subcenter;
    }

    public void setSubcenter(String subcenter) {
        this.subcenter = subcenter;
    }



    public int getId() {
        return id;
    }

    public String getTempsubcenter() {
        return tempsubcenter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCompletebarcode() {
        return completebarcode;
    }

    public void setCompletebarcode(String completebarcode) {
        this.completebarcode = completebarcode;
    }

    public String getColourcode() {
        return colourcode;
    }

    public void setColourcode(String colourcode) {
        this.colourcode = colourcode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
