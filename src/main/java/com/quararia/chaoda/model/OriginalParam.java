/*
 * A Gson-mapped record of car parameters that pairs several numeric ids with string fields and
 * exposes each field through a plain getter and setter, with no validation or conversion. Every
 * @SerializedName value equals its field name, so the JSON keys stay fixed to these exact
 * spellings even if a field is renamed or a naming policy is configured. Text values are kept as
 * the String received, so any unit or format inside them is whatever the source sends.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

public class OriginalParam {

    /**
     * The int fields here and below stay 0 when the key is absent or JSON null, because Gson
     * leaves primitives at their default, so a 0 id cannot be told apart from a missing one.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("pChexi")
    private String pChexi;
    /**
     * Ids are int while their matching names are String, so an id sent as non-numeric text makes
     * Gson fail the whole read instead of just this field.
     */
    @SerializedName("pChexiId")
    private int pChexiId;
    @SerializedName("pChexingId")
    private int pChexingId;
    @SerializedName("pChexingmingcheng")
    private String pChexingmingcheng;
    @SerializedName("pChexizhanshitu")
    private String pChexizhanshitu;
    @SerializedName("pHouluntaiguige")
    private String pHouluntaiguige;
    @SerializedName("pJinguangdengguangyuan")
    private String pJinguangdengguangyuan;
    @SerializedName("pPinpai")
    private String pPinpai;
    @SerializedName("pPinpaiId")
    private int pPinpaiId;
    @SerializedName("pPinpaiLogo")
    private String pPinpaiLogo;
    @SerializedName("pQianluntaiguige")
    private String pQianluntaiguige;
    @SerializedName("pRanliaoxingshi")
    private String pRanliaoxingshi;
    @SerializedName("pRanyoubiaohao")
    private String pRanyoubiaohao;
    @SerializedName("pShouzimu")
    private String pShouzimu;
    @SerializedName("pYouxiangrongjiL")
    private String pYouxiangrongjiL;
    @SerializedName("pYuanguangdengguangyuan")
    private String pYuanguangdengguangyuan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessors use a capital P after get or set, so JavaBeans introspection names this
     * property PChexi, not pChexi. Gson reads the fields directly and is not affected.
     */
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

    public int getPChexingId() {
        return pChexingId;
    }

    public void setPChexingId(int pChexingId) {
        this.pChexingId = pChexingId;
    }

    public String getPChexingmingcheng() {
        return pChexingmingcheng;
    }

    public void setPChexingmingcheng(String pChexingmingcheng) {
        this.pChexingmingcheng = pChexingmingcheng;
    }

    public String getPChexizhanshitu() {
        return pChexizhanshitu;
    }

    public void setPChexizhanshitu(String pChexizhanshitu) {
        this.pChexizhanshitu = pChexizhanshitu;
    }

    public String getPHouluntaiguige() {
        return pHouluntaiguige;
    }

    public void setPHouluntaiguige(String pHouluntaiguige) {
        this.pHouluntaiguige = pHouluntaiguige;
    }

    public String getPJinguangdengguangyuan() {
        return pJinguangdengguangyuan;
    }

    public void setPJinguangdengguangyuan(String pJinguangdengguangyuan) {
        this.pJinguangdengguangyuan = pJinguangdengguangyuan;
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

    public String getPPinpaiLogo() {
        return pPinpaiLogo;
    }

    public void setPPinpaiLogo(String pPinpaiLogo) {
        this.pPinpaiLogo = pPinpaiLogo;
    }

    public String getPQianluntaiguige() {
        return pQianluntaiguige;
    }

    public void setPQianluntaiguige(String pQianluntaiguige) {
        this.pQianluntaiguige = pQianluntaiguige;
    }

    public String getPRanliaoxingshi() {
        return pRanliaoxingshi;
    }

    public void setPRanliaoxingshi(String pRanliaoxingshi) {
        this.pRanliaoxingshi = pRanliaoxingshi;
    }

    public String getPRanyoubiaohao() {
        return pRanyoubiaohao;
    }

    public void setPRanyoubiaohao(String pRanyoubiaohao) {
        this.pRanyoubiaohao = pRanyoubiaohao;
    }

    public String getPShouzimu() {
        return pShouzimu;
    }

    public void setPShouzimu(String pShouzimu) {
        this.pShouzimu = pShouzimu;
    }

    /**
     * Like the other text fields, the value is returned exactly as received, so a caller that
     * parses a number from it must handle null and non-numeric text.
     */
    public String getPYouxiangrongjiL() {
        return pYouxiangrongjiL;
    }

    public void setPYouxiangrongjiL(String pYouxiangrongjiL) {
        this.pYouxiangrongjiL = pYouxiangrongjiL;
    }

    public String getPYuanguangdengguangyuan() {
        return pYuanguangdengguangyuan;
    }

    public void setPYuanguangdengguangyuan(String pYuanguangdengguangyuan) {
        this.pYuanguangdengguangyuan = pYuanguangdengguangyuan;
    }
}
