package com.lanvotix.butterfly.database.entities;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A local user created by the admin, one row of table "user". role and route hold comma-joined
 * ids; user_id is the id of the admin who created the user.
 */
@Entity(tableName = "user", indices = {@Index(value = {"user_name"}, unique = true)})
public class User implements Serializable {

    @NonNull
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;
    private String user_name;
    private String password;
    private String role;
    private String route;
    /**
     * The role picked on the role screen. Stored in column selected_role.
     */
    @ColumnInfo(name = "selected_role")
    private String selected_roles;
    private String selected_route;
    private String user_id;

    /**
     * selected_role and selected_route start null; the role is chosen later.
     */
    public User(String name,
                String user_name,
                String password,
                String role,
                String route,
                String user_id) {
        this.name = name;
        this.user_name = user_name;
        this.password = password;
        this.role = role;
        this.route = route;
        this.user_id = user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPassword() {
        return password;
    }

    public String getRole() {
        return role;
    }

    public String getRoute() {
        return route;
    }

    public String getSelected_roles() {
        return selected_roles;
    }

    public void setSelected_roles(String selected_roles) {
        this.selected_roles = selected_roles;
    }

    public String getSelected_route() {
        return selected_route;
    }

    public void setSelected_route(String selected_route) {
        this.selected_route = selected_route;
    }

    public String getUser_id() {
        return user_id;
    }
}
