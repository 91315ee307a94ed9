package com.lanvotix.butterfly.model;

/**
 * One scanned bag as listed on the scan screen: colour code "0" to "5", barcode, weight (kg) and
 * sub-centre. Built on screen, never sent to the server.
 */
public class Gsbarcodes {

    private String colorcode;
    private String barcode;
    private double weight;
    private String subcenter;

    public Gsbarcodes(String colorcode, String barcode, double weight, String subcenter) {
        this.colorcode = colorcode;
        this.barcode = barcode;
        this.weight = weight;
        this.subcenter = subcenter;
    }

    public String getColorcode() {
        return colorcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public double getWeight() {
        return weight;
    }

    public String getSubcenter() {
        return subcenter;
    }
}
