/*
 * Wraps a boxed Integer, so a missing mileage stays null.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * The car's current mileage.
 */
@Data
public class Mileage {
    private Integer mileage;
}
