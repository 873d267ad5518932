/*
 * Lombok supplies the getters, setters and toString, and all three objects are null until set.
 */
package com.xh.baselibrary.model.vo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The signed-in customer with the car in use and the device (product) fitted to it.
 */
@Getter
@Setter
@ToString
public class CustomerCarProduct {
    private Customer customer;
    private Car car;
    private Device product;
}
