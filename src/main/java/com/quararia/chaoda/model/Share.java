/*
 * Holds one car's details together with its sharing state and a list of function permissions. The
 * location and sign flags are derived on read: their getters scan permissionList for entries with
 * code 1 or code 2 and copy the isHas value into the backing field, which then keeps that value
 * after later changes to the list. The flag setters write the same fields, so a value set by hand
 * lasts only until a getter finds a matching entry.
 */
package com.quararia.chaoda.model;

import com.xh.baselibrary.model.vo.FuncPermisstion;

import java.util.List;

public class Share {
    private Integer id;
    private Integer defaultProductId;
    private String carNum;
    private String carBrand;
    private String carType;
    private String annualFee;
    private String carColor;
    private String carFrame;
    private String carEngine;
    private String equipNum;
    private String customerId;
    private Integer brandId;
    private Boolean isInsure;
    private String activationCode;
    private String icon;
    private Integer shared;
    /**
     * shareCarList and permissionList are stored and returned by reference, so changes made
     * through a returned list show up here.
     */
    private List<CarShare> shareCarList;
    List<FuncPermisstion> permissionList;
    /**
     * Both flags start false and act as cached results. They keep their last value when the list
     * is null, empty or has no matching code.
     */
    private boolean locationPemisstion = false;
    private boolean signPemisstion = false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDefaultProductId() {
        return defaultProductId;
    }

    public void setDefaultProductId(Integer defaultProductId) {
        this.defaultProductId = defaultProductId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getAnnualFee() {
        return annualFee;
    }

    public void setAnnualFee(String annualFee) {
        this.annualFee = annualFee;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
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

    public String getEquipNum() {
        return equipNum;
    }

    public void setEquipNum(String equipNum) {
        this.equipNum = equipNum;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    /**
     * Boolean wrapper, so it can be null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean getInsure() {
        return isInsure;
    }

    public void setInsure(Boolean insure) {
        isInsure = insure;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getShared() {
        return shared;
    }

    public void setShared(Integer shared) {
        this.shared = shared;
    }

    public List<CarShare> getShareCarList() {
        return shareCarList;
    }

    public void setShareCarList(List<CarShare> shareCarList) {
        this.shareCarList = shareCarList;
    }

    public List<FuncPermisstion> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(List<FuncPermisstion> permissionList) {
        this.permissionList = permissionList;
    }

    /**
     * Loops over every entry instead of stopping at the first match, so when several entries have
     * code 1 the last one decides. For entries [code 1 has=true, code 1 has=false] the field ends
     * false. The result is written into locationPemisstion before it is returned, so each call can
     * change the field.
     */
    public boolean isLocationPemisstion() {
        if (this.permissionList != null && this.permissionList.size() > 0) {
            for (int i = 0; i < permissionList.size(); i++) {
                FuncPermisstion permissStion = permissionList.get(i);
                if (permissStion.getCode() == 1) {
                    locationPemisstion = permissStion.isHas();
                }
            }
            // Both branches return the field, and only the non-empty branch may update it first.
            return locationPemisstion;
        } else {
            return locationPemisstion;
        }
    }

    public void setLocationPemisstion(boolean locationPemisstion) {
        this.locationPemisstion = locationPemisstion;
    }

    /**
     * Same scan as isLocationPemisstion but for code 2, with the last matching entry winning and
     * the answer stored in signPemisstion.
     */
    public boolean isSignPemisstion() {
        if (this.permissionList != null && this.permissionList.size() > 0) {
            for (int i = 0; i < permissionList.size(); i++) {
                FuncPermisstion permissStion = permissionList.get(i);
                if (permissStion.getCode() == 2) {
                    signPemisstion = permissStion.isHas();
                }
            }
            return signPemisstion;
        } else {
            return signPemisstion;
        }
    }

    /**
     * The next isSignPemisstion call overwrites a value set here if permissionList holds an entry
     * with code 2.
     */
    public void setSignPemisstion(boolean signPemisstion) {
        this.signPemisstion = signPemisstion;
    }
}
