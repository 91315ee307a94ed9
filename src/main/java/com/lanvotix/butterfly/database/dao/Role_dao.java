package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.Role;

import java.util.List;

/**
 * The scanning roles. The rows are written when the database is created.
 */
public interface Role_dao {
    LiveData<List<Role>> getAllRole();

    Role getrole(String role_id);
}
