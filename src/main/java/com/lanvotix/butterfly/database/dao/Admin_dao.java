package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.Admin;

import java.util.List;

/**
 * The admin account stored at login. Callers use the first row only.
 */
public interface Admin_dao {
    void insert(Admin admin);

    void delete();

    List<Admin> getAlladmin();

    int isadminexist(String user_name, String password);

    void updatepassword(int id, String password);
}
