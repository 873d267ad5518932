/*
 * Partner envelope of code, message, totalRow and a result list of Order rows. Each Order keeps
 * the station and its location, oil and gun numbers, litres, gun, discount and paid amounts, pay
 * type, time and status name, all as strings, so sums or comparisons need parsing first.
 */
package com.quararia.chaoda.model.czb;

import java.util.List;

import lombok.Data;

/**
 * Fuel orders made through the fuel partner; code 200 is success.
 */
@Data
public class CzbOrder {
    private int code;
    private String message;
    private int totalRow;
    private List<Order> result;

    @Data
    public static class Order {
        private String orderId;
        private String gasName;
        private String province;
        private String city;
        private String county;
        private String oilNo;
        private String gunNo;
        private String litre;
        private String amountGun;
        private String amountDiscounts;
        private String amountPay;
        private String payType;
        private String orderTime;
        private String orderStatusName;
    }
}
