/*
 * Room entity that can also travel between screens as a Parcel. A slip is built with the public
 * constructor and gets its id from Room on insert. writeToParcel flattens it, and CREATOR with the
 * Parcel constructor rebuilds it by reading the same six values in the same order. Dates and times
 * are held as text exactly as given.
 */
package com.lanvotix.butterfly.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An offline endorsement slip waiting to be sent, one row of table "UnEndorsedData". Parcelable
 * because the list is handed to the receipt screen as an Intent extra.
 */
@Entity(tableName = "UnEndorsedData")
public class UnEndorsedData implements Parcelable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String clientId;
    private String collectionDate;
    private String collectionTime;
    private String endorsedDate;
    private String endorsedTime;

    public UnEndorsedData(String clientId,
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

    /**
     * The reads must follow the order of writeToParcel, because reordering either side swaps
     * values between fields without any error.
     */
    protected UnEndorsedData(Parcel in) {
        id = in.readInt();
        clientId = in.readString();
        collectionDate = in.readString();
        collectionTime = in.readString();
        endorsedDate = in.readString();
        endorsedTime = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild objects, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<UnEndorsedData> CREATOR = new Creator<UnEndorsedData>() {
        @Override
        public UnEndorsedData createFromParcel(Parcel in) {
            return new UnEndorsedData(in);
        }

        @Override
        public UnEndorsedData[] newArray(int size) {
            return new UnEndorsedData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written too, so a slip rebuilt on the receiving screen still refers to its stored
        // row.
        dest.writeInt(id);
        dest.writeString(clientId);
        dest.writeString(collectionDate);
        dest.writeString(collectionTime);
        dest.writeString(endorsedDate);
        dest.writeString(endorsedTime);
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
}
