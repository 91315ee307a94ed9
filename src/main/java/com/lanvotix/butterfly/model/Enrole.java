/*
 * Gson model of a pending collection: the reply's keys map one to one onto the private fields, the
 * getters hand the raw strings to the endorsement screen, and the row's tick is the only value the
 * app changes after parsing.
 */
package com.lanvotix.butterfly.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One pending (not yet endorsed) collection from GET mobile/GetPendingEndorsement. All counts and
 * weights stay strings as the server sends them; callers parse them and treat null as 0.
 * Serializable because the list and single rows travel in Intent bundles under "enroles".
 * ischecked is the row's tick on the endorsement screen; it is local state, not a server key, but
 * it must survive that serialization, so it is not transient.
 */
public class Enrole implements Serializable {

    /**
     * Six colour pairs follow, blue, red, yellow, cyto, others and white, each a bag count and a
     * weight whose keys end in Bag and Weight.
     */
    @SerializedName("blueWeight")
    @Expose
    private String blueWeight;
    @SerializedName("blueBag")
    @Expose
    private String blueBag;
    @SerializedName("redBag")
    @Expose
    private String redBag;
    @SerializedName("redWeight")
    @Expose
    private String redWeight;
    @SerializedName("yellowBag")
    @Expose
    private String yellowBag;
    @SerializedName("yellowWeight")
    @Expose
    private String yellowWeight;
    @SerializedName("cytoBag")
    @Expose
    private String cytoBag;
    @SerializedName("cytoWeight")
    @Expose
    private String cytoWeight;
    @SerializedName("othersBag")
    @Expose
    private String othersBag;
    @SerializedName("othersWeight")
    @Expose
    private String othersWeight;
    @SerializedName("whiteBag")
    @Expose
    private String whiteBag;
    @SerializedName("whiteWeight")
    @Expose
    private String whiteWeight;
    @SerializedName("storeTime")
    @Expose
    private String storeTime;
    @SerializedName("storeDate")
    @Expose
    private String storeDate;
    /**
     * The server's totals, read as sent; nothing in this class checks them against the six colour
     * pairs.
     */
    @SerializedName("totalWeight")
    @Expose
    private String totalWeight;
    @SerializedName("totalBag")
    @Expose
    private String totalBag;

    private boolean ischecked;

    /**
     * Gson builds each parsed row through this constructor and then sets fields by reflection, so
     * keys absent from the reply leave their fields null.
     */
    public Enrole() {
    }

    /**
     * Takes all seventeen values by position; the blue pair comes weight first but every other
     * colour pair comes bag first, so arguments must follow this exact order.
     */
    public Enrole(String blueWeight, String blueBag, String redBag, String redWeight, String yellowBag, String yellowWeight, String cytoBag, String cytoWeight, String othersBag, String othersWeight, String whiteBag, String whiteWeight, String storeTime, String storeDate, String totalWeight, String totalBag, boolean ischecked) {
        this.blueWeight = blueWeight;
        this.blueBag = blueBag;
        this.redBag = redBag;
        this.redWeight = redWeight;
        this.yellowBag = yellowBag;
        this.yellowWeight = yellowWeight;
        this.cytoBag = cytoBag;
        this.cytoWeight = cytoWeight;
        this.othersBag = othersBag;
        this.othersWeight = othersWeight;
        this.whiteBag = whiteBag;
        this.whiteWeight = whiteWeight;
        this.storeTime = storeTime;
        this.storeDate = storeDate;
        this.totalWeight = totalWeight;
        this.totalBag = totalBag;
        this.ischecked = ischecked;
    }

    public String getBlueWeight() {
        return blueWeight;
    }

    public String getBlueBag() {
        return blueBag;
    }

    public String getRedBag() {
        return redBag;
    }

    public String getRedWeight() {
        return redWeight;
    }

    public String getYellowBag() {
        return yellowBag;
    }

    public String getYellowWeight() {
        return yellowWeight;
    }

    public String getCytoBag() {
        return cytoBag;
    }

    public String getCytoWeight() {
        return cytoWeight;
    }

    public String getOthersBag() {
        return othersBag;
    }

    public String getOthersWeight() {
        return othersWeight;
    }

    public String getWhiteBag() {
        return whiteBag;
    }

    public String getWhiteWeight() {
        return whiteWeight;
    }

    public String getStoreTime() {
        return storeTime;
    }

    public String getStoreDate() {
        return storeDate;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getTotalBag() {
        return totalBag;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    /**
     * The only setter; ticking or unticking a row on the endorsement screen changes this flag and
     * no server value.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
