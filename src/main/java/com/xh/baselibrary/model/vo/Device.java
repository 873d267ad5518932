/*
 * Carries one device's record, read from and written to JSON through Gson, plus two checks on its
 * type string. Most accessors only read or replace a field, with no validation or copying. The two
 * type checks differ: isRecorder needs an exact match, while isBeidouTianShi accepts any type
 * ending in the same text.
 */
package com.xh.baselibrary.model.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 设备信息
 */
public class Device {
    /**
     * Every annotated key equals its field name, so a Java field can be renamed without changing
     * the JSON key as long as its annotation stays the same.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("equipNum")
    private String equipNum;
    @SerializedName("equipStatus")
    private int equipStatus;
    /**
     * Dates are kept as raw strings and never parsed here, so their format is whatever the JSON
     * supplied.
     */
    @SerializedName("serviceDate")
    private String serviceDate;
    @SerializedName("erectEngineer")
    private String erectEngineer;
    @SerializedName("serviceStartDate")
    private String serviceStartDate;
    @SerializedName("erectDate")
    private String erectDate;
    @SerializedName("saleSource")
    private String saleSource;
    @SerializedName("saleman")
    private String saleman;
    @SerializedName("type")
    private String type;
    /**
     * Status and count fields are primitives: a key missing from the JSON leaves them at 0, so 0
     * cannot be told apart from "not sent".
     */
    @SerializedName("carrieroperator")
    private int carrieroperator;
    @SerializedName("simNum")
    private String simNum;
    @SerializedName("simStatus")
    private int simStatus;
    @SerializedName("lastMonthCost")
    private double lastMonthCost;
    @SerializedName("treatNum")
    private int treatNum;
    @SerializedName("remark")
    private String remark;
    @SerializedName("platform")
    private String platform;
    @SerializedName("control")
    private List<Control> control;
    /**
     * 震动灵敏度
     */
    private String shockSensibility;
    /**
     * 设备状态
     */
    private int productStatus;
    /**
     * 灵敏度
     */
    private String sensibility;
    /**
     * 设备能力
     */
    private ProductAbility ability;


    /**
     * 是否北斗天视
     */
    public boolean isRecorder() {
        // Requires a non-null type, since equals is called on it. Only the exact text matches:
        // "北斗天视5.1" gives true, while a longer type such as "X北斗天视5.1" gives false here.
        if (type.equals("北斗天视5.1")) {
            return true;
        }
        return false;
    }

    public ProductAbility getAbility() {
        return ability;
    }

    public void setAbility(ProductAbility ability) {
        this.ability = ability;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * device.
     */
    public List<Control> getControl() {
        return control;
    }

    public void setControl(List<Control> control) {
        this.control = control;
    }

    public String getShockSensibility() {
        return shockSensibility;
    }

    public void setShockSensibility(String shockSensibility) {
        this.shockSensibility = shockSensibility;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSensibility() {
        return sensibility;
    }

    public void setSensibility(String sensibility) {
        this.sensibility = sensibility;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public int getEquipStatus() {
        return equipStatus;
    }

    public void setEquipStatus(int equipStatus) {
        this.equipStatus = equipStatus;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getErectEngineer() {
        return erectEngineer;
    }

    public void setErectEngineer(String erectEngineer) {
        this.erectEngineer = erectEngineer;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public String getErectDate() {
        return erectDate;
    }

    public void setErectDate(String erectDate) {
        this.erectDate = erectDate;
    }

    public String getSaleSource() {
        return saleSource;
    }

    public void setSaleSource(String saleSource) {
        this.saleSource = saleSource;
    }

    public String getSaleman() {
        return saleman;
    }

    public void setSaleman(String saleman) {
        this.saleman = saleman;
    }

    public int getCarrieroperator() {
        return carrieroperator;
    }

    public void setCarrieroperator(int carrieroperator) {
        this.carrieroperator = carrieroperator;
    }

    public String getSimNum() {
        return simNum;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }

    public int getSimStatus() {
        return simStatus;
    }

    public void setSimStatus(int simStatus) {
        this.simStatus = simStatus;
    }

    /**
     * Held as a double, so sums of costs can carry binary rounding.
     */
    public double getLastMonthCost() {
        return lastMonthCost;
    }

    public void setLastMonthCost(double lastMonthCost) {
        this.lastMonthCost = lastMonthCost;
    }

    public int getTreatNum() {
        return treatNum;
    }

    public void setTreatNum(int treatNum) {
        this.treatNum = treatNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Requires a non-null type. Unlike isRecorder it checks only the suffix, so "X北斗天视5.1" gives
     * true here but false there, and an empty type gives false.
     */
    public boolean isBeidouTianShi() {
        return type.endsWith("北斗天视5.1");
    }
}
