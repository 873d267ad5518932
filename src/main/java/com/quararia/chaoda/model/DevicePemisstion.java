/*
 * Holds a price total, an amount and a status through plain getters and setters.
 */
package com.quararia.chaoda.model;

public class DevicePemisstion {

    /**
     * These fields have no access modifier, so package classes can bypass the setters; all start
     * at 0.
     */
    double priceTotal;
    double amountGun;
    int status;

    public double getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(double priceTotal) {
        this.priceTotal = priceTotal;
    }

    public double getAmountGun() {
        return amountGun;
    }

    public void setAmountGun(double amountGun) {
        this.amountGun = amountGun;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
