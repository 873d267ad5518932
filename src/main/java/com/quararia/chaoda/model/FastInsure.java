/*
 * Carries the inputs of one quick insurance application as a mutable bean: applicant identity,
 * four document-side fields, vehicle details, price and fee amounts, and card and activation data.
 * Every field is private and reached only through a plain getter and setter with no checks, so any
 * value, including null or a negative amount, is stored as given. Boxed fields start as null and
 * can mark a value as not supplied, while the primitive fields start at zero and cannot. No method
 * depends on another, so setters may be called in any order.
 */
package com.quararia.chaoda.model;

public class FastInsure {
    private String insuranceTypeNames;
    /**
     * Integer, so null means unset; reading it into an int unboxes it and throws
     * NullPointerException when null.
     */
    private Integer seriesId;
    private Integer financeCoId;
    private String name;
    private String idcard;

    /**
     * The four document fields are plain strings; nothing here checks their format or that both
     * front and back are present.
     */
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;

    /**
     * Long here, while brandId beside it is Integer; each stays null until its setter runs.
     */
    private Long distributor;
    private Integer brandId;

    private String carFrame;
    private String carEngine;
    private String newCarInvoice;
    private String equipNum;
    /**
     * Primitive double, so an unset price reads as 0.0 and cannot be told apart from a real zero.
     */
    private double newCarPrice;
    private double swzServiceCharge;
    /**
     * Primitive long; Insurance.setInsuranceCardId takes an Integer, so moving this value there
     * needs a narrowing cast that drops the high bits of any id above 2147483647.
     */
    private long insuranceCardId;
    private String insuranceCardPassword;
    private String bankingName;
    private String activationCode;

    public Integer getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(Integer seriesId) {
        this.seriesId = seriesId;
    }

    public Integer getFinanceCoId() {
        return financeCoId;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public String getInsuranceTypeNames() {
        return insuranceTypeNames;
    }

    public void setInsuranceTypeNames(String insuranceTypeNames) {
        this.insuranceTypeNames = insuranceTypeNames;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public void setIdcardFront(String idcardFront) {
        this.idcardFront = idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public void setIdcardBack(String idcardBack) {
        this.idcardBack = idcardBack;
    }

    public String getDriveLicenseFront() {
        return driveLicenseFront;
    }

    public void setDriveLicenseFront(String driveLicenseFront) {
        this.driveLicenseFront = driveLicenseFront;
    }

    public String getDriveLicenseBack() {
        return driveLicenseBack;
    }

    public void setDriveLicenseBack(String driveLicenseBack) {
        this.driveLicenseBack = driveLicenseBack;
    }

    public Long getDistributor() {
        return distributor;
    }

    public void setDistributor(Long distributor) {
        this.distributor = distributor;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCarFrame() {
        return carFrame;
    }

    public void setCarFrame(String carFrame) {
        this.carFrame = carFrame;
    }

    public String getCarEngine() {
        return carEngine;
    }

    public void setCarEngine(String carEngine) {
        this.carEngine = carEngine;
    }

    public String getNewCarInvoice() {
        return newCarInvoice;
    }

    public void setNewCarInvoice(String newCarInvoice) {
        this.newCarInvoice = newCarInvoice;
    }

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public double getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(double newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public double getSwzServiceCharge() {
        return swzServiceCharge;
    }

    public void setSwzServiceCharge(double swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    /**
     * Returns 0 before any set, since the field is primitive.
     */
    public long getInsuranceCardId() {
        return insuranceCardId;
    }

    public void setInsuranceCardId(long insuranceCardId) {
        this.insuranceCardId = insuranceCardId;
    }

    public String getInsuranceCardPassword() {
        return insuranceCardPassword;
    }

    public void setInsuranceCardPassword(String insuranceCardPassword) {
        this.insuranceCardPassword = insuranceCardPassword;
    }

    public String getBankingName() {
        return bankingName;
    }

    public void setBankingName(String bankingName) {
        this.bankingName = bankingName;
    }
}
