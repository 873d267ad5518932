/*
 * Carries one car entry read from JSON through Gson: a numeric id, several name strings each
 * paired with an int id, and two loosely typed Object fields. Each field's JSON key is fixed by
 * @SerializedName, and the accessors only read or replace fields.
 */
package com.xh.baselibrary.model.vo;

import com.google.gson.annotations.SerializedName;

public class NewCarModel {

    /**
     * Int ids are primitives, so a key missing from the JSON leaves the value at 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("pShouzimu")
    private String pShouzimu;
    @SerializedName("pPinpai")
    private String pPinpai;
    @SerializedName("pPinpaiId")
    private int pPinpaiId;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a String, a Double, a
     * Boolean, a List, a Map or null. Callers must check the runtime type before casting.
     */
    @SerializedName("pPinpaiLogo")
    private Object pPinpaiLogo;
    @SerializedName("pChexi")
    private String pChexi;
    @SerializedName("pChexiId")
    private int pChexiId;
    @SerializedName("pChexizhanshitu")
    private Object pChexizhanshitu;
    @SerializedName("pChexingmingcheng")
    private String pChexingmingcheng;
    @SerializedName("pChexingId")
    private int pChexingId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The getter capitalises the leading p, but Gson reads the field and its annotation, not this
     * method, so renaming accessors leaves the JSON keys unchanged.
     */
    public String getPShouzimu() {
        return pShouzimu;
    }

    public void setPShouzimu(String pShouzimu) {
        this.pShouzimu = pShouzimu;
    }

    public String getPPinpai() {
        return pPinpai;
    }

    public void setPPinpai(String pPinpai) {
        this.pPinpai = pPinpai;
    }

    public int getPPinpaiId() {
        return pPinpaiId;
    }

    public void setPPinpaiId(int pPinpaiId) {
        this.pPinpaiId = pPinpaiId;
    }

    public Object getPPinpaiLogo() {
        return pPinpaiLogo;
    }

    public void setPPinpaiLogo(Object pPinpaiLogo) {
        this.pPinpaiLogo = pPinpaiLogo;
    }

    public String getPChexi() {
        return pChexi;
    }

    public void setPChexi(String pChexi) {
        this.pChexi = pChexi;
    }

    public int getPChexiId() {
        return pChexiId;
    }

    public void setPChexiId(int pChexiId) {
        this.pChexiId = pChexiId;
    }

    /**
     * Like the logo field, this is an untyped Object whose runtime class depends on the JSON
     * value.
     */
    public Object getPChexizhanshitu() {
        return pChexizhanshitu;
    }

    public void setPChexizhanshitu(Object pChexizhanshitu) {
        this.pChexizhanshitu = pChexizhanshitu;
    }

    public String getPChexingmingcheng() {
        return pChexingmingcheng;
    }

    public void setPChexingmingcheng(String pChexingmingcheng) {
        this.pChexingmingcheng = pChexingmingcheng;
    }

    public int getPChexingId() {
        return pChexingId;
    }

    public void setPChexingId(int pChexingId) {
        this.pChexingId = pChexingId;
    }
}
