package com.lanvotix.butterfly.database.entities;

/**
 * Not a table. Only used as a field type on the route status screen.
 */
public class Trips {
}
