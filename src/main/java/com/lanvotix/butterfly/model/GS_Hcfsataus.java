package com.lanvotix.butterfly.model;

/**
 * One HCF of a route schedule: name, client id, whether it has been collected today (status),
 * sub-centre code, route id, visiting order (pos) and coordinates as "lat,lng". Lists of it are
 * kept in the session as JSON, so the fields are plain Gson-serialisable values.
 */
public class GS_Hcfsataus {

    private String name;
    private String clientID;
    private boolean status;
    private String subcentercode;
    private String routeId;
    private int pos;
    private String coordinates;

    public GS_Hcfsataus(String name, String clientID, boolean status, String subcentercode, String routeId, int pos, String coordinates) {
        this.name = name;
        this.clientID = clientID;
        this.status = status;
        this.subcentercode = subcentercode;
        this.routeId = routeId;
        this.pos = pos;
        this.coordinates = coordinates;
    }

    public String getName() {
        return name;
    }

    public String getClientID() {
        return clientID;
    }

    public boolean isStatus() {
        return status;
    }

    public String getSubcentercode() {
        return subcentercode;
    }

    public int getPos() {
        return pos;
    }

    public String getCoordinates() {
        return coordinates;
    }
}
