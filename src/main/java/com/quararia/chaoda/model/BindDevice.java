/*
 * Groups a car id with an equipment number and an activation code, using plain getters and setters
 * only.
 */
package com.quararia.chaoda.model;

public class BindDevice {
    /**
     * A primitive long, so an unset car id reads 0 rather than null.
     */
    private long carId;
    private String equipNum;
    private String activationCode;

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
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
}
