package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A scanning role a user can be given, one row of table "role": role is the label shown, role_id
 * the id stored in User.role and User.selected_role.
 */
@Entity(tableName = "role")
public class Role implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String role;
    private String role_id;

    public Role(String role, String role_id) {
        this.role = role;
        this.role_id = role_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRole() {
        return role;
    }

    public String getRole_id() {
        return role_id;
    }
}
