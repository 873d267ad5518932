/*
 * Maps a command record from JSON with Gson, keyed by the @SerializedName values, and exposes it
 * through plain getters and setters.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

public class Command {
    @SerializedName("id")
    private int id;
    @SerializedName("cmdNumber")
    private String cmdNumber;
    @SerializedName("cmdName")
    private String cmdName;
    @SerializedName("describe")
    private String describe;
    /**
     * An absent cmdType or id key leaves the int at 0.
     */
    @SerializedName("cmdType")
    private int cmdType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getCmdNumber() {
        return cmdNumber;
    }

    public void setCmdNumber(String cmdNumber) {
        this.cmdNumber = cmdNumber;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }
}
