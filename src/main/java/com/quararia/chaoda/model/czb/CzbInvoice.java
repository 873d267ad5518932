/*
 * Same envelope shape as the partner's other answers, with Invoice rows of order id, station, oil,
 * pay time and a double amount; ischecked is a boolean that starts false unless set.
 */
package com.quararia.chaoda.model.czb;

import java.util.List;

import lombok.Data;

/**
 * Fuel orders the user can still get an invoice for; code 200 is success.
 */
@Data
public class CzbInvoice {
    private int code;
    private String message;
    private int totalRow;
    private List<Invoice> result;

    @Data
    public static class Invoice {
        private String orderId;
        private String gasName;
        private String oilNo;
        private String payTime;
        private double amountPay;
        private boolean ischecked;
    }
}
