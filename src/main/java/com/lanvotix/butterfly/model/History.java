package com.lanvotix.butterfly.model;

import java.util.Date;

/**
 * One row of the history lists: the collection timestamp (dd), the HCF name and the time as the
 * list shows it. Built on screen, never sent to the server.
 */
public class History {

    private Date dd;
    private String name;
    private String time;

    public History(Date dd, String name, String time) {
        this.dd = dd;
        this.name = name;
        this.time = time;
    }

    public Date getDd() {
        return dd;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
