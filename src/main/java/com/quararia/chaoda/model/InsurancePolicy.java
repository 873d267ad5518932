/*
 * Describes one insurance policy record as a mutable bean: holder identity and contact, vehicle
 * data, policy numbers and dates, fee and state values, document and PDF fields, finance company
 * details, and nested Car and InsuranceType references. Nearly all members are plain accessors
 * that store and return a field unchanged; isUbiInsurance is the one derived value, turning the
 * integer isUbi into a boolean. Dates, times, the insurance amount and the new car price are kept
 * as strings, so parsing and formatting belong to callers. Boxed fields may be null until set,
 * while the primitive ones read as 0.
 */
package com.quararia.chaoda.model;

import com.xh.baselibrary.model.vo.Car;

public class InsurancePolicy {
    private Integer id;
    private Integer customerId;
    private String name;
    private String idcard;
    private String phone;
    private String carNum;
    private String yardModel;
    private String carFrame;
    private String carEngine;
    /**
     * insureDate, startInsureTime and the create and update times are raw strings; no format is
     * enforced here, so comparing them relies on whatever text the setter received.
     */
    private String insureDate;
    private String startInsureTime;
    private String firstBeneficiary;
    private String remark;
    /**
     * Stored as text, while insuranceFee below is a Double; the two are never converted here.
     */
    private String insuranceAmount;
    /**
     * Integer car id, kept apart from the nested car reference and from Insurance's Long carId;
     * setting one does not update the other.
     */
    private Integer carId;
    private String insuranceNo;
    private String gpsType;
    private String firstYearShut;
    /**
     * Boxed Double, so a missing fee is null rather than 0.0; unboxing it into a double throws
     * NullPointerException.
     */
    private Double insuranceFee;
    /**
     * Integer state with no named constants here; its setter accepts any value, including null.
     */
    private Integer insuranceState;
    private String idcardFront;
    private String idcardBack;
    private String driveLicenseFront;
    private String driveLicenseBack;
    private String orderType;
    /**
     * Boxed card id; FastInsure keeps its card id as a primitive long, so values above
     * Integer.MAX_VALUE do not fit here.
     */
    private Integer cardId;
    private String insureType;
    /**
     * String here, whereas FastInsure and Insurance hold the new car price as double, so moving it
     * between them needs parsing and formatting.
     */
    private String newCarPrice;
    private String createTime;
    private String updateTime;
    private String newCarInvoice;
    private String signPicture;
    /**
     * Boxed Integer that stays null until set; callers testing it must handle null before
     * comparing.
     */
    private Integer checked;

    private String financeCompanyName;
    private Integer financeCoId;
    private String logo;

    /**
     * Integer flag read through isUbiInsurance; it starts at 0, so isUbiInsurance reports false
     * until a 1 is stored.
     */
    private int isUbi;

    /**
     * The nested Car and InsuranceType references are held as given; their setters neither copy
     * them nor check for null.
     */
    private Car car;
    private InsuranceType insuranceType;
    private String targetEmail;
    /**
     * Long here, unlike the double used for this name in FastInsure and Insurance, so a fractional
     * charge cannot be held.
     */
    private Long swzServiceCharge;
    /**
     * Primitive int, so an absent count reads as 0; Exam keeps its expireDays as a string instead.
     */
    private int expireDays;

    /**
     * Primitive int with no meaning defined in this class; its default is 0.
     */
    private int searchType;

    private String zahInteractiveNo;
    private String bankingName;

    /**
     * The four PDF fields are independent strings; any of them may be null while the others are
     * set.
     */
    private String policyPdf;
    private String envirMarkPdf;
    private String commerceInsurePdf;
    private String trafficInsurePdf;
    /**
     * Primitive int category, 0 until set; no range is checked.
     */
    private int insureCategory;

    public int getInsureCategory() {
        return insureCategory;
    }

    public void setInsureCategory(int insureCategory) {
        this.insureCategory = insureCategory;
    }

    public String getPolicyPdf() {
        return policyPdf;
    }

    public void setPolicyPdf(String policyPdf) {
        this.policyPdf = policyPdf;
    }

    public String getEnvirMarkPdf() {
        return envirMarkPdf;
    }

    public void setEnvirMarkPdf(String envirMarkPdf) {
        this.envirMarkPdf = envirMarkPdf;
    }

    public String getCommerceInsurePdf() {
        return commerceInsurePdf;
    }

