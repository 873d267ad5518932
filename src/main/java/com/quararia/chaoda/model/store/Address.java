/*
 * Receiver, phone and address text with a Long id and a default-address flag.
 */
package com.quararia.chaoda.model.store;

import lombok.Data;

/**
 * A delivery address of the points mall.
 */
@Data
public class Address {
    private Long id;
    private String receiver;
    private String receivePhone;
    private String address;
    private boolean defaultAddress;
}
