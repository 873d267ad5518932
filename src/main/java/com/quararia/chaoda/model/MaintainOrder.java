/*
 * Holds one maintenance order as a plain data object that Gson fills from JSON and writes back,
 * with no logic beyond getters and setters. Each annotated field has its JSON key fixed by
 * @SerializedName, so renaming those Java fields leaves the wire format intact. The list and the
 * three display fields declared last have no annotation and bind by their field names under Gson's
 * default naming. Times are kept as raw strings and codes such as status or payType as bare ints,
 * so any parsing or meaning is left to the caller, and nothing is validated.
 */
package com.quararia.chaoda.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Relies on the implicit no-argument constructor, so when a key is absent from the JSON Gson
 * leaves the field at its default: an int reads 0, a double 0.0, the boolean false, and a String
 * or the list null. A missing value therefore cannot be told apart from a real zero or false.
 */
public class MaintainOrder {

    @SerializedName("amUserId")
    private int amUserId;
    @SerializedName("amUserName")
    private String amUserName;
    @SerializedName("appointmentTime")
    private String appointmentTime;
    @SerializedName("carId")
    private int carId;
    @SerializedName("carShopId")
    private int carShopId;
    @SerializedName("cleanliness")
    private int cleanliness;
    @SerializedName("completionTime")
    private String completionTime;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("customerId")
    private int customerId;
    /**
     * Serialized under the key delete, which Java treats as an ordinary identifier; its getter
     * follows the boolean is-prefix convention as isDelete.
     */
    @SerializedName("delete")
    private boolean delete;
    @SerializedName("evaluate")
    private String evaluate;
    @SerializedName("evaluateTotal")
    private int evaluateTotal;
    @SerializedName("fourSCompanyName")
    private String fourSCompanyName;
    @SerializedName("fourSPhone")
    private String fourSPhone;
    @SerializedName("id")
    private int id;
    @SerializedName("mileage")
    private double mileage;
    @SerializedName("name")
    private String name;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("payMoney")
    private double payMoney;
    @SerializedName("payType")
    private int payType;
    @SerializedName("phone")
    private String phone;
    @SerializedName("serviceAttitude")
    private int serviceAttitude;
    /**
     * Kept as a raw int code; nothing in this class maps it to named states, so callers compare
     * the numbers directly.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("updateTime")
    private String updateTime;
    @SerializedName("userSense")
    private int userSense;
    @SerializedName("walkcarService")
    private int walkcarService;
    @SerializedName("walkcarServiceStatus")
    private int walkcarServiceStatus;
    private List<MaintainProgram> maintainprogramList;

    // 品牌logo
    private String foursLogo;

    // 车牌号
    private String carNum;

    // 车型
    private String carEnName;

    public String getFoursLogo() {
        return foursLogo;
    }

    public void setFoursLogo(String foursLogo) {
        this.foursLogo = foursLogo;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarEnName() {
        return carEnName;
    }

    public void setCarEnName(String carEnName) {
        this.carEnName = carEnName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * order.
     */
    public List<MaintainProgram> getMaintainprogramList() {
        return maintainprogramList;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getMaintainprogramList.
     */
    public void setMaintainprogramList(List<MaintainProgram> maintainprogramList) {
        this.maintainprogramList = maintainprogramList;
    }

    public int getAmUserId() {
        return amUserId;
    }

    public void setAmUserId(int amUserId) {
        this.amUserId = amUserId;
    }

    public String getAmUserName() {
        return amUserName;
    }

    public void setAmUserName(String amUserName) {
        this.amUserName = amUserName;
    }

    /**
     * Returned as the raw string from JSON; its date format is whatever the sender used, and no
     * parsing happens here.
     */
    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getCarShopId() {
        return carShopId;
    }

    public void setCarShopId(int carShopId) {
        this.carShopId = carShopId;
    }

    public int getCleanliness() {
        return cleanliness;
    }

    public void setCleanliness(int cleanliness) {
        this.cleanliness = cleanliness;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getEvaluateTotal() {
        return evaluateTotal;
    }

    public void setEvaluateTotal(int evaluateTotal) {
        this.evaluateTotal = evaluateTotal;
    }

    public String getFourSCompanyName() {
        return fourSCompanyName;
    }

    public void setFourSCompanyName(String fourSCompanyName) {
        this.fourSCompanyName = fourSCompanyName;
    }

    public String getFourSPhone() {
        return fourSPhone;
    }

    public void setFourSPhone(String fourSPhone) {
        this.fourSPhone = fourSPhone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMileage() {
        return mileage;
    }

    /**
     * Accepts any double, including negative values, since no check is made.
     */
    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getPayMoney() {
        return payMoney;
    }

    /**
     * Stored exactly as given, with no rounding or range check.
     */
    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getServiceAttitude() {
        return serviceAttitude;
    }

    public void setServiceAttitude(int serviceAttitude) {
        this.serviceAttitude = serviceAttitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserSense() {
        return userSense;
    }

    public void setUserSense(int userSense) {
        this.userSense = userSense;
    }

    public int getWalkcarService() {
        return walkcarService;
    }

    public void setWalkcarService(int walkcarService) {
        this.walkcarService = walkcarService;
    }

    public int getWalkcarServiceStatus() {
        return walkcarServiceStatus;
    }

    /**
     * Like every setter here, it simply overwrites the field with no range check, so out-of-range
     * codes pass through unchanged.
     */
    public void setWalkcarServiceStatus(int walkcarServiceStatus) {
        this.walkcarServiceStatus = walkcarServiceStatus;
    }

}
