/*
 * Collects the data for one insurance submission as a mutable bean: customer and car identifiers,
 * applicant identity, document-side fields, contact details, price, fee and card data. Getters and
 * setters only store and return fields, with no validation or derived values. Several ids are
 * boxed and so may be null, while productId, newCarPrice and swzServiceCharge are primitives that
 * default to zero.
 */
package com.quararia.chaoda.model;

public class Insurance {
    /**
     * Boxed Long, yet its setter takes a primitive long, so once set through setCarId the field
     * can never go back to null.
     */
    private Long carId;
    private Integer customerId;
    private Integer financeCoId;
    private String name;
    private String idcard;
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;
    private String carOwnerPhone;
    private String targetEmail;
    /**
     * Primitive int, so an unset product reads as 0.
     */
    private int productId;
    private double newCarPrice;
    private String newCarInvoice;
    /**
     * Integer here while FastInsure keeps the card id as a primitive long, so copying from there
     * needs a cast and boxing.
     */
    private Integer insuranceCardId;
    private String insuranceCardPassword;
    /**
     * Primitive double, unlike the Long used for this name in InsurancePolicy, so copying between
     * the two needs a conversion that drops any fraction.
     */
    private double swzServiceCharge;
    private String bankingName;

    public Integer getFinanceCoId() {
        return financeCoId;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public String getCarOwnerPhone() {
        return carOwnerPhone;
    }

    public void setCarOwnerPhone(String carOwnerPhone) {
        this.carOwnerPhone = carOwnerPhone;
    }

    public String getTargetEmail() {
        return targetEmail;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public double getSwzServiceCharge() {
        return swzServiceCharge;
    }

    public void setSwzServiceCharge(double swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    /**
     * Returns null before setCarId runs; assigning that result to a long then throws
     * NullPointerException.
     */
    public Long getCarId() {
        return carId;
    }

    /**
     * Autoboxes the argument; passing a null Long unboxes it first and throws NullPointerException
     * at the call site.
     */
    public void setCarId(long carId) {
        this.carId = carId;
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

    public Integer getInsuranceCardId() {
        return insuranceCardId;
    }

    public void setInsuranceCardId(Integer insuranceCardId) {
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

    public double getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(double newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewCarInvoice() {
        return newCarInvoice;
    }

    public void setNewCarInvoice(String newCarInvoice) {
        this.newCarInvoice = newCarInvoice;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }
}
