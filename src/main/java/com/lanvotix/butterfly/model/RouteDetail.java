package com.lanvotix.butterfly.model;

/**
 * Element type of GET mobile/getTownsformobile (WebService.getroutedetail), which nothing calls;
 * no field of it is read.
 */
public class RouteDetail {
}
