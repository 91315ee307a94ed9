/*
 * Declares the user table's operations: an insert returning a long id, deletes of all rows or of
 * one row by int id, lookups by user name or id, a match check on name and password, and updates
 * with or without a password, some returning LiveData.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.User;

import java.util.List;

/**
 * Local users created by the admin. user_name is unique, so insertuser throws on a duplicate.
 */
public interface User_dao {
    long insertuser(User user);

    void deletalluser();

    void deleteUser(int id);

    LiveData<List<User>> getAllusers();

    String getroutebyuser(String user_name);

    String getselectrole(int id);

    User getuserdata(String user_name);

    /**
     * The implementation counts the rows matching both values, so 0 means no match.
     */
    int isuserexist(String user_name, String password);

    void updateSelectedRole(int id, String selected_role);

    int updateuser(String name, String password, String role, String route, int id);

    int updateuserwithoutpass(String name, String role, String route, int id);

    LiveData<User> userdata(int id);

    List<User> userdatabyAdmin(String user_id);
}
