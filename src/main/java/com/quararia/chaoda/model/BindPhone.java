/*
 * Single-field data holder; Lombok generates its getter, setter, equals, hashCode and toString.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * Phone number of the shop that services the car.
 */
@Data
public class BindPhone {
    private String maintainPhone;
}
