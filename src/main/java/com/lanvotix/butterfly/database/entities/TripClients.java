package com.lanvotix.butterfly.database.entities;

/**
 * Not a table. Only used as a list element type on the route status screen.
 */
public class TripClients {
}