    public void setCommerceInsurePdf(String commerceInsurePdf) {
        this.commerceInsurePdf = commerceInsurePdf;
    }

    public String getTrafficInsurePdf() {
        return trafficInsurePdf;
    }

    public void setTrafficInsurePdf(String trafficInsurePdf) {
        this.trafficInsurePdf = trafficInsurePdf;
    }

    /**
     * True only when isUbi equals exactly 1: isUbi 1 gives true, while the default 0, or 2, or -1
     * all give false.
     */
    public boolean isUbiInsurance() {
        return isUbi == 1;
    }

    /**
     * Returns the raw flag, so callers that need a boolean should use isUbiInsurance to keep the
     * equals-one rule in one place.
     */
    public int getIsUbi() {
        return isUbi;
    }

    public void setIsUbi(int isUbi) {
        this.isUbi = isUbi;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFinanceCompanyName() {
        return financeCompanyName;
    }

    public void setFinanceCompanyName(String financeCompanyName) {
        this.financeCompanyName = financeCompanyName;
    }

    public Integer getFinanceCoId() {
        return financeCoId;
    }

    public void setFinanceCoId(Integer financeCoId) {
        this.financeCoId = financeCoId;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public Car getCar() {
        return car;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public InsuranceType getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(InsuranceType insuranceType) {
        this.insuranceType = insuranceType;
    }

    public void setTargetEmail(String targetEmail) {
        this.targetEmail = targetEmail;
    }

    public String getBankingName() {
        return bankingName;
    }

    public void setBankingName(String bankingName) {
        this.bankingName = bankingName;
    }

    public String getTargetEmail() {
        return targetEmail;
    }

    /**
     * Returns null until set; unboxing the result into a long then throws NullPointerException.
     */
    public Long getSwzServiceCharge() {
        return swzServiceCharge;
    }

    public void setSwzServiceCharge(Long swzServiceCharge) {
        this.swzServiceCharge = swzServiceCharge;
    }

    public String getZahInteractiveNo() {
        return zahInteractiveNo;
    }

    public void setZahInteractiveNo(String zahInteractiveNo) {
        this.zahInteractiveNo = zahInteractiveNo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getYardModel() {
        return yardModel;
    }

    public void setYardModel(String yardModel) {
        this.yardModel = yardModel;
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

    public String getInsureDate() {
        return insureDate;
    }

    public void setInsureDate(String insureDate) {
        this.insureDate = insureDate;
    }

    public String getStartInsureTime() {
        return startInsureTime;
    }

    public void setStartInsureTime(String startInsureTime) {
        this.startInsureTime = startInsureTime;
    }

    public String getFirstBeneficiary() {
        return firstBeneficiary;
    }

    public void setFirstBeneficiary(String firstBeneficiary) {
        this.firstBeneficiary = firstBeneficiary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public Integer getCarId() {
        return carId;
    }

    public void setCarId(Integer carId) {
        this.carId = carId;
    }

    public String getInsuranceNo() {
        return insuranceNo;
    }

    public void setInsuranceNo(String insuranceNo) {
        this.insuranceNo = insuranceNo;
    }

    public String getGpsType() {
        return gpsType;
    }

    public void setGpsType(String gpsType) {
        this.gpsType = gpsType;
    }

    public String getFirstYearShut() {
        return firstYearShut;
    }

    public void setFirstYearShut(String firstYearShut) {
        this.firstYearShut = firstYearShut;
    }

    /**
     * May return null when no fee has been set.
     */
    public Double getInsuranceFee() {
        return insuranceFee;
    }

    public void setInsuranceFee(Double insuranceFee) {
        this.insuranceFee = insuranceFee;
    }

    public Integer getInsuranceState() {
        return insuranceState;
    }

    public void setInsuranceState(Integer insuranceState) {
        this.insuranceState = insuranceState;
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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getInsureType() {
        return insureType;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
    }

    public String getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNewCarInvoice() {
        return newCarInvoice;
    }

    public void setNewCarInvoice(String newCarInvoice) {
        this.newCarInvoice = newCarInvoice;
    }

    public String getSignPicture() {
        return signPicture;
    }

    public void setSignPicture(String signPicture) {
        this.signPicture = signPicture;
    }

    public Integer getChecked() {
        return checked;
    }

    public void setChecked(Integer checked) {
        this.checked = checked;
    }
}
