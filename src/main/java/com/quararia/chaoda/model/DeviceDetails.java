/*
 * Maps a device record from JSON with Gson: each field's JSON key comes from its @SerializedName
 * value, and the getters and setters only store and return values. Dates, names and sensitivity
 * settings are strings taken as sent, with no parsing, and status and count fields are ints that
 * read 0 when their key is absent. The control field holds a list of Control objects from the base
 * library, stored and returned by reference.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;
import com.xh.baselibrary.model.vo.Control;

import java.util.List;

public class DeviceDetails {
    @SerializedName("id")
    private int id;
    @SerializedName("type")
    private String type;
    @SerializedName("equipNum")
    private String equipNum;
    /**
     * Status codes such as equipStatus and simStatus have no named constants in this class.
     */
    @SerializedName("equipStatus")
    private int equipStatus;
    /**
     * Date fields are plain strings; any comparison or formatting must parse them first.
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
    /**
     * An int code with no constants defined here; an absent key reads 0.
     */
    @SerializedName("carrieroperator")
    private int carrieroperator;
    @SerializedName("simNum")
    private String simNum;
    @SerializedName("simStatus")
    private int simStatus;
    /**
     * A double, so an absent key reads 0.0, the same as a real zero cost.
     */
    @SerializedName("lastMonthCost")
    private double lastMonthCost;
    @SerializedName("treatNum")
    private int treatNum;
    @SerializedName("remark")
    private String remark;
    @SerializedName("platform")
    private String platform;
    /**
     * A missing or null control key leaves this null, so callers iterating getControl() need a
     * null check.
     */
    @SerializedName("control")
    private List<Control> control;

    private int productStatus;
    @SerializedName("shockSensibility")
    private String shockSensibility;
    /**
     * Kept separate from shockSensibility; the two are set independently and nothing here relates
     * them.
     */
    @SerializedName("sensibility")
    private String   sensibility;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<Control> getControl() {
        return control;
    }

    /**
     * Keeps the caller's list without copying it.
     */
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }
}
