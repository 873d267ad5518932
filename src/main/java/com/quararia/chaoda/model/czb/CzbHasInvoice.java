/*
 * Envelope of the partner's answer: code and message, totalRow as the full count, and result as
 * one page of HasInvoice rows. Each row keeps one requested invoice's amount, marks, serial number
 * and buyer details as strings, and only the status as an int.
 */
package com.quararia.chaoda.model.czb;

import java.util.List;

import lombok.Data;

/**
 * Invoices already requested from the fuel partner; code 200 is success.
 */
@Data
public class CzbHasInvoice {
    private int code;
    private String message;
    private int totalRow;
    private List<HasInvoice> result;

    @Data
    public static class HasInvoice {
        private String createTime;
        private String invoiceTotalPriceTax;
        /** 0 pending, 1 issued, 2 failed. */
        private int invoiceStatus;
        private String invoiceSpecialMark;
        private String serialNo;
        private String buyerName;
        private String buyerEmail;
    }
}
