/*
 * Carries the fields of an insurance renewal request as plain getters and setters, with no checks
 * between them. Primitive fields default to 0 while wrapper fields stay null until set, so a
 * caller building this object must set every wrapper it needs before that value is read or
 * unboxed.
 */
package com.quararia.chaoda.model;

public class RenewInsurance {
    /**
     * beforeInsuranceId and onlinePayType are int, so leaving them unset gives 0 rather than an
     * absent value.
     */
    private int beforeInsuranceId;
    private String name;
    private String idcard;
    /**
     * newCarPrice is text while price is a Double and swzServiceCharge is a Long, so the three
     * amounts cannot be compared without conversion.
     */
    private String newCarPrice;
    private Long swzServiceCharge;
    private String phone;
    private Integer financeCoId;
    private String targetEmail;
    private Integer renewInsurancePriceId;
    private Double price;
    private int onlinePayType;
    private String insuranceCardId;
    private String insuranceCardPassword;
    private String bankingName;

    public int getBeforeInsuranceId() {
        return beforeInsuranceId;
    }

    public void setBeforeInsuranceId(int beforeInsuranceId) {
        this.beforeInsuranceId = beforeInsuranceId;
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

    public String getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    /**
     * Returns the Long wrapper, and assigning it to a long while it is null throws
     * NullPointerException.
     */
    public Long getSwzServiceCharge() {
        return swzServiceCharge;
    }

    public void setSwzServiceCharge(Long swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getFinanceCoId() {
        return financeCoId;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public String getTargetEmail() {
        return targetEmail;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }

    public Integer getRenewInsurancePriceId() {
        return renewInsurancePriceId;
    }

    public void setRenewInsurancePriceId(Integer renewInsurancePriceId) {
        this.renewInsurancePriceId = renewInsurancePriceId;
    }

    /**
     * Null when unset, so unboxing it into a double throws NullPointerException.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    /**
     * Returns 0 until set, and this class does not define which pay types the ints stand for.
     */
    public int getOnlinePayType() {
        return onlinePayType;
    }

    public void setOnlinePayType(int onlinePayType) {
        this.onlinePayType = onlinePayType;
    }

    public String getInsuranceCardId() {
        return insuranceCardId;
    }

    public void setInsuranceCardId(String insuranceCardId) {
        this.insuranceCardId = insuranceCardId;
    }

    /**
     * The card password is held and returned as an ordinary String, like every other field here.
     */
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
