/*
 * Room entity for a single login record. The constructor fills every column except id. Room gives
 * id a value when a row holding 0 is inserted, and setId lets it write that key back when rows are
 * read. Every other field is read-only after construction, so changing a stored admin means
 * building a new Admin and setting its id before an update.
 */
package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The admin account that logged in on this phone, one row of table "admin". user_name is unique.
 */
@Entity(tableName = "admin", indices = {@Index(value = {"user_name"}, unique = true)})
public class Admin implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String user_name;
    private String password;
    private String userId;
    private String roleId;
    private String name;
    private String town;
    private String code;

    // The parameter names match the field names, which lets Room read rows back through this
    // constructor.
    public Admin(String user_name,
                 String password,
                 String userId,
                 String roleId,
                 String name,
                 String town,
                 String code) {
        this.user_name = user_name;
        this.password = password;
        this.userId = userId;
        this.roleId = roleId;
        this.name = name;
        this.town = town;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getName() {
        return name;
    }

    public String getTown() {
        return town;
    }

    public String getCode() {
        return code;
    }
}
