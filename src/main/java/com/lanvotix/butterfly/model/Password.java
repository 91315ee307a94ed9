package com.lanvotix.butterfly.model;

/**
 * Reply of GET mobile/savemobilepassword. Nothing in it is read: only the HTTP status counts, but
 * the body must still be a JSON object for Gson.
 */
public class Password {
}
