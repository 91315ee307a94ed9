/*
 * Declares a single-bag insert and a read of every Normalwaste row as a list.
 */
package com.lanvotix.butterfly.database.dao;

import com.lanvotix.butterfly.database.entities.Normalwaste;

import java.util.List;

public interface Normalwate_dao {
    void insertbag(Normalwaste obj);

    List<Normalwaste> allbags();
}
