package com.lanvotix.butterfly.model;

/**
 * One colour row of a collection summary: colour name ("Yellow", "Red", ... "Others"), its display
 * colour as "#RRGGBB", the colour code "0" to "5" used in barcodes and uploads, and the number and
 * total weight (kg) of the bags of that colour. Built on screen, never sent to the server.
 */
public class GsBag {

    private String colorname;
    private String color;
    private String colorcode;
    private int bagcount;
    private double weight;

    public GsBag(String colorname, String color, String colorcode, int bagcount, double weight) {
        this.colorname = colorname;
        this.color = color;
        this.colorcode = colorcode;
        this.bagcount = bagcount;
        this.weight = weight;
    }

    public String getColorname() {
        return colorname;
    }

    public String getColor() {
        return color;
    }

    public String getColorcode() {
        return colorcode;
    }

    public int getBagcount() {
        return bagcount;
    }

    public double getWeight() {
        return weight;
    }
}
