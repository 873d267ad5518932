/*
 * Holds one maintenance record mapped to JSON by Gson: an int id plus twenty string fields, each
 * bound by @SerializedName to a key spelled exactly like the field, including its leading m. Gson
 * reads and writes the fields directly, so the getter and setter names, such as getMShouzimu, play
 * no part in the mapping. Accessors only store and return values, and nothing checks or parses the
 * strings.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

public class MaintainInfo {
    /**
     * Primitive int, so a JSON object without an id key leaves it at 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    /**
     * Each annotation names the same key as its field, so renaming the Java field keeps the JSON
     * key unchanged; editing the annotation string changes the key instead.
     */
    @SerializedName("mBiansuxiangyou")
    private String mBiansuxiangyou;
    /**
     * Gson skips any JSON key not listed in these annotations on read, and a listed key absent
     * from the JSON leaves its field null.
     */
    @SerializedName("mChangshang")
    private String mChangshang;
    @SerializedName("mChexi")
    private String mChexi;
    /**
     * Ids here are strings, so leading zeros are kept and no numeric range applies.
     */
    @SerializedName("mChexiId")
    private String mChexiId;
    @SerializedName("mChexing")
    private String mChexing;
    @SerializedName("mChexingId")
    private String mChexingId;
    @SerializedName("mPinpai")
    private String mPinpai;
    @SerializedName("mPinpaiId")
    private String mPinpaiId;
    @SerializedName("mShouzimu")
    private String mShouzimu;
    @SerializedName("mBaoyangchengben")
    private String mBaoyangchengben;
    @SerializedName("mBaoyangxiangmu")
    private String mBaoyangxiangmu;
    @SerializedName("mFangdongye")
    private String mFangdongye;
    @SerializedName("mHuohuasai")
    private String mHuohuasai;
    @SerializedName("mJiyou")
    private String mJiyou;
    @SerializedName("mJjyoulv")
    private String mJjyoulv;
    @SerializedName("mKongqilvqin")
    private String mKongqilvqin;
    @SerializedName("mKongtiaolvqin")
    private String mKongtiaolvqin;
    @SerializedName("mQiyoutianjiaji")
    private String mQiyoutianjiaji;
    @SerializedName("mRanyoulv")
    private String mRanyoulv;
    @SerializedName("mZhidongji")
    private String mZhidongji;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The capital M after get comes from the field's m prefix; bean-style tools would see a
     * property named MShouzimu, but Gson ignores these methods.
     */
    public String getMShouzimu() {
        return mShouzimu;
    }

    public void setMShouzimu(String mShouzimu) {
        this.mShouzimu = mShouzimu;
    }

    public String getMPinpai() {
        return mPinpai;
    }

    public void setMPinpai(String mPinpai) {
        this.mPinpai = mPinpai;
    }

    public String getMPinpaiId() {
        return mPinpaiId;
    }

    public void setMPinpaiId(String mPinpaiId) {
        this.mPinpaiId = mPinpaiId;
    }

    public String getMChangshang() {
        return mChangshang;
    }

    public void setMChangshang(String mChangshang) {
        this.mChangshang = mChangshang;
    }

    public String getMChexi() {
        return mChexi;
    }

    public void setMChexi(String mChexi) {
        this.mChexi = mChexi;
    }

    public String getMChexiId() {
        return mChexiId;
    }

    public void setMChexiId(String mChexiId) {
        this.mChexiId = mChexiId;
    }

    public String getMChexing() {
        return mChexing;
    }

    public void setMChexing(String mChexing) {
        this.mChexing = mChexing;
    }

    public String getMChexingId() {
        return mChexingId;
    }

    public void setMChexingId(String mChexingId) {
        this.mChexingId = mChexingId;
    }

    /**
     * Returned as raw text; nothing in this class splits or parses it into parts.
     */
    public String getMBaoyangxiangmu() {
        return mBaoyangxiangmu;
    }

    public void setMBaoyangxiangmu(String mBaoyangxiangmu) {
        this.mBaoyangxiangmu = mBaoyangxiangmu;
    }

    public String getMBaoyangchengben() {
        return mBaoyangchengben;
    }

    public void setMBaoyangchengben(String mBaoyangchengben) {
        this.mBaoyangchengben = mBaoyangchengben;
    }

    public String getMJiyou() {
        return mJiyou;
    }

    public void setMJiyou(String mJiyou) {
        this.mJiyou = mJiyou;
    }

    public String getMJjyoulv() {
        return mJjyoulv;
    }

    public void setMJjyoulv(String mJjyoulv) {
        this.mJjyoulv = mJjyoulv;
    }

    public String getMQiyoutianjiaji() {
        return mQiyoutianjiaji;
    }

    public void setMQiyoutianjiaji(String mQiyoutianjiaji) {
        this.mQiyoutianjiaji = mQiyoutianjiaji;
    }

    public String getMKongqilvqin() {
        return mKongqilvqin;
    }

    public void setMKongqilvqin(String mKongqilvqin) {
        this.mKongqilvqin = mKongqilvqin;
    }

    public String getMKongtiaolvqin() {
        return mKongtiaolvqin;
    }

    public void setMKongtiaolvqin(String mKongtiaolvqin) {
        this.mKongtiaolvqin = mKongtiaolvqin;
    }

    public String getMZhidongji() {
        return mZhidongji;
    }

    public void setMZhidongji(String mZhidongji) {
        this.mZhidongji = mZhidongji;
    }

    public String getMBiansuxiangyou() {
        return mBiansuxiangyou;
    }

    public void setMBiansuxiangyou(String mBiansuxiangyou) {
        this.mBiansuxiangyou = mBiansuxiangyou;
    }

    public String getMRanyoulv() {
        return mRanyoulv;
    }

    public void setMRanyoulv(String mRanyoulv) {
        this.mRanyoulv = mRanyoulv;
    }

    public String getMHuohuasai() {
        return mHuohuasai;
    }

    public void setMHuohuasai(String mHuohuasai) {
        this.mHuohuasai = mHuohuasai;
    }

    public String getMFangdongye() {
        return mFangdongye;
    }

    /**
     * Stores the argument as is, so passing null clears the value.
     */
    public void setMFangdongye(String mFangdongye) {
        this.mFangdongye = mFangdongye;
    }
}
