/*
 * Room entity for a pending endorsement slip: the constructor fixes the client and the collection
 * and endorsement date and time, while id and test are the only fields that can change afterwards,
 * through their setters.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * An endorsement slip being put together on the endorse screen, one row of table
 * "UnEndorsedTemData". test is not set by the constructor.
 */
@Entity(tableName = "UnEndorsedTemData")
public class UnEndorsedTemData implements Serializable {

    /**
     * Left at 0 by the constructor, so Room treats it as unset and SQLite assigns the next row id
     * on insert; setId lets Room fill it in when it reads rows back.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String clientId;
    private String collectionDate;
    private String collectionTime;
    private String endorsedDate;
    private String endorsedTime;
    /**
     * Starts null for each new slip and is stored only once setTest has been called.
     */
    private String test;

    public UnEndorsedTemData(String clientId,
                             String collectionDate,
                             String collectionTime,
                             String endorsedDate,
                             String endorsedTime) {
        this.clientId = clientId;
        this.collectionDate = collectionDate;
        this.collectionTime = collectionTime;
        this.endorsedDate = endorsedDate;
        this.endorsedTime = endorsedTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public String getEndorsedDate() {
        return endorsedDate;
    }

    public String getEndorsedTime() {
        return endorsedTime;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }
}
