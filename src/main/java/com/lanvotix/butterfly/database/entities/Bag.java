/*
 * Defines the row kept in the Room table bagdata: one record per collected bag, holding its codes,
 * weight, client, collection date and type, location, user and server-status values. Every value
 * is text except the generated int id and the Date. Room builds rows through the only constructor,
 * whose parameter names match the fields. The id, which that constructor lacks, is filled through
 * setId. Room reads values through the getters on insert, so the "0" that getClientId substitutes
 * is what reaches the stored row. Serializable lets a whole Bag be written with Java object
 * serialization.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Room maps this class to the bagdata table; no field is renamed, so each column takes its field's
 * name.
 */
@Entity(tableName = "bagdata")
public class Bag implements Serializable {


    /**
     * With autoGenerate, an id of 0 (the default on a new Bag) counts as unset on insert, and
     * SQLite assigns the next key; after loading, id holds the stored key.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String imeiCode;
    private String barcode;
    private String weight;
    private String clientId;
    private String colourcode;

    /**
     * Date is not a column type Room supports by itself, so a type converter such as DateConverter
     * must be registered for this field to be stored; with that converter a null date is saved as
     * time 0.
     */
    private Date collectionDate;
    private String location;
    private String collectionType;
    private String mode;
    private String subcenter;
    private String completebarcode;
    private String serverstatus;
    private String userId;
    private String localuserid;
    private String selectedrole;
    private String usertype;
    private String tempsubcenter;
    private String subcentername;
    private String isFrom;
    private String wstbgid;
    private String error_message;

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getTempsubcenter() {
        return tempsubcenter;
    }

    public void setTempsubcenter(String tempsubcenter) {
        this.tempsubcenter = tempsubcenter;
    }

    public String getSubcentername() {
        return subcentername;
    }

    public void setSubcentername(String subcentername) {
        this.subcentername = subcentername;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public String getError_message() {
        return error_message;
    }

    public String getWstbgid() {
        return wstbgid;
    }

    /**
     * Sets every field except id from the parameter of the same name. Room binds columns to these
     * parameters by name, so renaming a parameter without its field, or the reverse, stops Room
     * from using this constructor.
     */
    public Bag(String imeiCode, String barcode,
               String weight, String clientId, String colourcode, Date collectionDate,
               String location, String collectionType,
               String mode, String subcenter,String completebarcode,String serverstatus,String userId,String localuserid,String selectedrole,String usertype,String tempsubcenter,String subcentername,String isFrom,String wstbgid,String error_message) {

        this.imeiCode = imeiCode;
        this.barcode = barcode;
        this.weight = weight;
        this.clientId = clientId;
        this.colourcode = colourcode;
        this.collectionDate = collectionDate;
        this.location = location;
        this.collectionType = collectionType;
        this.mode = mode;
        this.subcenter = subcenter;
        this.completebarcode = completebarcode;
        this.serverstatus = serverstatus;
        this.userId = userId;
        this.localuserid = localuserid;
        this.selectedrole = selectedrole;
        this.usertype = usertype;
        this.tempsubcenter = tempsubcenter;
        this.subcentername = subcentername;
        this.isFrom = isFrom;
        this.wstbgid = wstbgid;
        this.error_message = error_message;
    }

    public String getSelectedrole() {
        return selectedrole;
    }

    public void setSelectedrole(String selectedrole) {
        this.selectedrole = selectedrole;
    }

    public String getLocaluserid() {
        return localuserid;
    }

    public void setLocaluserid(String localuserid) {
        this.localuserid = localuserid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServerstatus() {
        return serverstatus;
    }

    public void setServerstatus(String serverstatus) {
        this.serverstatus = serverstatus;
    }

    public String getCompletebarcode() {
        return completebarcode;
    }

    public void setCompletebarcode(String completebarcode) {
        this.completebarcode = completebarcode;
    }

    public String getUsertype() {
        return usertype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImeiCode() {
        return imeiCode;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Replaces a null or empty clientId with "0" and writes it back to the field, so reading has a
     * side effect. After setClientId(""), getClientId() returns "0", and every later read,
     * including Room's on insert or update, sees "0". Any other value, even " ", is returned
     * unchanged.
     */
    public String getClientId() {
        if (clientId==null||clientId.equals(""))
        {
            clientId="0";
        }
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getColourcode() {
        return colourcode;
    }

    public void setColourcode(String colourcode) {
        this.colourcode = colourcode;
    }

    public Date getCollectionDate() {
        return collectionDate;
    }

    public void setCollectionDate(Date collectionDate) {
        this.collectionDate = collectionDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCollectionType() {
        return collectionType;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSubcenter() {
        return subcenter;
    }

    public void setSubcenter(String subcenter) {
        this.subcenter = subcenter;
    }
}
